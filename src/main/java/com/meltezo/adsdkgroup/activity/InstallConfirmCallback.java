/*
 * Handles the confirm button of the install try-play dialog for a task in state 5. If the package
 * is already installed, it opens the app, stores the configured play time, sets task state 5 and
 * starts the delayed play timer. Otherwise it installs the file at item.path, registers the
 * activity's install listener with ReceiverApps and starts the market intercept, without starting
 * a timer here.
 */
package com.meltezo.adsdkgroup.activity;

import a1.ApkUtils;

import com.meltezo.adsdkgroup.broadcast.ReceiverApps;
import com.meltezo.adsdkgroup.hit.SdkHit;
import com.meltezo.adsdkgroup.model.task.AdDownLoadTaskData;

import callback.BackCallback;

public class InstallConfirmCallback implements BackCallback {
    public final TaskItemClickListener listener;

    public InstallConfirmCallback(TaskItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void back() {
        SdkHit.appClick("试玩任务提示弹窗", "试玩任务提示弹窗");
        if (ApkUtils.isInstalled(listener.item.pkgName)) {
            // openApk
            DownLoadTaskActivity.setPkgName(listener.adapter.activity, listener.item.pkgName);
            SdkHit.appClickDownLoadTask("高额下载页", "open", 2, listener.item.adType);
            // The timer below starts whatever openApp returns.
            ApkUtils.openApp(listener.item.pkgName);
            DownLoadTaskActivity.setPlaySeconds(listener.adapter.activity, AdDownLoadTaskData.getInstance().getConfig().playTime);
            DownLoadTaskActivity.setTaskState(listener.adapter.activity, 5);
            // Play seconds are stored first and then read back, so the delay equals the configured
            // playTime.
            DownLoadTaskActivity.startPlayDelayed(listener.adapter.activity, DownLoadTaskActivity.getPlaySeconds(listener.adapter.activity));
        } else {
            // install, then listen for the app being added
            SdkHit.appClickDownLoadTask("高额下载页", "install", 2, listener.item.adType);
            ApkUtils.installApk(listener.item.path, listener.adapter.activity);
            // In this branch only play seconds and state are stored; no countdown begins.
            DownLoadTaskActivity.setPlaySeconds(listener.adapter.activity, AdDownLoadTaskData.getInstance().getConfig().playTime);
            DownLoadTaskActivity.setTaskState(listener.adapter.activity, 5);
            // Registers the activity's installListener each time this branch runs.
            ReceiverApps.addApp(listener.adapter.activity.installListener);
            DownLoadTaskActivity.startMarketIntercept(listener.adapter.activity);
        }
    }
}
