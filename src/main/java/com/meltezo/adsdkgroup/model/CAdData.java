package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import sdk.DislikeListener;
import y0.AdDownloadListener;
import y0.AdEventListener;

/**
 * A loaded ad of any platform, as the app renders it: its content, how a click acts, and the
 * views that take its clicks. T is the platform's own ad object.
 */
public abstract class CAdData<T> {

    public enum InteractionType {
        DEEP_LINK, DOWNLOAD, HTML, UNKNOWN
    }

    public abstract String getTitle();

    public abstract String getDesc();

    public abstract String getSource();

    public abstract List<String> getImageUrls();

    public String getImageUrl() {
        List<String> urls = getImageUrls();
        // Empty string, not null, when there are no images. A null first entry is returned as it
        // is.
        return urls != null && !urls.isEmpty() ? urls.get(0) : "";
    }

    public abstract InteractionType getInteractionType();

    public abstract int getAdIcon();

    /** 1 native, 2 draw, 3 template, 4 full screen. */
    public abstract int getRenderType();

    /** 10001 is a video. */
    public abstract int getMaterialType();

    public abstract int getAdType();

    public boolean isDownloadApp() {
        // Decided by the interaction type alone.
        return getInteractionType() == InteractionType.DOWNLOAD;
    }

    public abstract T getAdEntity();

    public abstract void registerClickView(Activity activity, ViewGroup container, List<View> clickViews,
                                           List<View> creativeViews);

    /**
     * The methods from here on do nothing by default; each platform overrides only what its SDK
     * supports.
     */
    public void recordImpression(View view) {
    }

    public void handleClick(Activity activity, View view, Point[] points) {
    }

    public void renderTemplate(ViewGroup container) {
    }

    public void renderDraw(ViewGroup container) {
    }

    public void renderScreen(Activity activity) {
    }

    public void resume() {
    }

    public void destroy() {
    }

    public abstract void setAdEventListener(AdEventListener listener);

    public abstract void setDownLoadListener(AdDownloadListener listener);

    public abstract void setDislikeListener(DislikeListener listener);
}
