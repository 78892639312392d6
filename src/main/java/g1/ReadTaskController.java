package g1;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltezo.adsdkgroup.view.TaskWallDialog;

import callback.BackCallback;

/**
 * Times a click-to-read task (openType 2): counts reading seconds while the user is active (a
 * scroll within the last ACTIVE_MS, unless no scroll is required) and the links opened; when both
 * reach the task's numbers it calls CompleteCallback. Shows the progress in a bar at the bottom of
 * the page.
 */
public class ReadTaskController {
    /**
     * A scroll or link click keeps the reader active for 10 s; with no further one, ticks stop
     * counting 10 s later.
     */
    static final long ACTIVE_MS = 10_000;

    public interface CompleteCallback {
        void onComplete();
    }

    public interface ExitCallback {
        void onConfirm();

        void onCancel();
    }

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView bar;
    private final int jumpTimes;
    private final int gold;
    private int readTime;
    private int seconds;
    private int clicks;
    private boolean started, completed, scrollRequired = true, taskMode, rewardMode;
    private long activeTime;
    private String creditName = "";
    private CompleteCallback completeCallback;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Only active seconds count; ticks go on meanwhile, so reading pauses rather than
            // stops.
            if (!scrollRequired || System.currentTimeMillis() - activeTime < ACTIVE_MS) seconds++;
            check();
            // Reposts itself each second until complete; completion and release remove it.
            if (!completed) handler.postDelayed(this, 1000);
        }
    };

    private ReadTaskController(Activity activity, ViewGroup body, int jumpTimes, int gold, int readTime) {
        this.activity = activity;
        this.jumpTimes = jumpTimes;
        this.gold = gold;
        this.readTime = readTime;
        bar = new TextView(activity);
        bar.setGravity(Gravity.CENTER);
        bar.setBackgroundColor(0xFFFFF4E5);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * activity.getResources().getDisplayMetrics().density));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The bottom rule only takes effect if body is a RelativeLayout.
        body.addView(bar, lp);
        show();
    }

    public static ReadTaskController create(Activity activity, ViewGroup body, int jumpTimes, int gold, int readTime) {
        return new ReadTaskController(activity, body, jumpTimes, gold, readTime);
    }

    public void setTaskMode(boolean taskMode) {
        this.taskMode = taskMode;
        show();
    }

    /** Reward-video mode: the page is read for seconds, for the video's reward instead of gold. */
    public void setRewardMode(boolean rewardMode, int seconds) {
        this.rewardMode = rewardMode;
        // Turning the reward mode off keeps the last readTime.
        if (rewardMode) readTime = seconds;
        show();
    }

    public void setCompleteCallback(CompleteCallback callback) {
        completeCallback = callback;
    }

    public void setCreditName(String creditName) {
        this.creditName = creditName == null ? "" : creditName;
        show();
    }

    public void setScrollRequired(boolean scrollRequired) {
        this.scrollRequired = scrollRequired;
    }

    public void setActiveTime(long time) {
        activeTime = time;
    }

    public void start() {
        // A second call is ignored, so the tick is never posted twice.
        if (started) return;
        started = true;
        activeTime = System.currentTimeMillis();
        handler.postDelayed(tick, 1000);
    }

    public void onUrlClicked() {
        clicks++;
        activeTime = System.currentTimeMillis();
        check();
    }

    private void check() {
        show();
        // Done when both counts reach their targets; with jumpTimes 0 only seconds matter.
        // completed is set first, so the callback fires once.
        if (!completed && seconds >= readTime && clicks >= jumpTimes) {
            completed = true;
            handler.removeCallbacks(tick);
            if (completeCallback != null) completeCallback.onComplete();
        }
    }

    private void show() {
        if (completed) {
            bar.setText(taskMode || rewardMode ? "任务已完成" : "已获得" + gold + creditName);
            return;
        }
        // Counts are capped in the text: 35 seconds of 30 show as 30/30.
        String text = "阅读 " + Math.min(seconds, readTime) + "/" + readTime + " 秒";
        if (jumpTimes > 0) text += "，点击 " + Math.min(clicks, jumpTimes) + "/" + jumpTimes + " 篇";
        bar.setText(rewardMode || taskMode ? text : text + "，可得" + gold + creditName);
    }

    /** Before the task is done asks whether to leave (confirm) or read on (cancel). */
    public void showExitDialog(final ExitCallback callback, boolean askWhenUnfinished) {
        // Done, or no asking wanted: leaves at once without the dialog.
        if (completed || !askWhenUnfinished) {
            callback.onConfirm();
            return;
        }
        TaskWallDialog dialog = new TaskWallDialog(activity).setStyle(TaskWallDialog.STYLE_TWO_BUTTON)
                .setTitleStr(new SpannableString("现在退出不能获得奖励哦")).setLeftBtStr("去意已决").setRightBtStr("继续阅读");
        dialog.setLeftClickCall(new BackCallback() {
            @Override
            public void back() {
                callback.onConfirm();
            }
        });
        dialog.setRightClickCall(new BackCallback() {
            @Override
            public void back() {
                callback.onCancel();
            }
        });
        dialog.show();
    }

    public void release() {
        // Stops the ticks before removing the bar, so none runs on a detached bar.
        handler.removeCallbacks(tick);
        if (bar.getParent() instanceof ViewGroup) ((ViewGroup) bar.getParent()).removeView(bar);
    }
}
