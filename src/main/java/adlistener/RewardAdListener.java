package adlistener;

import android.view.View;

/**
 * Events of a shown reward video; onReward comes before onAdClose when the video earned its reward.
 */
public interface RewardAdListener {
    void onAdShow();

    void onAdClick(View ad);

    void onVideoComplete();

    void onAdClose();

    void onVideoSkip();

    void onDownloadStart();

    void onDownloading(long progress, long total);

    void onInstalled();

    void onDownloadFinished();

    void onReward();

    /** The end card's extra reward was earned (API reward video). */
    default void onExtraReward() {
    }
}
