package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

import java.util.List;

/**
 * A ByteDance draw (full-screen feed) video: the app hosts its view (AdFragment) and its own
 * info panel, registered with registerClickViews.
 */
public class CAdVideoTTDraw extends CAdVideoBase<TTDrawFeedAd> {
    public CAdVideoTTDraw(TTDrawFeedAd ad, BaseAdRequestConfig config) {
        super(ad, config);
    }

    @Override
    public int getRenderType() {
        return 2;
    }

    /**
     * Draw ads are hosted by the app through renderDraw, so this does nothing.
     */
    @Override
    public void showAd(Activity activity) {
    }

    @Override
    public void renderDraw(ViewGroup container) {
        View view = adEntity.getAdView();
        // Without a container or an ad view, nothing is added and the container keeps its views.
        if (container == null || view == null) return;
        // A view can have only one parent, and addView throws otherwise; detaching first lets the
        // ad move to a new container.
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        container.removeAllViews();
        container.addView(view);
    }

    /**
     * Without this call, no click or show is reported or passed to the listener.
     */
    public void registerClickViews(ViewGroup container, List<View> clickViews) {
        adEntity.registerViewForInteraction(container, clickViews, clickViews, new TTFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTFeedAd ad) {
                isClick = true;
                hit("click", false);
                if (rewardVideoAdListener != null) rewardVideoAdListener.onAdClick(view);
            }

            @Override
            public void onAdCreativeClick(View view, TTFeedAd ad) {
                // A creative click counts as a plain click: same flag, report and listener call.
                onAdClicked(view, ad);
            }

            @Override
            public void onAdShow(TTFeedAd ad) {
                // The current time serves as the hitId that pairs this show with its close.
                hitBiddingShow(getECPM(), String.valueOf(System.currentTimeMillis()), "csjdraw");
                if (rewardVideoAdListener != null) rewardVideoAdListener.onAdShow();
            }
        });
    }
}
