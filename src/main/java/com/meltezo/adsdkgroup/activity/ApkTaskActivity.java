/*
 * Shows a list of app trial and sign-in tasks and grants a server-side reward once the user has
 * kept a task app open long enough. Clicking a row or confirming a dialog launches or installs the
 * app (or sends a bridge message to the web view), sets `state`, and may start a timer through
 * `postStartPlay`. The timer sets `rewardAdded`. Each later `onResume` posts `checkStateRunnable`,
 * which cancels the timer and then either calls `grantTaskReward` or offers a retry. The fields
 * `tasks`, `position`, `state`, `interval`, `pkgName` and `rewardAdded` are shared by the adapter,
 * the runnables and the server callbacks. `handler` exists only after the first `onResume`, and
 * the date strings must be set before tasks load.
 */
package com.meltezo.adsdkgroup.activity;

import com.meltezo.adsdkgroup.model.cache.AdCacheManager;
import a1.AppLogger;
import a1.ApkUtils;
import a1.PermissionChecker;
import com.android.base.helper.Pref;
import a1.RewardNotifier;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b1.ActivateConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meltezo.adsdkgroup.R;
import com.meltezo.adsdkgroup.broadcast.ReceiverApps;
import com.meltezo.adsdkgroup.hit.SdkHit;
import com.meltezo.adsdkgroup.js.JsBridgeData;
import com.meltezo.adsdkgroup.loader.ResponseObserver;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.loader.convert.BaseResponse;
import com.meltezo.adsdkgroup.model.task.AdDownLoadTaskData;
import com.meltezo.adsdkgroup.model.task.DownLoadTask;
import com.meltezo.adsdkgroup.model.task.DownLoadWakeUpTask;
import com.meltezo.adsdkgroup.model.task.RewardMessage;
import app.toolkit.DisplayUtils;
import com.meltezo.adsdkgroup.view.TaskStateDialog;
import com.meltezo.adsdkgroup.view.UsageStatsDialog;
import com.meltezo.adsdkgroup.view.jsbridge.BridgeWebView;

import f1.ApkInfoParser;
import callback.BackCallback;
import util.CollectionUtil;
import util.StringUtils;
import toolkit.ToastUtils;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.adsdk.AdSdk;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Screen state machine: `state` records which launch flow is in progress, and `position` records
 * which row started it.
 */
public class ApkTaskActivity extends BaseActivity {
    private static final String TAG = "##==  ";
    /**
     * Values stored in `state`. `IS_START_ACTIVITY` means no flow is pending, so `onResume`
     * schedules no check; each of the others selects a branch in `grantTaskReward`.
     */
    private final static int IS_START_ACTIVITY = 0;
    private final static int IS_START_VIDEO = 1;
    private final static int IS_WAITING_REWARD = 3;
    private final static int IS_START_MARKET = 4;
    private final static int IS_START_APP = 5;
    private final static int IS_START_TBS = 6;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public TaskAdapter adapter;
    public List<DownLoadTask> tasks;
    public String pkgName;
    public TextView explainView;
    public BridgeWebView webView;

    public ReceiverApps appReceiver;
    /**
     * Set true by `addRewardRunnable` once the play interval has elapsed, or by
     * `taskCallback.downloadedCall()`. It is read and cleared only by `checkStateRunnable`.
     */
    public boolean rewardAdded;
    /**
     * Play duration in seconds; `postStartPlay` multiplies it by 1000 for the handler delay.
     */
    public int interval;
    /**
     * Index into `tasks` of the row last acted on, written by `TaskClickListener`;
     * `grantTaskReward` and the retry dialog read the task from it.
     */
    public int position;

    public Handler handler;

    public TaskStateDialog stateDialog;

    public int state;
    /**
     * Number of today's tasks at the head of `tasks`. Rows below this index are today's section
     * and rows from it onward are tomorrow's; the adapter places section headers and bottom bars
     * from this value.
     */
    public int wakeUpCount;

    public String rewardName;
    /**
     * Both dates are "yyyyMMdd" strings, compared against each server entry's date in
     * `loadWakeUpTasks`.
     */
    public String todayDate;
    public String tomorrowDate;

    /**
     * Posted by `postStartPlay` to fire after `interval` seconds. If the user returns before then,
     * `checkStateRunnable` removes it first, so `rewardAdded` stays false and the retry dialog
     * appears instead.
     */
    public Runnable addRewardRunnable = new Runnable() {
        @Override
        public void run() {
            AppLogger.log(TAG + "isAddReward：true");
            rewardAdded = true;
        }
    };

    /**
     * Runs 500 ms after a resume while a flow is pending. It cancels the pending timer first, so a
     * timer that would have fired later cannot count a short visit as complete play.
     */
    public Runnable checkStateRunnable = new Runnable() {
        @Override
        public void run() {
            if (handler != null && addRewardRunnable != null) {
                AppLogger.log(TAG + "removeCallbacks");
                handler.removeCallbacks(addRewardRunnable);
            }
            // The running service is kept in the cache under this key; it is stopped and the entry
            // cleared, so a later check does not try to stop it again.
            if (AdCacheManager.getInstance().get("AppActivateService") != null) {
                ((Service) AdCacheManager.getInstance().get("AppActivateService")).stopSelf();
                AdCacheManager.getInstance().put("AppActivateService", null);
            }
            // The flag is cleared before granting, so another resume cannot grant the same play
            // twice.
            if (rewardAdded) {
                rewardAdded = false;
                grantTaskReward();
            } else {
                SdkHit.appPageView("重新试玩弹窗");
                stateDialog = new TaskStateDialog(ApkTaskActivity.this, "试玩时长不足",
                        null, "时长不足，请重新试玩", 0,
                        "重新试玩", new BackCallback() {
                    @Override
                    public void back() {
                        // Guard, because the list can be refreshed or shortened while the dialog
                        // is open, which would leave `position` out of range.
                        if (CollectionUtil.isEmpty(tasks) || position >= tasks.size()) {
                            return;
                        }
                        SdkHit.appClick("重新试玩弹窗", "重新试玩弹窗");
                        // Tasks in the bridge flow (`state` is `IS_START_TBS`, or `adType` is
                        // 1027) are retried through web view messages; all others go through
                        // direct launch or install.
                        if (state != IS_START_TBS && tasks.get(position).adType != 1027) {
                            // Only tasks without `cAdData` are retried here; for the rest the
                            // button only records the click.
                            if (tasks.get(position).cAdData == null) {
                                if (ApkUtils.isInstalled(tasks.get(position).pkgName)) {
                                    pkgName = tasks.get(position).pkgName;
                                    SdkHit.appClickDownLoadTask("高额下载页", "open", 2, tasks.get(position).adType);
                                    ApkUtils.launchApp(tasks.get(position).pkgName);
                                    // 可以直接启动的简单状态处理
                                    interval = AdDownLoadTaskData.getInstance().getConfig().playTime;
                                    state = IS_START_APP;
                                    // Restarts the timer, so the user must again stay away for the
                                    // full `interval` seconds.
                                    postStartPlay(interval);
                                } else {
                                    SdkHit.appClickDownLoadTask("高额下载页", "install", 2, tasks.get(position).adType);
                                    ApkUtils.installApk(tasks.get(position).path, ApkTaskActivity.this);
                                    // 监听包安装状态处理
                                    interval = AdDownLoadTaskData.getInstance().getConfig().playTime;
                                    state = IS_START_APP;
                                    // No timer starts on the install path. Instead `taskCallback`
                                    // is handed to `ReceiverApps`, and its `interval()` and
                                    // `packageName()` read these fields at the time they are
                                    // called.
                                    ReceiverApps.addApp(taskCallback);
                                }
                            }
                        } else {
                            if (ApkUtils.isInstalled(tasks.get(position).pkgName)) {
                                pkgName = tasks.get(position).pkgName;
                                SdkHit.appClickDownLoadTask("高额下载页", "open", 2, tasks.get(position).adType);
                                interval = AdDownLoadTaskData.getInstance().getConfig().playTime;
                                state = IS_START_TBS;
                                // The web view handles the actual launch; the reward later comes
                                // through the `IS_START_TBS` branch of `grantTaskReward`.
                                JsBridgeData openTbs = new JsBridgeData("tbsOpen");
                                openTbs.put("packageName", tasks.get(position).pkgName);
                                webView.callHandler(openTbs.toJson());
                            } else {
                                SdkHit.appClickDownLoadTask("高额下载页", "install", 2, tasks.get(position).adType);
                                JsBridgeData installTbs = new JsBridgeData("tbsInstall");
                                installTbs.put("key", tasks.get(position).tbsTaskInfo.key);
                                webView.callHandler(installTbs.toJson());
                            }

                        }

                    }
                }, new BackCallback() {
                    @Override
                    public void back() {
                        SdkHit.appClick("重新试玩弹窗", "close");
                    }
                });
                stateDialog.show();
                // Reset so that resumes caused by the dialog itself schedule no check until the
                // user starts a new flow.
                state = IS_START_ACTIVITY;
            }
        }
    };

    /**
     * Switches to the waiting-reward branch and drops the pending timer, so a later
     * `grantTaskReward` uses the `IS_WAITING_REWARD` path without needing the timer to have fired.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            state = IS_WAITING_REWARD;
            if (handler != null) {
                handler.removeCallbacks(addRewardRunnable);
            }
        }
    };

    @Override
    public int layoutId() {
        return R.layout.sdk_download_task_detail;
    }

    @Override
    public void initViews() {
        // The cache flag stays true while this screen exists and is reset in `onDestroy`.
        AdCacheManager.getInstance().put("inDownLoadTask", true);
        setTitle("高额奖励");
        recyclerView = findViewById(R.id.rv_task_detail);
        webView = findViewById(R.id.webview);
        explainView = findViewById(R.id.tv_task_explain);
        SdkHit.appPageView("高额下载页");
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The dates are computed before `refreshTasks`, because the asynchronous task load
        // compares against them. `Calendar.add` on `DAY_OF_MONTH` rolls over month and year ends
        // correctly.
        Date todayTime = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        todayDate = sdf.format(todayTime);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(todayTime);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        Date tomorrowTime = calendar.getTime();
        tomorrowDate = sdf.format(tomorrowTime);

        // `registerReceivers` runs after the first load is requested; `hasUsageStatsPermission`
        // shows its dialog, and its return value is not used here.
        refreshTasks();
        registerReceivers();
        hasUsageStatsPermission();
        if (AdDownLoadTaskData.getInstance().getConfig() != null) {
            rewardName = AdDownLoadTaskData.getInstance().getConfig().rewardName;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
        AdCacheManager.getInstance().put("inDownLoadTask", false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the check and the timeout are cancelled. `addRewardRunnable` keeps running while
        // the user is in the task app, because that elapsed time is what is being measured.
        handler.removeCallbacks(checkStateRunnable);
        handler.removeCallbacks(timeoutRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is created once and reused. `postStartPlay` depends on it, and it is reached
        // only from clicks made after the first resume.
        if (handler == null) {
            handler = new Handler();
        }
        // The 500 ms delay lets the check run after the screen has resumed rather than during the
        // resume itself.
        if (state != IS_START_ACTIVITY) {
            handler.postDelayed(checkStateRunnable, 500);
        }
        // Tapping the explanation text re-runs the permission check, which shows the settings
        // dialog again.
        if (explainView.getVisibility() == View.GONE && PermissionChecker.isUsageAccessDenied()) {
            explainView.setVisibility(View.VISIBLE);
            explainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hasUsageStatsPermission();
                }
            });
        } else {
            explainView.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the same list instance as the activity (passed in `refreshTasks`), so `clear`,
     * `addAll` and `remove` on the activity's list change what is shown after a
     * `notifyDataSetChanged`.
     */
    public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskViewHolder> {

        public List<DownLoadTask> tasks;

        public TaskAdapter(List<DownLoadTask> tasks) {
            this.tasks = tasks;
        }

        @NonNull
        @Override
        public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdk_item_ad_download_task, parent, false);
            return new TaskViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
            // Recycling is disabled, so each bound row keeps its own holder and header layout
            // changes do not carry over to other rows.
            holder.setIsRecyclable(false);
            // Headers sit on the first row of each section. For example, with `wakeUpCount` 2 and
            // four tasks, headers appear on rows 0 and 2 and bottom bars on rows 1 and 3.
            if (position == 0 || position == wakeUpCount) {
                DisplayUtils.makeVisibleAll(holder.titleTop, holder.titleTopDesc, holder.lineTop);
            } else {
                DisplayUtils.makeGone(holder.titleTop, holder.titleTopDesc, holder.lineTop);
            }

            if (position == tasks.size() - 1 || position == wakeUpCount - 1) {
                DisplayUtils.show(holder.bottomBar);
            } else {
                DisplayUtils.makeGone(holder.bottomBar);
            }

            // Only the first row gets a 100 dp top margin on its line; every other row is reset to
            // 0, because layout params can hold an earlier value.
            if (position == 0) {
                ((RelativeLayout.LayoutParams) holder.lineTop.getLayoutParams()).topMargin = DisplayUtils.dpToPx(100);
                holder.lineTop.requestLayout();
            } else {
                ((RelativeLayout.LayoutParams) holder.lineTop.getLayoutParams()).topMargin = 0;
                holder.lineTop.requestLayout();
            }

            DownLoadTask task = tasks.get(position);
            if (position == 0) {
                holder.titleTop.setText("今日试玩");
                holder.titleTopDesc.setText("试玩" + task.time + "秒即可领取奖励");
            }
            // When `wakeUpCount` is 0, row 0 matches both conditions and this second assignment
            // wins, so the header reads as tomorrow's.
            if (position == wakeUpCount) {
                holder.titleTop.setText("明日试玩");
                holder.titleTopDesc.setText("试玩" + task.time + "秒即可领取奖励");
            }
            holder.iconText.setText("");
            RequestOptions options = new RequestOptions().transform(new RoundedCorners(12));
            // When the package is installed, its icon and label are used. Otherwise the server
            // title and its first character are shown over a randomly chosen placeholder.
            Drawable icon = ApkInfoParser.getAppIcon(AdSdk.instance().getContext(), task.getPackageName());
            if (icon != null) {
                Glide.with(ApkTaskActivity.this).load(icon).apply(options).
                        into(holder.icon);
                holder.title.setText(ApkInfoParser.getAppName(AdSdk.instance().getContext(), task.getPackageName()));
                DisplayUtils.makeGone(holder.iconText);
            } else {
                if (task.getTitle() != null) {
                    holder.title.setText(task.getTitle());
                    holder.iconText.setText(String.valueOf(task.getTitle().charAt(0)));
                }
                holder.icon.setImageResource(pickDefaultIconRes());
                DisplayUtils.show(holder.iconText);
            }

            TaskClickListener clickListener = new TaskClickListener(position, task);
            DisplayUtils.makeGone(holder.stateText);
            // Gold followed by the reward name. If `gold` is numeric, `MessageFormat` applies
            // locale grouping, so 1500 shows as "1,500".
            holder.gold.setText(MessageFormat.format("{0}" + rewardName, task.gold));
            holder.timeText.setText("试玩" + task.time + "秒领取奖励");
            // Rows whose `state` is not 1 are greyed and their gold text replaced; the click
            // listener also ignores them.
            if (task.state != 1) {
                holder.gold.setBackgroundResource(R.drawable.bg_button_c7c7c7);
                holder.gold.setText("未到时间");
            } else {
                holder.gold.setBackgroundResource(R.drawable.bg_button_4777e1_to_355db6);
            }

            holder.itemView.setOnClickListener(clickListener);
            if (holder.stateText.getVisibility() == View.VISIBLE) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.stateText.getLayoutParams();
                if (StringUtils.isChinese(holder.title.getText().toString()) && holder.title.getText().toString().length() > 5) {
                    layoutParams.leftMargin = DisplayUtils.dpToPx(-3);
                } else {
                    layoutParams.leftMargin = DisplayUtils.dpToPx(6);
                }
                holder.stateText.requestLayout();
            }
            holder.progressBar.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return tasks.size();
        }

        /**
         * Captures the row index and task at bind time. `notifyDataSetChanged` rebinds rows after
         * a removal, so later rows get fresh indexes.
         */
        public class TaskClickListener implements View.OnClickListener {
            public final int position;
            public final DownLoadTask task;

            public TaskClickListener(int position, DownLoadTask task) {
                this.position = position;
                this.task = task;
            }

            @Override
            public void onClick(View v) {
                // Writes into the activity's shared fields, so the resume check and the reward
                // calls act on this row.
                ApkTaskActivity.this.position = position;
                pkgName = task.pkgName;
                // Only sign-in tasks (`taskState` 2) that are available (`state` 1) respond; taps
                // on any other row do nothing.
                if (task.getTaskState() == 2) {
                    if (task.state == 1) {
                        // 签到任务
                        if (ApkUtils.isInstalled(task.pkgName)) {
                            SdkHit.appClickDownLoadTask("高额下载页", "签到任务_" + pkgName + "_" + (task.appName == null ? task.title : task.appName), 3, task.adType);
                            SdkHit.appPageView("签到任务提示弹窗");
                            // 提示签到任务弹窗
                            TaskStateDialog dialog = new TaskStateDialog(ApkTaskActivity.this, "使用提示",
                                    null, "试玩" + task.time + "秒即可获得奖励", 0,
                                    "知道了", new SignInTipCallback(), new BackCallback() {
                                @Override
                                public void back() {
                                    SdkHit.appClick("签到任务提示弹窗", "close");
                                }
                            });
                            dialog.show();
                        } else {
                            // The app is gone, so the row is dropped locally and `wakeUpCount`
                            // decremented to keep section boundaries aligned. The server is then
                            // asked to remove the task, with its result ignored.
                            wakeUpCount--;
                            tasks.remove(ApkTaskActivity.this.position);
                            adapter.notifyDataSetChanged();
                            SdkLoaderAd.getInstance().removeDownLoadWakeUp(task.pkgName).subscribe(new ResponseObserver<BaseResponse>(null) {
                                @Override
                                public void onSuccess(BaseResponse result) {

                                }

                                @Override
                                public void onFailure(Throwable e) {
                                    super.onFailure(e);
                                }
                            });
                            TaskStateDialog dialog = new TaskStateDialog(ApkTaskActivity.this, "使用提示",
                                    null, "你已卸载该应用，无法完成此任务", 0, "知道了", new BackCallback() {
                                @Override
                                public void back() {

                                }
                            }, new BackCallback() {
                                @Override
                                public void back() {

                                }
                            });
                            dialog.show();
                        }
                    }
                }
            }

            /**
             * Confirm action of the sign-in tip. A failed launch is handled the same way as an
             * uninstalled app; a successful launch starts the timer with the task's own `time` in
             * seconds.
             */
            public class SignInTipCallback implements BackCallback {

                @Override
                public void back() {
                    SdkHit.appClick("签到任务提示弹窗", "签到任务提示弹窗");
                    if (!ApkUtils.launchApp(task.pkgName)) {
                        ToastUtils.show("未找到指定应用");
                        wakeUpCount--;
                        tasks.remove(ApkTaskActivity.this.position);
                        adapter.notifyDataSetChanged();
                        SdkLoaderAd.getInstance().removeDownLoadWakeUp(task.pkgName).subscribe(new SignInRewardObserver());
                        return;
                    }
                    SdkHit.appClickDownLoadTask("高额下载页", "open", 2, task.adType);
                    // `IS_START_MARKET` routes the later grant to the sign-in reward request
                    // instead of the trial reward.
                    state = IS_START_MARKET;
                    interval = task.time;
                    postStartPlay(interval);
                }

                public class SignInRewardObserver extends ResponseObserver<BaseResponse> {

                    public SignInRewardObserver() {
                        super(null);
                    }

                    @Override
                    public void onSuccess(BaseResponse result) {
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                    }
                }
            }
        }

        /**
         * Looks up the row views once per holder; recycling is disabled here as well as in
         * `onBindViewHolder`.
         */
        public class TaskViewHolder extends RecyclerView.ViewHolder {
            public TextView titleTop;
            public TextView titleTopDesc;
            public TextView title;
            public TextView stateText;
            public TextView timeText;
            public ImageView icon;
            public LinearLayout bottomBar;
            public View lineTop;
            public TextView gold;
            public TextView iconText;
            public ProgressBar progressBar;

            public TaskViewHolder(@NonNull View itemView) {
                super(itemView);
                titleTop = itemView.findViewById(R.id.tv_title_top_dl_task);
                titleTopDesc = itemView.findViewById(R.id.tv_title_top_des_task);

                title = itemView.findViewById(R.id.tv_title_dl_task);
                stateText = itemView.findViewById(R.id.tv_states_dl_task);
                timeText = itemView.findViewById(R.id.tv_times_dl_task);
                icon = itemView.findViewById(R.id.iv_icon_dl_task);
                ImageView bgBlue = itemView.findViewById(R.id.iv_bg_blue);
                bottomBar = itemView.findViewById(R.id.iv_bg_blue_bottom);
                lineTop = itemView.findViewById(R.id.view_line_top);
                gold = itemView.findViewById(R.id.tv_gold_dl_task);
                RelativeLayout rlParent = itemView.findViewById(R.id.rl_parent_dl_task);
                FrameLayout container = itemView.findViewById(R.id.container_dl_task);
                iconText = itemView.findViewById(R.id.tv_icon_dl_task);
                progressBar = itemView.findViewById(R.id.pb_dl_task);
                setIsRecyclable(false);
            }
        }
    }

    /**
     * `nextInt(5)` yields 0 to 4, so every case maps to one of five placeholders and each bind may
     * pick a different one.
     */
    public final int pickDefaultIconRes() {
        int index = new Random().nextInt(5);
        switch (index) {
            case 0:
                return R.mipmap.sdk_bg_app_no_icon_1;
            case 1:
                return R.mipmap.sdk_bg_app_no_icon_2;
            case 2:
                return R.mipmap.sdk_bg_app_no_icon_3;
            case 3:
                return R.mipmap.sdk_bg_app_no_icon_4;
            case 4:
                return R.mipmap.sdk_bg_app_no_icon_5;
            default:
                return R.mipmap.sdk_bg_app_no_icon_5;
        }
    }

    /**
     * Returns true when usage access is granted; otherwise it shows the settings dialog and
     * returns false.
     */
    public final boolean hasUsageStatsPermission() {
        if (PermissionChecker.isUsageAccessDenied()) {
            SdkHit.appPageView("权限开启弹窗");
            new UsageStatsDialog(ApkTaskActivity.this, new BackCallback() {
                @Override
                public void back() {
                    SdkHit.appClick("权限开启弹窗", "权限开启弹窗");
                }
            }).show();
            return false;
        }
        return true;
    }


    /**
     * Expects server entries ordered by date and stops at the first entry that is neither today
     * nor tomorrow. For example, entries dated [today, today, tomorrow, other, today] yield three
     * rows with `wakeUpCount` 2, and the last entry is ignored.
     */
    public final void loadWakeUpTasks() {
        SdkLoaderAd.getInstance().getDownLoadWakeUp().subscribe(new ResponseObserver<DownLoadWakeUpTask>(null) {
            @Override
            public void onSuccess(DownLoadWakeUpTask result) {
                wakeUpCount = 0;
                if (CollectionUtil.isNotEmpty(result.result)) {
                    List signList = new ArrayList<>();
                    for (int i = 0; i < result.result.size(); i++) {
                        if (StringUtils.isSameDay(result.result.get(i).date, todayDate)) {
                            // `i + 1` counts every entry up to the latest one dated today, which
                            // equals the number of today's rows as long as today's entries come
                            // first.
                            wakeUpCount = i + 1;
                            signList.add(result.result.get(i));
                        } else if (StringUtils.isSameDay(result.result.get(i).date, tomorrowDate)) {
                            signList.add(result.result.get(i));
                        } else {
                            break;
                        }
                    }
                    AdDownLoadTaskData.getInstance().setHasWakeUpTask(wakeUpCount > 0);
                    // Appends to the list that `refreshTasks` cleared, then redraws through the
                    // shared adapter.
                    tasks.addAll(signList);
                    adapter.notifyDataSetChanged();
                    SdkHit.appPageView("签到任务");
                }
                // The empty label is shown both after a successful load with no rows and after a
                // failure.
                if (CollectionUtil.isEmpty(tasks)) {
                    findViewById(R.id.tv_no_task).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (CollectionUtil.isEmpty(tasks)) {
                    findViewById(R.id.tv_no_task).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Clears the list at once and refills it asynchronously, so the screen is briefly empty. The
     * adapter is created on the first call only; later calls just notify it.
     */
    public final void refreshTasks() {
        if (tasks == null) {
            tasks = new ArrayList<>();
        }
        tasks.clear();
        if (adapter == null) {
            adapter = new TaskAdapter(tasks);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        loadWakeUpTasks();
    }

    /**
     * `interval` is in seconds; for example, 30 schedules the timer 30000 ms ahead.
     */
    public final void postStartPlay(int interval) {
        AppLogger.log(TAG + "startPlayRunnable");
        handler.postDelayed(addRewardRunnable, interval * 1000);
    }

    /**
     * Installation-flow settings passed to `ReceiverApps`. `interval()` and `packageName()` return
     * the activity's current fields, not values captured when this object was built.
     */
    public ActivateConfig taskCallback = new ActivateConfig() {
        @Override
        public boolean hasAward() {
            return true;
        }

        @Override
        public int source() {
            return 0;
        }

        @Override
        public int interval() {
            return interval;
        }

        @Override
        public boolean isDownloaded() {
            return false;
        }

        @Override
        public void onInstalled() {
        }

        @Override
        public String packageName() {
            AppLogger.log(TAG + "packageName：" + pkgName);
            return pkgName;
        }

        // The returned callback only sets `rewardAdded`, so the grant itself happens at the next
        // resume check.
        @Override
        public BackCallback downloadedCall() {
            return new BackCallback() {
                @Override
                public void back() {
                    rewardAdded = true;
                }
            };
        }

        @Override
        public void setPackageName(String packageName) {
            AppLogger.log(TAG + "setPackageName：");
        }
    };

    /**
     * Chooses the reward request from `state`. `position` must still index `tasks` here, because
     * the task is read before any branch runs.
     */
    public final void grantTaskReward() {
        DownLoadTask task = tasks.get(position);
        if (state == IS_START_APP || state == IS_WAITING_REWARD || state == IS_START_TBS) {
            // Appends the package name to the stored string with no separator.
            String nApks = Pref.getString("DOWNLOAD_TASK_APKS", "") + task.pkgName;
            Pref.edit().putString("DOWNLOAD_TASK_APKS", nApks).apply();
            SdkLoaderAd.getInstance().addDownLoadTaskReward(0, task.adType, false, task.pkgName, false,
                    task.cAdData != null ? task.cAdData.getTitle() : task.appName).subscribe(new ResponseObserver<RewardMessage>(null) {
                @Override
                public void onSuccess(RewardMessage result) {
                    SdkHit.appClickDownLoadTask("高额下载页", "试玩奖励发放", task.cAdData != null ? 1 : 2, task.adType);
                    RewardNotifier.showReward(ApkTaskActivity.this, result.gold, rewardName);
                    if (task.cAdData != null) {
                        AdDownLoadTaskData.getInstance().removeAd(task.adType);
                    }
                    // In the bridge flow, the remaining count in the shared config is decremented
                    // and the row is removed locally without reloading the list.
                    if (state == IS_START_TBS) {
                        AdDownLoadTaskData.getInstance().getConfig().adTypeConfig.ad_tbs.downloadRemain--;
                        tasks.remove(position);
                        adapter.notifyDataSetChanged();
                    } else {
                        refreshTasks();
                    }
                    // After every successful trial reward the web view is asked for fresh data.
                    JsBridgeData getTbsData = new JsBridgeData("getTbsData");
                    webView.callHandler(getTbsData.toJson());
                    state = IS_START_ACTIVITY;
                }

                @Override
                public void onFailure(Throwable e) {
                    super.onFailure(e);
                    // On failure the list is reloaded and `state` reset, so a later resume does
                    // not retry automatically.
                    refreshTasks();
                    state = IS_START_ACTIVITY;
                }
            });
        }
        if (state == IS_START_MARKET) {
            SdkLoaderAd.getInstance().addDownLoadWakeUpReward(0, task.pkgName).subscribe(new ResponseObserver<RewardMessage>(null) {
                @Override
                public void onSuccess(RewardMessage result) {
                    SdkHit.appClick("高额下载页", "留存奖励发放");
                    RewardNotifier.showReward(ApkTaskActivity.this, result.gold, rewardName);
                    refreshTasks();
                    state = IS_START_ACTIVITY;
                }
            });
        }
        if (state == IS_START_VIDEO) {
            // `createTime` is in milliseconds and `timeout` in seconds. With `timeout` 600, more
            // than 600000 ms since creation takes the expired branch, which sends true for both
            // flags; otherwise the first flag is false.
            if (System.currentTimeMillis() - task.createTime > task.config.timeout * 1000) {
                SdkLoaderAd.getInstance().addDownLoadTaskReward(0, task.adType, true, task.pkgName, true,
                        task.cAdData != null ? task.cAdData.getTitle() : task.appName).subscribe(new ResponseObserver<RewardMessage>(null) {
                    @Override
                    public void onSuccess(RewardMessage result) {
                        SdkHit.appClickDownLoadTask("高额下载页", "过期奖励发放", 1, task.adType);
                        stateDialog = new TaskStateDialog(ApkTaskActivity.this, "倒计时结束",
                                Html.fromHtml("任务消失，获得<font color='#9C6148'>" + result.gold + rewardName + "</font>"),
                                "请在指定时间内完成任务，否则无法获得高额奖励哦！", 0, "知道了",
                                new BackCallback() {
                                    @Override
                                    public void back() {
                                        SdkHit.appClick("高额下载页", "倒计时结束弹窗");
                                    }
                                },
                                new BackCallback() {
                                    @Override
                                    public void back() {
                                        SdkHit.appClick("倒计时结束弹窗", "close");
                                    }
                                });
                        stateDialog.show();
                        if (task.cAdData != null) {
                            AdDownLoadTaskData.getInstance().removeAd(task.adType);
                        }
                        refreshTasks();
                        state = IS_START_ACTIVITY;
                    }
                });
            } else {
                SdkLoaderAd.getInstance().addDownLoadTaskReward(0, task.adType, false, task.pkgName, true,
                        task.cAdData != null ? task.cAdData.getTitle() : task.appName).subscribe(new ResponseObserver<RewardMessage>(null) {
                    @Override
                    public void onSuccess(RewardMessage result) {
                        SdkHit.appClickDownLoadTask("高额下载页", "唤起奖励发放", 1, task.adType);
                        RewardNotifier.showReward(ApkTaskActivity.this, result.gold, rewardName);
                        if (task.cAdData != null) {
                            AdDownLoadTaskData.getInstance().removeAd(task.adType);
                        }
                        refreshTasks();
                        state = IS_START_ACTIVITY;
                    }
                });
            }
        }
    }

    /**
     * Registers only once; later calls do nothing while `appReceiver` is set. The package scheme
     * is needed for package add and replace broadcasts to match.
     */
    public void registerReceivers() {
        if (appReceiver == null) {
            appReceiver = new ReceiverApps();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            intentFilter.addDataScheme("package");
            registerReceiver(appReceiver, intentFilter);
        }
    }

    /**
     * Skips unregistering when registration never happened.
     */
    public void unregisterReceiver() {
        if (appReceiver != null) {
            unregisterReceiver(appReceiver);
        }
    }
}
