package com.meltezo.adsdkgroup.model.video;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;

/**
 * A ByteDance template draw video: the SDK draws the whole ad into the app's container.
 */
public class CAdVideoTTDrawTemplate extends CAdVideoBase<TTNativeExpressAd> {
    public CAdVideoTTDrawTemplate(TTNativeExpressAd ad, BaseAdRequestConfig config) {
        super(ad, config);
    }

    @Override
    public int getRenderType() {
        return 2;
    }

    @Override
    public void showAd(Activity activity) {
    }

    @Override
    public void renderDraw(ViewGroup container) {
        if (container == null) return;
        // The listener is set before render() so the show and render-failure callbacks are not
        // missed.
        adEntity.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                isClick = true;
                hit("click", false);
                if (rewardVideoAdListener != null) rewardVideoAdListener.onAdClick(view);
            }

            @Override
            public void onAdShow(View view, int type) {
                hitBiddingShow(getECPM(), String.valueOf(System.currentTimeMillis()), "csjdraw");
                if (rewardVideoAdListener != null) rewardVideoAdListener.onAdShow();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Only reported; the listener is not told and the view stays in the container.
                hit("render_fail", false);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
            }
        });
        // No null check here: the express view must exist once the ad is loaded.
        View view = adEntity.getExpressAdView();
        // A view can have only one parent; detaching first lets the ad move to a new container.
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        container.removeAllViews();
        container.addView(view);
        // Rendered last, after the view is in its container.
        adEntity.render();
    }
}
