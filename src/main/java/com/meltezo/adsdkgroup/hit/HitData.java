package com.meltezo.adsdkgroup.hit;

/**
 * One ad event (exposure, click, download ...) as the ad server records it.
 */
public class HitData {
    public String action;
    public String adId;
    public String posId;
    public boolean up;
    public int adType;
    public String adPage;
    /**
     * For download tasks SdkHit puts the step type here.
     */
    public int position;
    public boolean isDefault;
    public boolean isGold;
    public long userId;
    public String deviceId;
    /** Page events: the element tapped; read tasks: page title, time read (ms), height, scroll %. */
    public String elem;
    public String title;
    public long duration;
    public int height;
    public int percent;

    /**
     * posId, the user fields and the page or read task fields are filled in after construction by
     * SdkHit.
     */
    public HitData(String action, String adId, boolean up, int adType, String adPage, int position,
                   boolean isDefault, boolean isGold) {
        this.action = action;
        this.adId = adId;
        this.up = up;
        this.adType = adType;
        this.adPage = adPage;
        this.position = position;
        this.isDefault = isDefault;
        this.isGold = isGold;
    }
}
