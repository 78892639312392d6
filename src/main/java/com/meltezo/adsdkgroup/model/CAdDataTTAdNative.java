package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * A ByteDance (Pangle) native feed ad.
 */
public class CAdDataTTAdNative extends CAdBase<TTFeedAd> {
    /**
     * destroy() is not overridden: only the listeners are dropped and the TT ad itself is kept.
     */
    public CAdDataTTAdNative(TTFeedAd ad, BaseAdRequestConfig config) {
        super(ad);
        this.config = config;
    }

    @Override
    public String getTitle() {
        return adEntity.getTitle();
    }

    @Override
    public String getDesc() {
        return adEntity.getDescription();
    }

    @Override
    public String getSource() {
        return adEntity.getSource();
    }

    @Override
    public List<String> getImageUrls() {
        // A new list on each call; it is empty when the SDK gives no images.
        List<String> urls = new ArrayList<>();
        if (adEntity.getImageList() != null) {
            for (TTImage image : adEntity.getImageList()) urls.add(image.getImageUrl());
        }
        return urls;
    }

    @Override
    public InteractionType getInteractionType() {
        // Only the SDK's download type maps to DOWNLOAD; every other TT type becomes HTML.
        return adEntity.getInteractionType() == TTFeedAd.INTERACTION_TYPE_DOWNLOAD ? InteractionType.DOWNLOAD
                : InteractionType.HTML;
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
        return 1002;
    }

    @Override
    public void registerClickView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews) {
        adEntity.registerViewForInteraction(container, clickViews, creativeViews, new TTFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTFeedAd ad) {
                hit("click", isDownloadApp());
                if (eventListener != null) eventListener.onAdClick(view);
            }

            @Override
            public void onAdCreativeClick(View view, TTFeedAd ad) {
                // A creative click counts as an ordinary click: same hit, same callback.
                onAdClicked(view, ad);
            }

            @Override
            public void onAdShow(TTFeedAd ad) {
                hit("exposure", isDownloadApp());
                if (eventListener != null) eventListener.onAdShow();
            }
        });
    }

    /** Render types 2 and 3: the SDK's own ad view in the container. */
    @Override
    public void renderTemplate(ViewGroup container) {
        container.addView(adEntity.getAdView());
    }

    @Override
    public void renderDraw(ViewGroup container) {
        // Draw renders exactly like template.
        renderTemplate(container);
    }

    /** The insert ad: the SDK shows it over the activity. */
    @Override
    public void renderScreen(Activity activity) {
        adEntity.showInteractionAd(activity, new TTFeedAd.InteractionAdListener() {
            @Override
            public void onAdShow() {
                hit("exposure", isDownloadApp());
                if (eventListener != null) eventListener.onAdShow();
            }

            @Override
            public void onAdClicked() {
                hit("click", isDownloadApp());
                // The insert ad has no app view, so the click reports null.
                if (eventListener != null) eventListener.onAdClick(null);
            }

            @Override
            public void onAdDismiss() {
                if (eventListener != null) eventListener.onAdClose();
            }
        });
    }
}
