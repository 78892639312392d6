package com.meltezo.adsdkgroup.model.video;

import app.adsdk.AdSdk;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.hit.SdkHit;

import adlistener.RewardAdListener;

/**
 * What every reward video shares: the platform ad, its request, the app's listener and the event
 * reports (a show also counts toward the daily video limit).
 */
public abstract class CAdVideoBase<T> extends CAdVideoData<T> {
    protected T adEntity;
    protected BaseAdRequestConfig config;
    protected RewardAdListener rewardVideoAdListener;
    /**
     * Flags set by subclasses as the user acts on the ad; all start false.
     */
    protected boolean isClick;
    protected boolean isStartDownLoad;
    protected boolean isDownloadFinish;
    protected boolean isInstallFinish;

    public CAdVideoBase(T adEntity, BaseAdRequestConfig config) {
        this.adEntity = adEntity;
        this.config = config;
    }

    @Override
    public T getAdEntity() {
        return adEntity;
    }

    public BaseAdRequestConfig getConfig() {
        return config;
    }

    public RewardAdListener getRewardVideoAdListener() {
        return rewardVideoAdListener;
    }

    @Override
    public void setRewardAdListener(RewardAdListener listener) {
        this.rewardVideoAdListener = listener;
    }

    @Override
    public int getAdType() {
        return config.getAdType();
    }

    @Override
    public String getECPM() {
        return config.getRealEcpm();
    }

    /**
     * Every report carries the request's ids, page, position and flags; config must not be null.
     */
    public void hit(String action, boolean up) {
        SdkHit.hit(action, config.getPosId(), config.getAdid(), config.getAdPage(), config.getHitAdPostion(), up,
                config.isDefaultAd(), config.isGoldPosition(), getAdType());
    }

    /** Reports a bidding ad's show with its price; hitId pairs it with the close report. */
    public void hitBiddingShow(String ecpm, String hitId, String tag) {
        // Counts toward the daily video limit before the exposure is reported. ecpm, hitId and tag
        // are not used here.
        AdSdk.instance().countVideo();
        hit("exposure", false);
    }

    /**
     * playMillis and hitId are not used; the close is reported like any other event.
     */
    public void hitVideoClose(String action, boolean up, long playMillis, String hitId) {
        hit(action, up);
    }
}
