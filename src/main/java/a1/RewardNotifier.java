package a1;

import android.app.Activity;
import android.text.TextUtils;

import callback.BackCallback;
import toolkit.ToastUtils;

/**
 * Tells the user about a task: its hint before it starts, its reward after.
 */
public final class RewardNotifier {
    private RewardNotifier() {
    }

    public static void showReward(Activity activity, int gold, String rewardName) {
        if (activity == null || activity.isFinishing()) return;
        ToastUtils.show("恭喜获得" + gold + (rewardName == null ? "" : rewardName));
    }

    /** Shows the task's hint (if any), then starts it. */
    public static void show(Activity activity, int adId, String detail, BackCallback start) {
        if (activity == null || activity.isFinishing()) return;
        if (!TextUtils.isEmpty(detail)) ToastUtils.show(detail);
        if (start != null) start.back();
    }
}
