/*
 * Handles the confirm button of the check-in task dialog for the tapped download task row. For a
 * TBS item it resets the activity's task state to 0 and asks the page's JavaScript to open the
 * package, starting no local timer. Otherwise it launches the installed app and starts a delayed
 * play countdown using the item's own time. If the launch fails, it drops the row and asks the
 * server to remove the package's wake-up entry.
 */
package com.meltezo.adsdkgroup.activity;

import a1.ApkUtils;

import com.meltezo.adsdkgroup.hit.SdkHit;
import com.meltezo.adsdkgroup.js.JsBridgeData;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;

import callback.BackCallback;
import toolkit.ToastUtils;

public class CheckInConfirmCallback implements BackCallback {
    public final TaskItemClickListener listener;

    public CheckInConfirmCallback(TaskItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void back() {
        SdkHit.appClick("签到任务提示弹窗", "签到任务提示弹窗");
        if (listener.item.isTbs()) {
            DownLoadTaskActivity.setTaskState(listener.adapter.activity, 0);

            JsBridgeData bridgeData = new JsBridgeData("tbsOpen");
            bridgeData.put("packageName", listener.item.pkgName);
            DownLoadTaskActivity.getWebView(listener.adapter.activity).callHandler(bridgeData.toJson());// js call open pkgName
        } else {
            // State 4 and the item's time, the same seconds shown in the dialog text, drive the
            // countdown. Play seconds are stored first and read back, so startPlayDelayed uses
            // exactly the stored value.
            if (ApkUtils.openApp(listener.item.pkgName)) {
                SdkHit.appClickDownLoadTask("高额下载页", "open", 2, listener.item.adType);
                DownLoadTaskActivity.setTaskState(listener.adapter.activity, 4);
                DownLoadTaskActivity.setPlaySeconds(listener.adapter.activity, listener.item.time);
                DownLoadTaskActivity.startPlayDelayed(listener.adapter.activity, DownLoadTaskActivity.getPlaySeconds(listener.adapter.activity));
            } else {
                ToastUtils.show("未找到指定应用");
                // The index comes from the activity, where TaskItemClickListener.onClick saved it,
                // so that click must have run first. Removing it shifts later rows down by one.
                DownLoadTaskActivity.TaskAdapter.getDataList(listener.adapter).remove(DownLoadTaskActivity.taskIndex(listener.adapter.activity));
                DownLoadTaskActivity.getAdapter(listener.adapter.activity).notifyDataSetChanged();
                // Only the server entry for this package is removed; the result goes to
                // WakeUpRemoveObserver.
                SdkLoaderAd.getInstance()
                        .removeDownLoadWakeUp(listener.item.pkgName)
                        .subscribe(new WakeUpRemoveObserver(this, null));
            }
        }
    }
}
