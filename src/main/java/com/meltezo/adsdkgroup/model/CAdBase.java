package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ads.render.NativeFeedAdRenderer;

import com.meltezo.adsdkgroup.R;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.hit.SdkHit;

import java.util.Collections;

import sdk.DislikeListener;
import y0.AdDownloadListener;
import y0.AdEventListener;

/**
 * Holds what every ad type shares: the platform ad, its request, the app's listeners, and the
 * event report.
 */
public abstract class CAdBase<T> extends CAdData<T> {
    /**
     * Subclasses set config in their constructors. hit() reads config without a null check.
     */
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

    /**
     * Subclasses pass isDownloadApp() as up.
     */
    public void hit(String action, boolean up) {
        SdkHit.hit(action, config.getPosId(), config.getAdid(), config.getAdPage(), config.getHitAdPostion(), up,
                config.isDefaultAd(), config.isGoldPosition(), getAdType());
    }

    /** The insert ad of an ad without an SDK: the ad container layout, drawn by the feed renderer, over the activity. */
    @Override
    public void renderScreen(Activity activity) {
        Dialog dialog = new Dialog(activity);
        // The whole container is both the click view and the creative view.
        ViewGroup view = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.ad_container_normal, null);
        NativeFeedAdRenderer renderer = new NativeFeedAdRenderer();
        renderer.render(this, activity, view);
        registerClickView(activity, view, Collections.singletonList(view), Collections.singletonList(view));
        view.findViewById(R.id.ad_close_btn).setOnClickListener(v -> dialog.dismiss());
        // However the dialog is dismissed (close button, back or outside touch), the renderer is
        // released and onAdClose is reported.
        dialog.setOnDismissListener(d -> {
            renderer.release();
            if (eventListener != null) eventListener.onAdClose();
        });
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void destroy() {
        // Later SDK callbacks find null listeners and only send their hits.
        eventListener = null;
        downLoadListener = null;
        dislikeListener = null;
    }
}
