// Stand-in for the Tencent GDT ad SDK (not served here): a native ad made from the request (its
// picture of one colour).
// Binding views reports the show; preloading a video answers at once; no video plays. Shown as an
// interstitial it is a dialog of its title and image with a close.
package com.qq.e.ads.nativ;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import standin.AdShow;

import java.util.List;

public class NativeUnifiedADData {
    private final String posId;
    private NativeADEventListener eventListener;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public interface InterstitialListener {
        void onADExposure();

        void onADClicked();

        void onADClosed();
    }

    public String getTitle() {
        return "ad " + posId;
    }

    public String getDesc() {
        return "ad " + posId;
    }

    public String getIconUrl() {
        return "";
    }

    /** The ad's picture: one colour. */
    public String getImgUrl() {
        return AdShow.picture(0xFF3FBF7F);
    }

    public int getAppScore() {
        return 5;
    }

    public boolean isAppAd() {
        return false;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    public void preloadVideo(VideoPreloadListener listener) {
        if (listener != null) listener.onVideoCached();
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                             List<View> clickViews) {
        bindAdToView(context, container, params, clickViews, null);
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                             List<View> clickViews, List<View> customClickViews) {
        if (clickViews != null) {
            for (View v : clickViews) {
                if (v != null) v.setOnClickListener(x -> {
                    if (eventListener != null) eventListener.onADClicked();
                });
            }
        }
        if (eventListener != null) eventListener.onADExposed();
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        if (listener != null) {
            listener.onVideoInit();
            listener.onVideoReady();
        }
    }

    public void showInterstitial(Activity activity, InterstitialListener listener) {
        AdShow.over(activity, getTitle(), listener::onADExposure, listener::onADClicked, listener::onADClosed);
    }

    public void resume() {
    }

    public void destroy() {
    }
}
