/*
 * Reacts to a tap on one download task row, built with the row's adapter, position and task. It
 * first records the position and package in the activity, where the removal code and confirm
 * callbacks read them back. State 6 opens a try-play dialog confirmed by TryPlayConfirmCallback.
 * State 5 either removes an expired task or opens the install dialog confirmed by
 * InstallConfirmCallback. State 2 with item.state 1 opens the check-in dialog if the app is
 * installed, or otherwise removes the row and its server wake-up entry and tells the user the app
 * was uninstalled; any other state does nothing.
 */
package com.meltezo.adsdkgroup.activity;

import android.view.View;

import com.meltezo.adsdkgroup.hit.SdkHit;
import com.meltezo.adsdkgroup.loader.ResponseObserver;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.loader.convert.BaseResponse;
import com.meltezo.adsdkgroup.model.task.AdDownLoadTaskData;
import com.meltezo.adsdkgroup.model.task.DownLoadTask;
import com.meltezo.adsdkgroup.view.TaskStateDialog;

import a1.ApkUtils;

import callback.BackCallback;
import toolkit.ToastUtils;

public class TaskItemClickListener implements View.OnClickListener {
    public final DownLoadTaskActivity.TaskAdapter adapter;
    public final int position;
    public final DownLoadTask item;

    public TaskItemClickListener(DownLoadTaskActivity.TaskAdapter adapter, int position, DownLoadTask item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Must run before the branches below, since removal uses taskIndex from the activity
        // rather than this listener's position.
        DownLoadTaskActivity.setTaskIndex(adapter.activity, position);
        DownLoadTaskActivity.setPkgName(adapter.activity, item.pkgName);
        if (item.getTaskState() == 6) {
            // The log label falls back to title when appName is null.
            SdkHit.appClickDownLoadTask("高额下载页", "高额下载任务_" + DownLoadTaskActivity.getPkgName(adapter.activity) + "_" + (item.appName == null ? item.title : item.appName), 2, item.adType);
            SdkHit.appPageView("试玩任务提示弹窗");
            // The dialog text shows the global configured playTime, not the item's own time.
            new TaskStateDialog(adapter.activity, "使用提示", null, "安装试玩" + AdDownLoadTaskData.getInstance().getConfig().playTime + "秒即可获得奖励", 0, "知道了", new TryPlayConfirmCallback(this), new BackCallback() {
                @Override
                public void back() {
                    SdkHit.appClick("试玩任务提示弹窗", "close");
                }
            }).show();
        } else if (item.getTaskState() == 5 && (item.config.timeout - (System.currentTimeMillis() - item.createTime) / 1000) < 0) {
            // timeout is in seconds since the task was created
            ToastUtils.show("任务已过期");
            // The same index is removed from both source and displayed tasks, so both lists must
            // keep the same order. The removed source entry's pos is also dropped from
            // AdDownLoadTaskData.
            DownLoadTask task = DownLoadTaskActivity.getSourceTasks(adapter.activity).remove(DownLoadTaskActivity.taskIndex(adapter.activity));
            AdDownLoadTaskData.getInstance().remove(task.pos);
            DownLoadTaskActivity.getTasks(adapter.activity).remove(DownLoadTaskActivity.taskIndex(adapter.activity));
            adapter.notifyDataSetChanged();
        } else if (item.getTaskState() == 5) {
            SdkHit.appClickDownLoadTask("高额下载页", "高额下载任务_" + DownLoadTaskActivity.getPkgName(adapter.activity) + "_" + (item.appName == null ? item.title : item.appName), 2, item.adType);
            SdkHit.appPageView("试玩任务提示弹窗");
            new TaskStateDialog(adapter.activity, "使用提示", null, "安装试玩" + AdDownLoadTaskData.getInstance().getConfig().playTime + "秒即可获得奖励", 0, "知道了", new InstallConfirmCallback(this), new BackCallback() {
                @Override
                public void back() {
                    SdkHit.appClick("试玩任务提示弹窗", "close");
                }
            }).show();
        }
        // This is a separate if, not part of the chain above, but state 2 cannot match the earlier
        // branches.
        if (item.getTaskState() == 2 && item.state == 1) {
            if (ApkUtils.isInstalled(item.pkgName)) {
                SdkHit.appClickDownLoadTask("高额下载页", "签到任务_" + DownLoadTaskActivity.getPkgName(adapter.activity) + "_" + (item.appName == null ? item.title : item.appName), 3, item.adType);
                SdkHit.appPageView("签到任务提示弹窗");
                new TaskStateDialog(adapter.activity, "使用提示", null, "试玩" + item.time + "秒即可获得奖励", 0, "知道了", new CheckInConfirmCallback(this), new BackCallback() {
                    @Override
                    public void back() {
                        SdkHit.appClick("签到任务提示弹窗", "close");
                    }
                }).show();
            } else {
                // Removes through the adapter's data list, then refreshes through the activity's
                // adapter.
                DownLoadTaskActivity.TaskAdapter.getDataList(adapter).remove(DownLoadTaskActivity.taskIndex(adapter.activity));
                DownLoadTaskActivity.getAdapter(adapter.activity).notifyDataSetChanged();
                // The server result is ignored; failures fall to ResponseObserver's default
                // handling.
                SdkLoaderAd.getInstance()
                        .removeDownLoadWakeUp(item.pkgName)
                        .subscribe(new ResponseObserver<BaseResponse>(null) {
                            @Override
                            public void onSuccess(BaseResponse response) {
                            }

                            @Override
                            public void onFailure(Throwable e1) {
                                super.onFailure(e1);
                            }
                        });
                // Both callbacks do nothing, so this dialog only informs the user.
                new TaskStateDialog(adapter.activity, "使用提示", null, "你已卸载该应用，无法完成此任务", 0, "知道了", new BackCallback() {
                    @Override
                    public void back() {
                    }
                }, new BackCallback() {
                    @Override
                    public void back() {
                    }
                }).show();
            }
        }
    }
}
