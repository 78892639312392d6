package com.meltezo.adsdkgroup.hit;

import app.adsdk.AdSdk;

import com.meltezo.adsdkgroup.loader.ResponseObserver;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.loader.convert.BaseResponse;

/**
 * Reports ad events to the ad server, with the user the SDK was given.
 */
public final class SdkHit {
    private SdkHit() {
    }

    public static void hit(String action, String posId, String adId, String adPage, int position, boolean up,
                           boolean isDefault, boolean isGold, int adType) {
        HitData data = new HitData(action, adId, up, adType, adPage, position, isDefault, isGold);
        data.posId = posId;
        UserProperty user = AdSdk.instance().getUserProperty();
        if (user != null) {
            data.userId = user.getUserid();
            data.deviceId = user.getDevice_id();
        }
        SdkLoaderAd.getInstance().hitAd(data).subscribe(new ResponseObserver<BaseResponse>(null) {
            @Override
            public void onSuccess(BaseResponse response) {
            }
        });
    }
}
