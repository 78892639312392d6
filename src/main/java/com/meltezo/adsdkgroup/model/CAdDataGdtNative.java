package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.List;

/**
 * A Tencent GDT native ad.
 */
public class CAdDataGdtNative extends CAdBase<NativeUnifiedADData> {
    public CAdDataGdtNative(NativeUnifiedADData ad, BaseAdRequestConfig config) {
        super(ad);
        this.config = config;
    }

    @Override
    public String getTitle() {
        return adEntity.getTitle();
    }

    @Override
    public String getDesc() {
        return adEntity.getDesc();
    }

    @Override
    public String getSource() {
        return "";
    }

    @Override
    public List<String> getImageUrls() {
        // Always a one-element list, whatever the SDK returns.
        return Collections.singletonList(adEntity.getImgUrl());
    }

    @Override
    public InteractionType getInteractionType() {
        // Every ad that is not an app ad is treated as HTML; GDT ads never map to DEEP_LINK or
        // UNKNOWN.
        return adEntity.isAppAd() ? InteractionType.DOWNLOAD : InteractionType.HTML;
    }

    @Override
    public int getAdIcon() {
        return 0;
    }

    @Override
    public int getRenderType() {
        return config.getRenderType();
    }

    @Override
    public int getMaterialType() {
        return 0;
    }

    @Override
    public int getAdType() {
        return 1011;
    }

    @Override
    public void registerClickView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews) {
        // Exposure and click hits come from these SDK callbacks, with up true for app-download
        // ads.
        adEntity.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                hit("exposure", isDownloadApp());
                if (eventListener != null) eventListener.onAdShow();
            }

            @Override
            public void onADClicked() {
                hit("click", isDownloadApp());
                if (eventListener != null) eventListener.onAdClick(container);
            }

            @Override
            public void onADError(AdError error) {
                // A GDT error is reported as a render failure and sends no hit.
                if (eventListener != null) eventListener.onRenderFail();
            }

            @Override
            public void onADStatusChanged() {
                if (eventListener != null) eventListener.onADStatusChanged();
            }
        });
        // A container that is not a NativeAdContainer is passed to the SDK as null.
        adEntity.bindAdToView(activity, container instanceof NativeAdContainer ? (NativeAdContainer) container : null,
                null, clickViews, creativeViews);
    }

    /** Render types 2 and 3: the SDK's media view in the container. */
    @Override
    public void renderTemplate(ViewGroup container) {
        // Each call adds a new MediaView, so calling it twice leaves two in the container.
        MediaView mediaView = new MediaView(container.getContext());
        container.addView(mediaView);
        adEntity.bindMediaView(mediaView, new VideoOption.Builder().build(), null);
    }

    @Override
    public void renderDraw(ViewGroup container) {
        // Draw renders exactly like template.
        renderTemplate(container);
    }

    /** The insert ad: the SDK shows it over the activity. */
    @Override
    public void renderScreen(Activity activity) {
        adEntity.showInterstitial(activity, new NativeUnifiedADData.InterstitialListener() {
            @Override
            public void onADExposure() {
                hit("exposure", isDownloadApp());
                if (eventListener != null) eventListener.onAdShow();
            }

            @Override
            public void onADClicked() {
                hit("click", isDownloadApp());
                // The insert ad has no app view, so the click reports null.
                if (eventListener != null) eventListener.onAdClick(null);
            }

            @Override
            public void onADClosed() {
                if (eventListener != null) eventListener.onAdClose();
            }
        });
    }

    @Override
    public void resume() {
        adEntity.resume();
    }

    @Override
    public void destroy() {
        // Listeners are cleared first, so nothing reaches the app while the SDK ad is destroyed.
        super.destroy();
        adEntity.destroy();
    }
}
