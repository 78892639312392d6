// Stand-in for the Tencent GDT ad SDK (not served here): a native ad made from the request.
// Binding views reports the show; preloading a video answers at once; no video plays.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public class NativeUnifiedADData {
    private final String posId;
    private NativeADEventListener eventListener;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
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

    public String getImgUrl() {
        return "";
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

    public void resume() {
    }

    public void destroy() {
    }
}
