/*
 * Dialog shown after an install-and-play reward. It displays the amount earned with the configured
 * reward name and offers a shortcut to ApkTaskActivity. Views are bound in onCreate, and their
 * text and listeners are set on every show().
 */
package com.meltezo.adsdkgroup.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltezo.adsdkgroup.R;
import com.meltezo.adsdkgroup.activity.ApkTaskActivity;
import com.meltezo.adsdkgroup.hit.SdkHit;
import com.meltezo.adsdkgroup.model.task.AdDownLoadTaskData;

public class ApkTaskRewardDialog extends Dialog {
    public TextView tvReward;
    public TextView tvDes;
    public ImageView ivTask;
    public ImageView ivClose;

    public TextView tvButton;

    public int rewardNum;

    public Activity activity;

    /**
     * rewardNum is the amount displayed; the context must be an Activity, otherwise the cast
     * throws.
     */
    public ApkTaskRewardDialog(@NonNull Context context, int rewardNum) {
        super(context, R.style.dialog);
        activity = (Activity) context;
        this.rewardNum = rewardNum;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_overlay_apk_task_reward);
        initView();
    }

    private void initView() {
        tvReward = (TextView) findViewById(R.id.tv_reward);
        tvDes = (TextView) findViewById(R.id.tv_des);
        ivTask = (ImageView) findViewById(R.id.iv_task);
        tvButton = (TextView) findViewById(R.id.tv_button);
        ivClose = (ImageView) findViewById(R.id.iv_close);
    }

    private void refreshView() {
        SdkHit.appPageView("留存任务引导弹窗");

        // Built from rewardNum plus the config's rewardName, so 500 shows as 500 followed by the
        // name, inside a coloured font tag.
        tvReward.setText(Html.fromHtml("恭喜获得<font color='#42DF32'>"+rewardNum+ AdDownLoadTaskData.getInstance().getConfig().rewardName+"</font>"));
        tvDes.setText(Html.fromHtml("应用先别卸载，<font color='#42DF32'>明天</font>还可以继续做试玩任务哦！！"));
        if (AdDownLoadTaskData.getInstance().isHasWakeUpTask()) {
            ivTask.setVisibility(View.VISIBLE);
        } else {
            ivTask.setVisibility(View.GONE);

        }
        ivTask.setVisibility(View.VISIBLE);

        // The button and the close icon both log the same close click and dismiss.
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkHit.appClick("留存任务引导弹窗", "close");
                dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkHit.appClick("留存任务引导弹窗", "close");
                dismiss();
            }
        });

        ivTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkHit.appClick("留存任务引导弹窗");

                // Opening the task screen leaves this dialog showing.
                Intent intent = new Intent(activity, ApkTaskActivity.class);
                activity.startActivity(intent);
            }
        });

    }

    @Override
    public void show() {
        // refreshView runs after super.show so the views bound in onCreate exist.
        super.show();
        refreshView();
    }
}
