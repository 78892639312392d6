/*
 * Handles the confirm of the try-play dialog for state 6 tasks and hands the actual open or
 * install to the page's JavaScript bridge. When the package is installed, it records the package,
 * the configured play time and state 6, then sends tbsOpen with the package name. Otherwise it
 * sends tbsInstall with the task's TBS key and changes no activity state.
 */
package com.meltezo.adsdkgroup.activity;

import a1.ApkUtils;

import com.meltezo.adsdkgroup.hit.SdkHit;
import com.meltezo.adsdkgroup.js.JsBridgeData;
import com.meltezo.adsdkgroup.model.task.AdDownLoadTaskData;

import callback.BackCallback;

public class TryPlayConfirmCallback implements BackCallback {
    public final TaskItemClickListener listener;

    public TryPlayConfirmCallback(TaskItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void back() {
        SdkHit.appClick("试玩任务提示弹窗", "试玩任务提示弹窗");
        if (ApkUtils.isInstalled(listener.item.pkgName)) {
            // openApp
            DownLoadTaskActivity.setPkgName(listener.adapter.activity, listener.item.pkgName);
            SdkHit.appClickDownLoadTask("高额下载页", "open", 2, listener.item.adType);
            DownLoadTaskActivity.setPlaySeconds(listener.adapter.activity, AdDownLoadTaskData.getInstance().getConfig().playTime);
            // No timer is started here; only play seconds and state are stored.
            DownLoadTaskActivity.setTaskState(listener.adapter.activity, 6);

            JsBridgeData bridgeData = new JsBridgeData("tbsOpen");
            bridgeData.put("packageName", listener.item.pkgName);
            DownLoadTaskActivity.getWebView(listener.adapter.activity).callHandler(bridgeData.toJson());// js call open pkgName
        } else {
            SdkHit.appClickDownLoadTask("高额下载页", "install", 2, listener.item.adType);
            JsBridgeData bridgeData = new JsBridgeData("tbsInstall");
            // For an uninstalled state 6 task, tbsTaskInfo must be non-null.
            bridgeData.put("key", listener.item.tbsTaskInfo.key);
            DownLoadTaskActivity.getWebView(listener.adapter.activity).callHandler(bridgeData.toJson());// js call install by task key
        }
    }
}
