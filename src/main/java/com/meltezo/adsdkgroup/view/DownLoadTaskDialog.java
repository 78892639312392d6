/*
 * Shows a bottom-anchored overlay that invites the user to try a download task, with its reward
 * and a live countdown. show() first lets Dialog create the layout via onCreate, then refreshView
 * binds the task config, sets the remaining seconds and starts a one-second timer. The countdown
 * value lives in the time view's tag, which refreshView seeds and each tick reads and rewrites.
 * The dialog closes from the close button, from a tap on the body (which opens
 * DownLoadTaskActivity), from detachment, or by itself after ten ticks.
 */
package com.meltezo.adsdkgroup.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltezo.adsdkgroup.R;
import com.meltezo.adsdkgroup.activity.DownLoadTaskActivity;
import com.meltezo.adsdkgroup.hit.SdkHit;
import com.meltezo.adsdkgroup.model.task.AdDownLoadTaskConfig;
import com.meltezo.adsdkgroup.model.task.AdDownLoadTaskData;
import com.meltezo.adsdkgroup.model.task.DownLoadTask;

import util.DateUtils;

import java.text.MessageFormat;

/**
 * 后续行为提升悬浮窗
 */
public class DownLoadTaskDialog extends Dialog {

    /**
     * Checked before the timed auto-dismiss; the int-theme constructor leaves it null when the
     * context is not an Activity.
     */
    public Activity activity;

    public DownLoadTask downLoadTask;

    public DownLoadTaskDialog(@NonNull Context context, DownLoadTask downLoadTask) {
        super(context, R.style.dialog_transparent);
        this.downLoadTask = downLoadTask;
        // Casts unconditionally, so this constructor requires an Activity context.
        activity = (Activity) context;
    }

    private void initView() {
        Window window = getWindow();
        // Replaces every existing flag with FLAG_NOT_TOUCH_MODAL, so touches outside the dialog
        // reach the window behind it.
        window.getAttributes().flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        window.setGravity(Gravity.BOTTOM);
    }

    public TextView timeView;

    /**
     * Counts ticks since the timer first started; it is never reset.
     */
    public int showTime;

    private void refreshView() {
        SdkHit.appPageView("后续行为提升悬浮窗");
        setCanceledOnTouchOutside(false);
        final AdDownLoadTaskConfig.Config config = downLoadTask != null ? downLoadTask.config : null;
        // Without a config the views stay unbound and the timer is not started.
        if (config == null) {
            return;
        }
        TextView tvTitle = findViewById(R.id.tv_title_download_task);
        timeView = findViewById(R.id.tv_time_download_task);
        ImageView imageView = findViewById(R.id.iv_close_download_task);
        if (AdDownLoadTaskData.getInstance().getConfig() != null) {
            tvTitle.setText(Html.fromHtml("试玩领取<font color='#9C6148'>" + config.gold + AdDownLoadTaskData.getInstance().getConfig().rewardName + "</font>"));
        } else {
            tvTitle.setText(Html.fromHtml("试玩领取<font color='#9C6148'>" + config.gold + "金币</font>"));
        }
        // Remaining seconds are the config timeout minus the seconds elapsed since the task was
        // created, e.g. timeout 600 and created 100 s ago gives 500.
        int countDown = (int) (config.timeout - ((System.currentTimeMillis() - downLoadTask.createTime) / 1000));
        timeView.setText(MessageFormat.format("倒计时：{0}", DateUtils.formatCountdown(countDown)));
        // The tag is the only store of the remaining seconds; onTick reads and decrements it.
        timeView.setTag(Integer.valueOf(countDown));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkHit.appClick("后续行为提升悬浮窗", "close");
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                dismiss();
            }
        });
        findViewById(R.id.rl_download_task).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                SdkHit.appClick("后续行为提升悬浮窗");
                Intent intent = new Intent(getContext(), DownLoadTaskActivity.class);
                getContext().startActivity(intent);
                dismiss();
            }
        });
        // The timer is nulled when cancelled, so a later show() cannot restart it.
        if (timer != null) {
            timer.start();
        }
    }

    /**
     * Long.MAX_VALUE makes the timer tick every second until cancelled, so onFinish is in effect
     * never reached.
     */
    public CountDownTimer timer = new CountDownTimer(Long.MAX_VALUE, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            int countDown = (int) timeView.getTag();
            countDown--;
            // Clamps at zero, so an expired task keeps showing zero instead of going negative.
            if (countDown < 0) {
                countDown = 0;
            }
            timeView.setText(MessageFormat.format("倒计时：{0}", DateUtils.formatCountdown(countDown)));
            timeView.setTag(Integer.valueOf(countDown));
            showTime++;
            // Close the dialog on its own after 10 ticks on screen
            if (showTime == 10) {
                // Dismiss is skipped when the activity is finishing or destroyed, and any
                // exception is swallowed, including a null activity.
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            dismiss();
                        }
                    } else {
                        if (!activity.isFinishing()) {
                            dismiss();
                        }
                    }
                } catch (Exception e) {

                }
            }
        }

        @Override
        public void onFinish() {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_overlay_download_task);
        initView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks that would otherwise keep touching views after the window is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() because onCreate, which sets the layout, is invoked during the
        // first show, so the views can only be found now.
        refreshView();
    }

    public DownLoadTaskDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        activity = context instanceof Activity ? (Activity) context : null;
    }
}
