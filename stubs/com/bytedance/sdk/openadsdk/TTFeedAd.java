// Stand-in for the ByteDance/Pangle ad SDK (not served here): a native feed ad made from the
// request (its picture of one colour); its view is a plain FrameLayout and registering views reports
// the show; shown as an interaction ad it is a dialog of its title and image with a close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import standin.AdShow;

import java.util.Collections;
import java.util.List;

public class TTFeedAd {
    public static final int INTERACTION_TYPE_BROWSER = 2;
    public static final int INTERACTION_TYPE_LANDING_PAGE = 3;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    protected final AdSlot slot;
    private final View adView;
    protected VideoAdListener videoAdListener;
    protected TTAppDownloadListener downloadListener;

    TTFeedAd(Context context, AdSlot slot) {
        this.slot = slot;
        this.adView = new FrameLayout(context);
    }

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTFeedAd ad);

        void onAdCreativeClick(View view, TTFeedAd ad);

        void onAdShow(TTFeedAd ad);
    }

    public interface InteractionAdListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismiss();
    }

    public String getTitle() {
        return "ad " + slot.getCodeId();
    }

    public String getDescription() {
        return "ad " + slot.getCodeId();
    }

    public String getSource() {
        return "";
    }

    public TTImage getIcon() {
        return new TTImage("");
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage(AdShow.picture(0xFF3F7FBF)));
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_LANDING_PAGE;
    }

    public int getAppScore() {
        return 5;
    }

    public View getAdView() {
        return adView;
    }

    public void setVideoAdListener(VideoAdListener listener) {
        this.videoAdListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        if (listener == null) return;
        View.OnClickListener click = v -> listener.onAdClicked(v, this);
        // creativeViews get no listener here, so onAdCreativeClick never fires; Pangle reports
        // clicks on those views there.
        for (View v : clickViews) if (v != null) v.setOnClickListener(click);
        StandIn.post(() -> listener.onAdShow(this));
    }

    public void showInteractionAd(Activity activity, InteractionAdListener listener) {
        AdShow.over(activity, getTitle(), listener::onAdShow, listener::onAdClicked, listener::onAdDismiss);
    }

    public void destroy() {
    }
}
