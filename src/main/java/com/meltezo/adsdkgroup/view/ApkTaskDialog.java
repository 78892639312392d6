/*
 * Dialog that guides the user through installing a downloaded APK and playing it for a configured
 * number of seconds to earn a reward. Pressing the button either launches the already-installed
 * app and starts a play timer, or starts installation, hands iDown to ReceiverApps and arms an
 * InstallMarketChecker. When the dialog regains window focus after such an attempt, it judges the
 * outcome from the shared flags isToMarket and isAddReward. A market install voids the task. An
 * earned reward is requested from SdkLoaderAd, or a timeout reward if the task's deadline has
 * passed. Otherwise a retry prompt appears. show() fills the views and registers the package
 * receiver; dismiss() unregisters it and clears the "inDownLoadTask" cache flag.
 */
package com.meltezo.adsdkgroup.view;

import com.meltezo.adsdkgroup.model.cache.AdCacheManager;
import a1.ApkUtils;
import a1.AppLogger;
import a1.InstallMarketChecker;
import a1.PermissionChecker;
import com.android.base.helper.Pref;
import a1.RewardNotifier;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import b1.ActivateConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meltezo.adsdkgroup.R;
import com.meltezo.adsdkgroup.broadcast.ReceiverApps;
import com.meltezo.adsdkgroup.hit.SdkHit;
import com.meltezo.adsdkgroup.loader.ResponseObserver;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.model.task.AdDownLoadTaskData;
import com.meltezo.adsdkgroup.model.task.ApkInfo;
import com.meltezo.adsdkgroup.model.task.DownLoadTask;
import com.meltezo.adsdkgroup.model.task.RewardMessage;

import f1.ApkInfoParser;
import callback.BackCallback;
import util.StringUtils;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.text.MessageFormat;

public class ApkTaskDialog extends Dialog {
    public TextView tvTitle;
    public TextView tvDes;
    public ImageView ivIcon;
    public ImageView ivClose;

    /**
     * The task being shown; iDown.setPackageName fills in its pkgName when that is still unknown,
     * and refreshView copies in the app name parsed from the APK.
     */
    public DownLoadTask taskData;

    public TextView tvButton;

    public Activity activity;
    public Handler handler;
    public ReceiverApps receiverApps;
    /**
     * Set when an install or launch attempt begins; onWindowFocusChanged evaluates only while it
     * is set and clears it at once, so each attempt is judged a single time.
     */
    public boolean isStart;
    /**
     * Becomes true once the usage-access dialog has been shown; from then on the button skips the
     * permission check entirely.
     */
    public boolean isShowPermission;
    /**
     * Set by the market checker's callback, and cleared when a new check starts and when the focus
     * handler consumes it.
     */
    public boolean isToMarket;

    /**
     * Set by the retry button so that the next focus change is swallowed instead of being judged.
     */
    public boolean isFocusContinue;
    public String rewardName;
    public InstallMarketChecker checkInstallToMarket;
    public TaskStateDialog taskStateDialog;


    public ApkTaskDialog(@NonNull Context context, DownLoadTask downLoadTask) {
        super(context, R.style.dialog);
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        activity = (Activity) context;
        taskData = downLoadTask;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_overlay_apk_task);
        initView();
        // The install receiver is registered when the dialog is created and again on each later
        // show(); dismiss() unregisters it.
        registerReceivers(activity);
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title_apk_task);
        tvDes = (TextView) findViewById(R.id.tv_des_apk_task);
        ivIcon = (ImageView) findViewById(R.id.iv_icon_apk_task);
        tvButton = (TextView) findViewById(R.id.tv_button_apk_task);
        ivClose = (ImageView) findViewById(R.id.iv_close);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close count is kept per package under the prefix plus the package name; a
                // stored 2 becomes 3.
                int time = Pref.getInt("APK_TASK_CLOSE_COUNT" + taskData.getPackageName(), 0);
                time++;
                Pref.edit().putInt("APK_TASK_CLOSE_COUNT" + taskData.getPackageName(), time).apply();
                SdkHit.appClick("安装任务引导弹窗", "close");
                dismiss();
            }
        });
    }

    private void refreshView() {
        SdkHit.appPageView("安装任务引导弹窗");
        rewardName = AdDownLoadTaskData.getInstance().getConfig().rewardName;

        // When parsing the APK at the task path returns null, the title, icon and taskData.appName
        // keep their previous values.
        ApkInfo apkInfo = ApkInfoParser.parseApkInfo(taskData.getPath(), activity);
        if (apkInfo != null) {
            tvTitle.setText(apkInfo.appName);
            RequestOptions requestOptions = new RequestOptions()
                    .transform(new RoundedCorners(8));
            Glide.with(activity).load(apkInfo.appIcon).apply(requestOptions).into(ivIcon);
            taskData.appName = apkInfo.appName;
        }

        // With playTime 30 and gold 500, the text names 30 seconds and 500 followed by rewardName.
        tvDes.setText(MessageFormat.format("安装完成并试玩{0}秒，可获得{1}", AdDownLoadTaskData.getInstance().getConfig().playTime, taskData.config.gold + rewardName));
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkHit.appClick("安装任务引导弹窗");

                // Usage access is checked only until the permission dialog has been shown once; on
                // that first denial the click stops here.
                if (!isShowPermission && !checkPermission()) return;
                // Created lazily on the click's thread, the UI thread, and reused for every timer
                // post and removal.
                if (handler == null) {
                    handler = new Handler();
                }
                // If the app is already installed, it is launched and the timer counts playTime
                // seconds. Otherwise installation starts, and ReceiverApps learns the package and
                // reports back through iDown.
                if (ApkUtils.isInstalled(taskData.pkgName)) {
                    taskPkgName = taskData.pkgName;
                    ApkUtils.launchApp(taskData.pkgName);
                    interval = AdDownLoadTaskData.getInstance().getConfig().playTime;
                    startPlayRunnable(interval);
                } else {
                    ApkUtils.installApk(taskData.path, activity);
                    interval = AdDownLoadTaskData.getInstance().getConfig().playTime;
                    // Registering iDown lets the receiver read interval() and packageName() and
                    // call its callbacks.
                    ReceiverApps.addApp(iDown);
                    checkInstallToMarket();
                }
                // Marks an attempt as in progress so the next regained focus evaluates it.
                isStart = true;
            }
        });
    }

    private void checkInstallToMarket() {
        // Reset so that only an interception during this attempt counts.
        isToMarket = false;
        if (checkInstallToMarket != null) {
            checkInstallToMarket.restart();
        } else {
            checkInstallToMarket = new InstallMarketChecker("", new InstallMarketChecker.MarketInterceptCallback() {
                @Override
                public void onIntercept() {
                    SdkHit.appClick("高额下载页", "应用市场拦截");
                    isToMarket = true;
                    // Removing iDown keeps the receiver from crediting this attempt.
                    if (iDown != null) ReceiverApps.removeApp(iDown);
                }
            });
        }
    }

    /**
     * 权限审查
     */
    private boolean checkPermission() {
        // On denied usage access, shows UsageStatsDialog and returns false; the dialog's callback
        // only records a click.
        if (PermissionChecker.isUsageAccessDenied()) {
            SdkHit.appPageView("权限开启弹窗");
            new UsageStatsDialog(activity, new BackCallback() {
                @Override
                public void back() {
                    SdkHit.appClick("权限开启弹窗", "权限开启弹窗");
                }
            }).show();
            isShowPermission = true;
            return false;
        }
        return true;
    }


    /**
     * Package credited for the current attempt; taken from taskData when launching, or set by
     * iDown.setPackageName after an install.
     */
    public String taskPkgName;
    /**
     * Play time in seconds from config, exposed to the receiver through iDown.interval().
     */
    public int interval;

    /**
     * Fires once the play interval has elapsed and marks the reward as earned; onInstalled cancels
     * it.
     */
    public Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            AppLogger.log("##==  isAddReward：true");
            isAddReward = true;
        }
    };

    private void startPlayRunnable(int time) {
        AppLogger.log("##==  startPlayRunnable");
        // Seconds are converted to milliseconds, so playTime 30 posts the runnable 30000 ms later.
        handler.postDelayed(playRunnable, time * 1000);
    }

    public boolean isAddReward;
    /**
     * Callback handed to ReceiverApps. It returns fixed values for isDownloaded, hasAward and
     * source, and shares the dialog's taskPkgName, interval and isAddReward.
     */
    public ActivateConfig iDown = new ActivateConfig() {
        @Override
        public boolean isDownloaded() {
            return false;
        }

        @Override
        public boolean hasAward() {
            return true;
        }

        @Override
        public int interval() {
            return interval;
        }

        @Override
        public String packageName() {
            AppLogger.log("##==  packageName：" + taskPkgName);
            return taskPkgName;
        }

        @Override
        public void setPackageName(String s) {
            AppLogger.log("##==  setPackageName：");
            // Only the first reported package name is adopted. It is also copied into
            // taskData.pkgName, which later launches and records use.
            if (StringUtils.isEmpty(taskPkgName)) {
                AppLogger.log("##==  设置目标包名：" + s);
                taskPkgName = s;
                taskData.pkgName = s;
            }
        }

        @Override
        public void onInstalled() {
            AppLogger.log("##==  onInstalled：");
            // A fresh install cancels any pending play timer, clears isAddReward and removes the
            // task by package name.
            if (handler != null) handler.removeCallbacks(playRunnable);
            isAddReward = false;
            AdDownLoadTaskData.getInstance().removeApkTaskByPkgName(taskPkgName);
        }

        @Override
        public BackCallback downloadedCall() {
            // The returned callback marks the reward as earned when invoked.
            return new BackCallback() {
                @Override
                public void back() {
                    isAddReward = true;
                }
            };
        }


        @Override
        public int source() {
            return 0;
        }
    };

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared on every dismiss, pairing with the true that show() stores.
        AdCacheManager.getInstance().put("inDownLoadTask", false);
        unregisterReceiver();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Swallows exactly one focus change after a retry click, then normal handling resumes.
        if (isFocusContinue) {
            isFocusContinue = false;
            return;
        }
        if (hasFocus) {
            // Regained focus with no attempt in progress, as on first show, does nothing.
            if (!isStart) return;
            isStart = false;

            //销毁计时服务
            if (AdCacheManager.getInstance().get("AppActivateService") != null) {
                Service activateService = (Service) AdCacheManager.getInstance().get("AppActivateService");
                activateService.stopSelf();
                AdCacheManager.getInstance().put("AppActivateService", null);
            }

            // Market interception takes precedence over any reward: the package is recorded, the
            // task removed by position, a notice shown and this dialog dismissed.
            if (isToMarket) {
                isToMarket = false;
                SdkHit.appPageView("应用市场拦截弹窗");
                String task = Pref.getString("DOWNLOAD_TASK_APKS", "");
                // The package name is appended directly to the stored string, so a stored "a.b"
                // plus "c.d" gives "a.bc.d".
                task = task + taskData.pkgName;
                Pref.edit().putString("DOWNLOAD_TASK_APKS", task).apply();
                AdDownLoadTaskData.getInstance().remove(taskData.pos);
                taskStateDialog = new TaskStateDialog(activity, "安装异常提示", null,
                        "检测到您从应用市场下载，将无法获得该任务奖励！",
                        0, "知道了", new BackCallback() {
                    @Override
                    public void back() {
                        SdkHit.appClick("应用市场拦截弹窗", "应用市场拦截弹窗");
                    }
                }, new BackCallback() {
                    @Override
                    public void back() {
                        SdkHit.appClick("应用市场拦截弹窗", "close");
                    }
                });
                taskStateDialog.show();
                dismiss();
                return;
            }

            if (isAddReward) {
                isAddReward = false;

                // The package is recorded before the timeout check, so both reward paths record
                // it.
                String task = Pref.getString("DOWNLOAD_TASK_APKS", "");
                task = task + taskData.pkgName;
                Pref.edit().putString("DOWNLOAD_TASK_APKS", task).apply();
                // Past the task's deadline, a timeout reward is requested instead and the normal
                // request below is skipped.
                if (isAddTimeOutReward(taskData)) return;
                // Requests the normal reward, with the third argument false; this dialog is
                // dismissed only on success.
                SdkLoaderAd.getInstance().addDownLoadTaskReward(0, taskData.adType, false, taskData.pkgName, false, taskData.appName)
                        .subscribe(new ResponseObserver<RewardMessage>(null) {
                            @Override
                            public void onSuccess(RewardMessage message) {
                                SdkHit.appClickDownLoadTask("高额下载页", "安装奖励发放", 2, taskData.adType);

                                // A buildRemain of 1 shows ApkTaskRewardDialog. Any other value
                                // shows RewardNotifier, with rewardName reloaded from config when
                                // a config exists.
                                if (message.buildRemain == 1) {
                                    new ApkTaskRewardDialog(activity, message.gold).show();
                                } else {
                                    if (AdDownLoadTaskData.getInstance().getConfig() != null) {
                                        rewardName = AdDownLoadTaskData.getInstance().getConfig().rewardName;
                                    }
                                    RewardNotifier.showReward(activity, message.gold, rewardName);
                                }
                                dismiss();
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                // Failure leaves this dialog open.
                                super.onFailure(throwable);
                            }
                        });
            } else {
                // Neither intercepted nor rewarded: a retry prompt whose button repeats the main
                // button's install-or-launch logic.
                SdkHit.appPageView("重新试玩弹窗");
                taskStateDialog = new TaskStateDialog(activity, "试玩时长不足", null,
                        "时长不足，请重新试玩",
                        0, "重新试玩", new BackCallback() {
                    @Override
                    public void back() {
                        // isStart makes the next judged focus evaluate the new attempt, while
                        // isFocusContinue skips the focus change that comes first.
                        isFocusContinue = true;
                        isStart = true;
                        SdkHit.appClick("重新试玩弹窗", "重新试玩弹窗");
                        if (ApkUtils.isInstalled(taskData.pkgName)) {
                            taskPkgName = taskData.pkgName;
                            SdkHit.appClickDownLoadTask("高额下载页", "open", 2, taskData.adType);
                            ApkUtils.launchApp(taskData.pkgName);
                            interval = AdDownLoadTaskData.getInstance().getConfig().playTime;
                            startPlayRunnable(interval);
                        } else {
                            SdkHit.appClickDownLoadTask("高额下载页", "install", 2, taskData.adType);
                            ApkUtils.installApk(taskData.path, activity);
                            interval = AdDownLoadTaskData.getInstance().getConfig().playTime;
                            ReceiverApps.addApp(iDown);
                            checkInstallToMarket();
                        }
                        taskStateDialog.dismiss();
                    }
                }, new BackCallback() {
                    @Override
                    public void back() {
                        SdkHit.appClick("重新试玩弹窗", "close");
                    }
                });
                taskStateDialog.show();
            }
        }
    }

    /**
     * Returns true when the time since createTime exceeds config.timeout seconds: with a timeout
     * of 600 and 700 s elapsed, 700000 > 600000 gives true. A null task or config gives false. The
     * reward result arrives later and only shows a notice.
     */
    private boolean isAddTimeOutReward(DownLoadTask downLoadTask) {
        if (downLoadTask == null || downLoadTask.config == null) return false;
        long time = System.currentTimeMillis() - downLoadTask.createTime;
        if (time > downLoadTask.config.timeout * 1000) {
            // A third argument of true marks this as a timeout reward; the title comes from
            // cAdData when present, otherwise from appName.
            SdkLoaderAd.getInstance().addDownLoadTaskReward(0, downLoadTask.adType, true,
                    downLoadTask.pkgName, false, downLoadTask.cAdData != null ? downLoadTask.cAdData.getTitle() : downLoadTask.appName)
                    .subscribe(new ResponseObserver<RewardMessage>(null) {
                        @Override
                        public void onSuccess(RewardMessage message) {

                            // Reports a source value of 1 when cAdData is present, else 2.
                            SdkHit.appClickDownLoadTask("高额下载页", "过期奖励发放", downLoadTask.cAdData != null ? 1 : 2, downLoadTask.adType);
                            SdkHit.appPageView("倒计时结束弹窗");
                            taskStateDialog = new TaskStateDialog(activity, "倒计时结束",
                                    Html.fromHtml("任务消失，获得<font color='#9C6148'>" + message.gold + rewardName + "</font>"),
                                    "请在指定时间内完成任务，否则无法获得高额奖励哦！",
                                    0, "知道了", new BackCallback() {
                                @Override
                                public void back() {
                                    SdkHit.appClick("高额下载页", "倒计时结束弹窗");
                                }
                            }, new BackCallback() {
                                @Override
                                public void back() {
                                    SdkHit.appClick("倒计时结束弹窗", "close");
                                }
                            });
                            taskStateDialog.show();
                        }
                    });
            return true;
        }
        return false;
    }

    @Override
    public void show() {
        // refreshView runs after super.show so the views bound in onCreate exist, and it repeats
        // on every show.
        super.show();
        refreshView();
        // Does nothing while a receiver is registered, as on the first show right after onCreate.
        registerReceivers(activity);
        AdCacheManager.getInstance().put("inDownLoadTask", true);
    }

    public void registerReceivers(Activity activity1) {
        // Registers only while receiverApps is null; it also replaces the activity field with the
        // argument.
        if (receiverApps == null) {
            this.activity = activity1;
            receiverApps = new ReceiverApps();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            // The "package" data scheme is needed for package-added and package-replaced
            // broadcasts to match.
            filter.addDataScheme("package");
            activity1.registerReceiver(receiverApps, filter);
        }
    }


    public void unregisterReceiver() {
        // Nulling receiverApps lets the next show register again, and a second call does nothing.
        if (activity != null && receiverApps != null) {
            activity.unregisterReceiver(receiverApps);
            receiverApps = null;
        }
    }

}
