package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;
import android.content.Intent;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.AdEntity;
import com.meltezo.adsdkgroup.model.cache.AdCacheManager;

/**
 * A reward video served by the ad server (API ad): ApiRewardVideoActivity plays it, taking it from
 * the ad cache under "apiVideo".
 */
public class CAdVideoApi extends CAdVideoBase<AdEntity.AdExt> {
    static final String PLAYER = "com.meltezo.adsdkgroup.activity.ApiRewardVideoActivity";

    public CAdVideoApi(AdEntity.AdExt ext, BaseAdRequestConfig config) {
        super(ext, config);
    }

    @Override
    public int getRenderType() {
        return 1;
    }

    @Override
    public void showAd(Activity activity) {
        // Must be stored before startActivity: the player reads the ad from the cache, not from
        // the intent.
        AdCacheManager.getInstance().put("apiVideo", this);
        // Started by class name, so a renamed player class fails only at run time.
        activity.startActivity(new Intent().setClassName(activity, PLAYER));
    }
}
