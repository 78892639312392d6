package com.meltezo.adsdkgroup.model.splash;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.hit.SdkHit;

import sdk.SplashAdListener;

/**
 * What every splash ad shares: the platform ad, its request, the app's listener and the event
 * report.
 */
public abstract class CAdSplashBase<T> extends CAdSplashData<T> {
    protected T adEntity;
    protected BaseAdRequestConfig config;
    protected SplashAdListener splashAdListener;

    /**
     * splashAdListener stays null until setSplashAdListener is called, so subclasses must check it
     * before calling it.
     */
    public CAdSplashBase(T adEntity, BaseAdRequestConfig config) {
        this.adEntity = adEntity;
        this.config = config;
    }

    @Override
    public void setSplashAdListener(SplashAdListener listener) {
        this.splashAdListener = listener;
    }

    /**
     * Reports the event with the request's ids, page, position and flags; config must not be null
     * or this throws.
     */
    public void hit(String action, boolean up) {
        SdkHit.hit(action, config.getPosId(), config.getAdid(), config.getAdPage(), config.getHitAdPostion(), up,
                config.isDefaultAd(), config.isGoldPosition(), getAdType());
    }
}
