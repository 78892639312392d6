package com.meltezo.adsdkgroup.model;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.hit.SdkHit;

import sdk.DislikeListener;
import y0.AdDownloadListener;
import y0.AdEventListener;

/**
 * Holds what every ad type shares: the platform ad, its request, the app's listeners, and the
 * event report.
 */
public abstract class CAdBase<T> extends CAdData<T> {
    protected T adEntity;
    protected BaseAdRequestConfig config;
    protected AdEventListener eventListener;
    protected AdDownloadListener downLoadListener;
    protected DislikeListener dislikeListener;

    public CAdBase() {
    }

    public CAdBase(T adEntity) {
        this.adEntity = adEntity;
    }

    @Override
    public T getAdEntity() {
        return adEntity;
    }

    public BaseAdRequestConfig getConfig() {
        return config;
    }

    @Override
    public void setAdEventListener(AdEventListener listener) {
        this.eventListener = listener;
    }

    @Override
    public void setDownLoadListener(AdDownloadListener listener) {
        this.downLoadListener = listener;
    }

    @Override
    public void setDislikeListener(DislikeListener listener) {
        this.dislikeListener = listener;
    }

    public void hit(String action, boolean up) {
        SdkHit.hit(action, config.getPosId(), config.getAdid(), config.getAdPage(), config.getHitAdPostion(), up,
                config.isDefaultAd(), config.isGoldPosition(), getAdType());
    }

    @Override
    public void destroy() {
        eventListener = null;
        downLoadListener = null;
        dislikeListener = null;
    }
}
