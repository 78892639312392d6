/*
 * Lists reward tasks for installing and trying apps, moves each task through install, launch and a
 * timed trial, and then asks the server for the reward. Tasks come from three places: package
 * tasks held by AdDownLoadTaskData, tasks sent by an embedded web page over the JS bridge, and
 * wake-up tasks fetched from the server. sourceTasks holds the first two kinds, and taskList holds
 * sourceTasks followed by the wake-up tasks; taskList is what the adapter renders. A row click
 * records taskIndex, pkgName and the activity-wide taskState, starts an install or a launch, and
 * posts rewardRunnable after the play time. On the next resume, playCheckRunnable either calls
 * processReward or offers a retry, while install callbacks, an app-market checker and a
 * once-a-second countdown timer update the same shared fields.
 */
package com.meltezo.adsdkgroup.activity;

import a1.ApkUtils;
import com.meltezo.adsdkgroup.model.cache.AdCacheManager;
import a1.AppLogger;
import a1.InstallMarketChecker;
import a1.PermissionChecker;
import com.android.base.helper.Pref;
import a1.RewardNotifier;
import a1.UrlSchemeChecker;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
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
import com.meltezo.adsdkgroup.config.AdConfigData;
import com.meltezo.adsdkgroup.hit.SdkHit;
import com.meltezo.adsdkgroup.js.JsBridgeData;
import com.meltezo.adsdkgroup.loader.ResponseObserver;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.loader.convert.BaseResponse;
import com.meltezo.adsdkgroup.model.task.AdDownLoadTaskConfig;
import com.meltezo.adsdkgroup.model.task.AdDownLoadTaskData;
import com.meltezo.adsdkgroup.model.task.ApkInfo;
import com.meltezo.adsdkgroup.model.task.DownLoadTask;
import com.meltezo.adsdkgroup.model.task.DownLoadWakeUpTask;
import com.meltezo.adsdkgroup.model.task.RewardMessage;
import com.meltezo.adsdkgroup.model.task.TbsTaskInfo;
import com.meltezo.adsdkgroup.service.AppActivateService;
import app.toolkit.DisplayUtils;
import com.meltezo.adsdkgroup.view.TaskStateDialog;
import com.meltezo.adsdkgroup.view.UsageStatsDialog;
import com.meltezo.adsdkgroup.view.jsbridge.BridgeHandler;
import com.meltezo.adsdkgroup.view.jsbridge.BridgeWebView;
import com.meltezo.adsdkgroup.view.jsbridge.BridgeWebViewClient;
import com.meltezo.adsdkgroup.view.jsbridge.CallBackFunction;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.WebView;

import f1.ApkInfoParser;
import callback.BackCallback;
import util.CollectionUtil;
import util.DateUtils;
import com.google.gson.Gson;
import util.StringUtils;
import toolkit.ToastUtils;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.adsdk.AdSdk;

import y0.AdDownloadListener;
import y0.AdEventListener;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Most handlers index sourceTasks and taskList with the same taskIndex. That only works while the
 * first sourceTasks.size() entries of taskList are the same tasks, in the same order, as
 * sourceTasks. Edits at such an index therefore either change both lists or rebuild taskList
 * through refreshData2.
 */
public class DownLoadTaskActivity extends BaseActivity {

    /**
     * Unit label appended to reward amounts in buttons and dialogs. It is read from the task
     * config at the end of initViews, so it stays null when initViews returned early because the
     * config was missing.
     */
    public String rewardName;

    @Override
    public int layoutId() {
        return R.layout.sdk_download_task_detail;
    }

    public RecyclerView recyclerView;

    public BridgeWebView webView;

    /**
     * Hint row that onResume shows when usage access is denied; tapping it opens the permission
     * dialog again.
     */
    public TextView explainView;

    /**
     * 是否第一次加载
     */
    public boolean isFirstLoad = true;


    /**
     * Time labels of rows whose countdown is live; each label holds its remaining seconds as an
     * Integer tag. Binding adds a label only if it is not already present, and refreshData2 clears
     * the list before the rows are bound again.
     */
    public List<TextView> countdownViews = new ArrayList<>();

    /**
     * The duration of Long.MAX_VALUE milliseconds means the timer keeps ticking for the life of
     * the page, once a second. Each tick moves every registered label down by one second. It is
     * started in initViews and cancelled in onDestroy.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

            for (TextView countdownView : countdownViews) {
                // The loop stops at the first label whose tag is missing or not an Integer, so the
                // labels after it keep their text for this tick.
                if (countdownView.getTag() == null) break;
                if (!(countdownView.getTag() instanceof Integer)) {
                    break;
                }
                // Example: a tag of 61 becomes 60 and shows formatCountdown(60). A tag of 0
                // becomes -1, is shown as expired and is stored back as 0, so the label stays
                // expired on later ticks.
                int tag = ((Integer) countdownView.getTag()) - 1;
                if (tag < 0) {
                    tag = 0;
                    countdownView.setText("已过期");
                } else countdownView.setText(DateUtils.formatCountdown(tag));
                countdownView.setTag(tag);
            }
        }

        // With a near-unlimited duration there is nothing to do on finish.
        @Override
        public void onFinish() {

        }
    };

    /**
     * Kept as a field so the download callbacks can find a row's current view from its adapter
     * position.
     */
    public LinearLayoutManager layoutManager;
    @Override
    public void initViews() {
        // The flag is stored for as long as the page exists; onDestroy puts false under the same
        // key.
        AdCacheManager.getInstance().put("inDownLoadTask", true);

        setTitle("安装奖励");

        recyclerView = findViewById(R.id.rv_task_detail);
        webView = findViewById(R.id.webview);
        explainView = findViewById(R.id.tv_task_explain);

        // The page view is logged before the config check, so it is recorded even when the page
        // ends up empty.
        SdkHit.appPageView("高额下载页");

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Without a task config the page stops here. No list data, receivers, countdown,
        // permission prompt or web page are set up, and rewardName stays null.
        if (AdDownLoadTaskData.getInstance().getConfig() == null) return;

        // false is passed on the first load; every reward and intercept path calls refreshData2
        // with true.
        refreshData2(false);

        registerReceivers();

        countDownTimer.start();

        // Shows the permission dialog when usage access is denied; the boolean result is not used
        // here.
        checkUsageAccess();

        initTbsWebView();

        if (AdDownLoadTaskData.getInstance().getConfig() != null) {
            rewardName = AdDownLoadTaskData.getInstance().getConfig().rewardName;
        }
    }


    /**
     * Config shared by every web-page task. It is stored into each DownLoadTask built from a
     * getTbsData reply, so those rows can read its timeout and gold.
     */
    public AdDownLoadTaskConfig.Config adTbsConfig;

    /**
     * The bridge handler and the URL hook are attached before the page is loaded, so both are in
     * place for the page's tbsInit callback and its later replies. When any of the early returns
     * is taken, web-page tasks are left out, but local and wake-up tasks still show.
     */
    public final void initTbsWebView() {
        if (AdConfigData.getInstance().getConfig() == null) return;
        if (AdDownLoadTaskData.getInstance().getConfig() == null) return;
        if (AdDownLoadTaskData.getInstance().getConfig().adTypeConfig == null) return;
        if (AdDownLoadTaskData.getInstance().getConfig().adTypeConfig.ad_tbs == null) return;

        adTbsConfig = AdDownLoadTaskData.getInstance().getConfig().adTypeConfig.ad_tbs;

        // 添加一个对象, 让网页调用客户端
        webView.registerHandler(new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Each bridge message carries a func name; names not handled by the switch are
                // ignored.
                JsBridgeData jsBridgeData = JsBridgeData.toModel(data);
                switch (jsBridgeData.func) {
                    case "getTbsData":
                        // Once the remaining download quota is below 1, incoming page task lists
                        // are dropped and the current list is left as it is.
                        if (AdDownLoadTaskData.getInstance().getConfig().adTypeConfig.ad_tbs.downloadRemain < 1) {
                            return;
                        }
                        String json = (String) jsBridgeData.getParam("data");
                        if (StringUtils.isEmpty(json)) return;
                        List<TbsTaskInfo> tasks = new Gson().fromJson(json, new TypeToken<List<TbsTaskInfo>>() {
                        }.getType());
                        // An empty page list on the first load only clears isFirstLoad. On a later
                        // load, taskList is rebuilt from sourceTasks, which drops the wake-up
                        // tasks, so they are fetched again.
                        if (CollectionUtil.isEmpty(tasks)) {
                            if (!isFirstLoad) {
                                DownLoadTaskActivity.this.taskList.clear();
                                DownLoadTaskActivity.this.taskList.addAll(DownLoadTaskActivity.this.sourceTasks);
                                adapter.notifyDataSetChanged();
                                loadWakeUpTasks();
                            }
                            isFirstLoad = false;
                            return;
                        }
                        List<DownLoadTask> list = new ArrayList<>();
                        for (TbsTaskInfo task : tasks) {
                            DownLoadTask bean = new DownLoadTask();
                            // Page tasks get per-task state 6 and adType 1027. Click handling,
                            // binding and rewards use these values to choose their web-page
                            // branches.
                            bean.taskState = 6;
                            bean.config = adTbsConfig;
                            bean.tbsTaskInfo = task;
                            bean.appName = task.appName;
                            bean.pkgName = task.packageName;
                            bean.path = task.packPath;
                            bean.adType = 1027;
                            list.add(bean);
                        }
                        // First reply: page tasks are put at the front of both lists, in the same
                        // index range. This keeps taskList's prefix equal to sourceTasks, with the
                        // wake-up tasks still after them.
                        if (isFirstLoad) {
                            DownLoadTaskActivity.this.sourceTasks.addAll(0, list);
                            DownLoadTaskActivity.this.taskList.addAll(0, list);
                            adapter.notifyDataSetChanged();
                            isFirstLoad = false;
                        } else {
                            // Later replies are appended to sourceTasks, which is then shuffled.
                            // taskList is rebuilt as a copy of it, and the wake-up tasks are
                            // fetched again to put them back after it.
                            DownLoadTaskActivity.this.sourceTasks.addAll(list);
                            Collections.shuffle(DownLoadTaskActivity.this.sourceTasks);
                            DownLoadTaskActivity.this.taskList.clear();
                            DownLoadTaskActivity.this.taskList.addAll(DownLoadTaskActivity.this.sourceTasks);
                            adapter.notifyDataSetChanged();
                            loadWakeUpTasks();
                        }
                        break;
                    case "tbsInstall":
                        // The page reports the install attempt as a string. A result of "0" means
                        // it started; the task is then tracked like a local install, with
                        // taskState 6 and the install listener and market checker armed.
                        int result = Integer.parseInt((String) jsBridgeData.getParam("result"));
                        if (result == 0) {
                            DownLoadTaskActivity.this.playSeconds = AdDownLoadTaskData.getInstance().getConfig().playTime;
                            DownLoadTaskActivity.this.taskState = 6;
                            ReceiverApps.addApp(installListener);
                            registerMarketIntercept();
                        } else {
                            // On failure, the row at taskIndex leaves both lists and the page is
                            // asked for a new list.
                            ToastUtils.show("tbs 安装失败");
                            DownLoadTaskActivity.this.sourceTasks.remove(DownLoadTaskActivity.this.taskIndex);
                            DownLoadTaskActivity.this.taskList.remove(DownLoadTaskActivity.this.taskIndex);
                            adapter.notifyDataSetChanged();

                            JsBridgeData data1 = new JsBridgeData("getTbsData");
                            webView.callHandler(data1.toJson());
                        }
                        break;
                    case "tbsOpen":
                        // The page's reply to a tbsOpen request for the row at taskIndex. If the
                        // app is installed, the trial timer starts: page tasks keep state 6, and
                        // any other task becomes a wake-up trial with state 4.
                        if (ApkUtils.isInstalled(DownLoadTaskActivity.this.taskList.get(DownLoadTaskActivity.this.taskIndex).pkgName)) {
                            SdkHit.appClickDownLoadTask("高额下载页", "open", 2, 1027);
                            if (DownLoadTaskActivity.this.taskState != 6)
                                DownLoadTaskActivity.this.taskState = 4;
                            DownLoadTaskActivity.this.playSeconds = AdDownLoadTaskData.getInstance().getConfig().playTime;
                            startPlayDelayed(playSeconds);
                        } else {
                            // The app is not installed. A wake-up task is deleted on the server
                            // and, on success, removed from taskList only, because wake-up tasks
                            // are not in sourceTasks. A page task leaves both lists, and the page
                            // is asked for more tasks.
                            if (DownLoadTaskActivity.this.taskState != 6) {
                                //调接口 删除任务
                                SdkLoaderAd.getInstance().removeDownLoadWakeUp(DownLoadTaskActivity.this.taskList.get(DownLoadTaskActivity.this.taskIndex).pkgName)
                                        .subscribe(new ResponseObserver<BaseResponse>(null) {
                                            @Override
                                            public void onFailure(Throwable t) {
                                                super.onFailure(t);
                                            }

                                            @Override
                                            public void onSuccess(BaseResponse response) {
                                                DownLoadTaskActivity.this.taskList.remove(DownLoadTaskActivity.this.taskIndex);
                                                adapter.notifyDataSetChanged();
                                            }
                                        });
                            } else {
                                DownLoadTaskActivity.this.sourceTasks.remove(DownLoadTaskActivity.this.taskIndex);
                                DownLoadTaskActivity.this.taskList.remove(DownLoadTaskActivity.this.taskIndex);
                                adapter.notifyDataSetChanged();

                                JsBridgeData data1 = new JsBridgeData("getTbsData");
                                webView.callHandler(data1.toJson());

                            }
                            // Set to 0 right away, without waiting for the server reply, so the
                            // next onResume schedules no trial check for this task.
                            DownLoadTaskActivity.this.taskState = 0;
                        }
                        break;
                }
            }
        });

        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (StringUtils.isEmpty(url)) return false;
                HashMap<String, String> params = new HashMap<>();
                // parseParams returns the part of the URL that is compared with the known scheme
                // and fills params with the query values. A state of 1 on tbsInit means the page
                // is ready to be asked for its task list.
                String scheme = UrlSchemeChecker.parseParams(url, params);
                switch (scheme) {
                    case "adsdk://tbsInit":
                        if (Integer.parseInt(params.get("state")) == 1) {
                            JsBridgeData jsBridgeData = new JsBridgeData("getTbsData");
                            webView.callHandler(jsBridgeData.toJson());
                        }
                        break;
                    default:
                        return super.shouldOverrideUrlLoading(view, url);
                }
                // Returning true keeps the web view from trying to load the adsdk URL itself.
                return true;
            }
        });

        // The page is loaded last, after the bridge handler and client are attached.
        webView.loadUrl(AdConfigData.getInstance().getConfig().tbsUrl);
    }

    /**
     * Set when the trial time has elapsed (rewardRunnable) or by the install listener's downloaded
     * callback. playCheckRunnable consumes it, and onInstalled clears it.
     */
    public boolean rewardPending;
    /**
     * Main-thread handler, created lazily in onResume. startPlayDelayed, onPause and checkOpen use
     * it, so they rely on a resume having happened first.
     */
    public Handler handler;
    public TaskStateDialog taskDialog;
    /**
     * Package of the app under trial. The install listener reports it to the receiver code, and
     * onInstalled uses it to drop the matching stored task.
     */
    public String pkgName;
    /**
     * Trial length in seconds, read again from the config playTime before each trial starts.
     */
    public int playSeconds;
    /**
     * Position of the active row, used as an index into both taskList and sourceTasks.
     */
    public int taskIndex;

    /**
     * 当前任务进度状态
     */
    public int taskState;

    /**
     * 安装市场拦截监听
     */
    public InstallMarketChecker marketInterceptor;

    /**
     * Set by the market checker callback, and read and cleared by the next onResume.
     */
    public boolean intercepted;

    /**
     * 待处理任务
     */
    public List<DownLoadTask> sourceTasks;

    /**
     * Rebuilds both lists from AdDownLoadTaskData, dropping page and wake-up tasks, then reloads
     * the wake-up tasks asynchronously. Page tasks only come back when the page next answers
     * getTbsData. taskList and the adapter are created once and afterwards cleared and refilled in
     * place, so the adapter keeps pointing at the same list object.
     */
    public final void refreshData2(boolean toRefreshData) {

        // Rows are bound again after this call and register their labels again, so labels from
        // earlier bindings stop ticking.
        countdownViews.clear();

        if (sourceTasks == null) {
            sourceTasks = new ArrayList<>();
        } else sourceTasks.clear();

        // toRefreshData is passed to refreshData before getData is read.
        AdDownLoadTaskData.getInstance().refreshData(toRefreshData);
        sourceTasks.addAll(AdDownLoadTaskData.getInstance().getData());

        if (taskList == null) {
            taskList = new ArrayList<>();
        }
        taskList.clear();
        taskList.addAll(sourceTasks);

        if (adapter == null) {
            adapter = new TaskAdapter(taskList);
            recyclerView.setAdapter(adapter);
        } else
            adapter.notifyDataSetChanged();

        loadWakeUpTasks();
    }

    /**
     * 唤醒任务
     */
    public final void loadWakeUpTasks() {
        // The response is appended to taskList, so this relies on taskList holding exactly
        // sourceTasks at the time of the reply. Each call appends whatever the server returns.
        SdkLoaderAd.getInstance().getDownLoadWakeUp().subscribe(new ResponseObserver<DownLoadWakeUpTask>(null) {
            @Override
            public void onFailure(Throwable t) {
                // A failed request shows the empty message only when no other task is listed.
                if (CollectionUtil.isEmpty(taskList)) {
                    findViewById(R.id.tv_no_task).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(DownLoadWakeUpTask response) {
                if (CollectionUtil.isNotEmpty(response.result)) {
                    taskList.addAll(response.result);
                    adapter.notifyDataSetChanged();

                    // A page view is logged for each section that has content.
                    SdkHit.appPageView("签到任务");
                }

                if (CollectionUtil.isNotEmpty(sourceTasks)) {

                    SdkHit.appPageView("高额下载任务");
                }

                // The empty message is shown after the wake-up tasks have been merged, so it only
                // appears when all three sources gave nothing.
                if (CollectionUtil.isEmpty(taskList)) {
                    findViewById(R.id.tv_no_task).setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Picks one of five placeholder icons uniformly. nextInt(5) yields 0 to 4, so the return after
     * the switch is there only for the compiler.
     */
    public final int randomDefaultIconRes() {
        Random random = new Random();
        int i = random.nextInt(5);
        switch (i) {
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
        }
        return R.mipmap.sdk_bg_app_no_icon_5;
    }

    /**
     * Returns true when usage access is granted. Otherwise it logs a page view, shows the
     * permission dialog and returns false; the dialog callback only logs a click.
     */
    public final boolean checkUsageAccess() {
        if (PermissionChecker.isUsageAccessDenied()) {
            SdkHit.appPageView("权限开启弹窗");
            new UsageStatsDialog(this, new BackCallback() {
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
     * Posted by startPlayDelayed. If it runs, none of onInstalled, playCheckRunnable or
     * returnRunnable removed it within the play time.
     */
    public Runnable rewardRunnable = new Runnable() {
        @Override
        public void run() {

            AppLogger.log("##==  isAddReward：true");
            rewardPending = true;
        }
    };

    /**
     * Converts seconds to milliseconds: a play time of 30 posts the runnable 30000 ms later. A
     * second call before the first post has run adds a second post, and removeCallbacks on
     * rewardRunnable clears both.
     */
    public final void startPlayDelayed(int timeout) {
        AppLogger.log("##==  startPlayRunnable");
        handler.postDelayed(rewardRunnable, timeout * 1000);
    }

    /**
     * Listener object passed to ReceiverApps.addApp and AppActivateService.launch, and removed
     * again by the market checker. Its methods read and write the activity's shared fields, mainly
     * pkgName, taskIndex, taskState and rewardPending.
     */
    public ActivateConfig installListener = new ActivateConfig() {
        @Override
        public boolean hasAward() {
            return true;
        }

        @Override
        public BackCallback downloadedCall() {
            // The returned callback only marks the reward as pending. processReward still runs
            // from playCheckRunnable on the next resume.
            return new BackCallback() {
                @Override
                public void back() {
                    rewardPending = true;
                }
            };
        }

        @Override
        public String packageName() {
            AppLogger.log("##==  packageName：" + pkgName);
            return pkgName;
        }

        @Override
        public void setPackageName(String packageName) {
            // Records the reported package on the active row and marks the row started (state 1,
            // taskState 1). The activity's pkgName is only set while it is empty, so the first
            // package reported stays the target until it is cleared.
            AppLogger.log("##==  setPackageName：");

            if (CollectionUtil.isEmpty(taskList)) return;

            taskList.get(taskIndex).pkgName = packageName;
            taskList.get(taskIndex).state = 1;
            taskList.get(taskIndex).taskState = 1;
            if (StringUtils.isEmpty(pkgName)) {
                AppLogger.log("##==  设置目标包名：" + packageName);
                pkgName = packageName;
            }
        }

        @Override
        public boolean isDownloaded() {
            return false;
        }

        @Override
        public int source() {
            return 0;
        }

        // Reports the current trial length in seconds.
        @Override
        public int interval() {
            return playSeconds;
        }

        @Override
        public void onInstalled() {

            // Installing a local package marks the row as installed, so after the notify its
            // button shows the retry label instead of the reward amount.
            if (taskState == 5) {
                SdkHit.appClickDownLoadTask("高额下载页", "install_finish", 2, taskList.get(taskIndex).adType);
                taskList.get(taskIndex).isInstall = true;
                adapter.notifyDataSetChanged();
            }
            if (taskState == 6) {
                SdkHit.appClickDownLoadTask("高额下载页", "install_finish", 2, taskList.get(taskIndex).adType);
            }

            AppLogger.log("##==  onInstalled：");
            // Any pending trial timer and pending reward are dropped on install, so a reward can
            // only come from a trial timed after the install.
            if (handler != null)
                handler.removeCallbacks(rewardRunnable);
            rewardPending = false;
            // A started task (1) moves to 3 when its install arrives; other states keep their
            // value.
            if (taskState == 1)
                taskState = 3;


            // The stored package task matching pkgName is removed, whatever the current state.
            AdDownLoadTaskData.getInstance().removeApkTaskByPkgName(pkgName);

            boolean hasCollection = false;
            int pos = 0;
            // When the active row is an ad task, the lists are searched for a row whose state
            // field is 5 and whose package equals pkgName. If one is found, it is removed from
            // both lists at that position, and taskIndex moves down by one when the removed row
            // was before it. For example, removing position 1 while taskIndex is 3 leaves
            // taskIndex at 2.
            if (taskList.get(taskIndex).cAdData != null) {
                for (int i = 0; i < taskList.size(); i++) {
                    if (taskList.get(i).state == 5) {
                        if (StringUtils.isEqual(pkgName, taskList.get(i).pkgName)) {
                            hasCollection = true;
                            pos = i;
                            break;
                        }
                    }
                }
            }
            if (hasCollection) {
                taskList.remove(pos);
                sourceTasks.remove(pos);
                if (pos < taskIndex) taskIndex--;
            }
        }
    };

    /**
     * The receiver is unregistered, and the timer is cancelled and nulled so no further ticks
     * reach the labels. The page flag is reset last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        AdCacheManager.getInstance().put("inDownLoadTask", false);
    }

    public ReceiverApps installReceiver;


    public void registerReceivers() {
        // Registers only once. Package broadcasts carry package data, so the filter needs the
        // package scheme to match added and replaced packages.
        if (installReceiver == null) {
            installReceiver = new ReceiverApps();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED); // 监听安装广播
            filter.addAction(Intent.ACTION_PACKAGE_REPLACED); // 监听替换广播
            filter.addDataScheme("package"); // 设置地址，只监听package类型的
            registerReceiver(installReceiver, filter);
        }

    }

    public void unregisterReceiver() {
        // Skips unregistering when initViews returned before registering.
        if (installReceiver != null)
            unregisterReceiver(installReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing both runnables on pause means a trial check only runs if the page stays in
        // front for 500 ms. returnRunnable only runs if nothing covered the page during its 2
        // seconds.
        handler.removeCallbacks(playCheckRunnable);
        handler.removeCallbacks(returnRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();


        // An app-market install detected since the last visit takes priority. The trial check and
        // the hint update are skipped on this resume.
        if (intercepted) {
            intercepted = false;

            SdkHit.appPageView("应用市场拦截弹窗");
            // Captured before the dialog is built, so its callback knows whether the local task
            // was already removed here, even if taskState changes in the meantime.
            final boolean localTaskRemoved = taskState == 5;

            if (taskState == 5) {

                // Completed package names are stored under DOWNLOAD_TASK_APKS by plain
                // concatenation with no separator; "a.b" followed by "c.d" gives "a.bc.d".
                String oldPkg = Pref.getString("DOWNLOAD_TASK_APKS", "");
                Pref.edit()
                        .putString("DOWNLOAD_TASK_APKS", oldPkg + sourceTasks.get(taskIndex).pkgName)
                        .apply();

                // The task leaves sourceTasks and the store, found there by its pos field, and
                // then refreshData2 rebuilds taskList, so taskList needs no separate edit here.
                DownLoadTask task = sourceTasks.remove(taskIndex);
                AdDownLoadTaskData.getInstance().remove(task.pos);

                refreshData2(true);
            }

            // The confirm callback removes the intercepted task if it was not a local package task
            // and then reloads. The close callback only logs.
            taskDialog = new TaskStateDialog(DownLoadTaskActivity.this, "安装异常提示", null, "检测到您从应用市场下载，将无法获得该任务奖励！", 0, "知道了", new BackCallback() {
                @Override
                public void back() {
                    SdkHit.appClick("应用市场拦截弹窗", "应用市场拦截弹窗");
                    DownLoadTask task = null;
                    // A local package task was already removed above; for other tasks the index is
                    // checked against each list's size before removal.
                    if (!localTaskRemoved && DownLoadTaskActivity.this.taskIndex < sourceTasks.size())
                        task = sourceTasks.remove(DownLoadTaskActivity.this.taskIndex);
                    // Both removals check taskIndex against the size of their list, so a list that
                    // has shrunk since the click is left alone.
                    if (!localTaskRemoved && DownLoadTaskActivity.this.taskIndex < taskList.size())
                        taskList.remove(DownLoadTaskActivity.this.taskIndex);
                    if (task != null) AdDownLoadTaskData.getInstance().remove(task.pos);
                    // Page tasks keep the current list and ask the page for a fresh one; all other
                    // tasks rebuild the lists.
                    if (taskState == 6) {
                        adapter.notifyDataSetChanged();
                        JsBridgeData data1 = new JsBridgeData("getTbsData");
                        DownLoadTaskActivity.this.webView.callHandler(data1.toJson());
                    } else {
                        refreshData2(true);
                    }


                }
            }, new BackCallback() {
                @Override
                public void back() {
                    SdkHit.appClick("应用市场拦截弹窗", "close");
                }
            });
            taskDialog.show();
        } else {
            if (handler == null)
                handler = new Handler();

            // Any active task gets a trial check 500 ms after the resume; state 0 means there is
            // nothing to check.
            if (taskState != 0)
                handler.postDelayed(playCheckRunnable, 500);

            // The hint becomes visible only when it was gone and usage access is denied; on every
            // other resume it is set to gone.
            if (explainView.getVisibility() == View.GONE && PermissionChecker.isUsageAccessDenied()) {
                explainView.setVisibility(View.VISIBLE);
                explainView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkUsageAccess();
                    }
                });
            } else explainView.setVisibility(View.GONE);
        }
    }

    /**
     * Posted 2 s after checkOpen when usage access is denied, and removed on pause. If it runs,
     * the page was not paused in between, so the task is marked as returned (3) and the trial
     * timer is cancelled.
     */
    public Runnable returnRunnable = new Runnable() {
        @Override
        public void run() {
            taskState = 3;

            if (handler != null) {
                handler.removeCallbacks(rewardRunnable);
            }
        }
    };


    public Runnable playCheckRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops the trial timer before deciding, so a late rewardRunnable cannot set
            // rewardPending after the decision has been made.
            if (handler != null && rewardRunnable != null) {
                AppLogger.log("##==  removeCallbacks");
                handler.removeCallbacks(rewardRunnable);
            }
            // A service instance cached under AppActivateService is stopped and its entry cleared,
            // ending the service started by checkOpen.
            if (AdCacheManager.getInstance().get("AppActivateService") != null) {
                ((Service) AdCacheManager.getInstance().get("AppActivateService")).stopSelf();
                AdCacheManager.getInstance().put("AppActivateService", null);
            }
            // The pending flag is consumed, so one trial leads to at most one processReward call.
            if (rewardPending) {
                rewardPending = false;
                processReward();
            } else {
                SdkHit.appPageView("重新试玩弹窗");
                taskDialog = new TaskStateDialog(DownLoadTaskActivity.this, "试玩时长不足", null, "时长不足，请重新试玩", 0, "重新试玩", new BackCallback() {
                    @Override
                    public void back() {
                        // The list may have changed before the button is pressed; an index past
                        // the end does nothing.
                        if (CollectionUtil.isEmpty(taskList) || taskIndex >= taskList.size())
                            return;

                        SdkHit.appClick("重新试玩弹窗", "重新试玩弹窗");

                        // taskState is set to 0 right after the dialog is shown. Unless something
                        // changes it before the button is pressed, the adType 1027 test is what
                        // selects web-page tasks here.
                        if (taskState == 6 || taskList.get(taskIndex).adType == 1027) {
                            if (ApkUtils.isInstalled(taskList.get(taskIndex).pkgName)) {
                                pkgName = taskList.get(taskIndex).pkgName;
                                SdkHit.appClickDownLoadTask("高额下载页", "open", 2, taskList.get(taskIndex).adType);
                                playSeconds = AdDownLoadTaskData.getInstance().getConfig().playTime;
                                DownLoadTaskActivity.this.taskState = 6;
                                JsBridgeData jsBridgeData = new JsBridgeData("tbsOpen");
                                jsBridgeData.put("packageName", taskList.get(taskIndex).pkgName);
                                webView.callHandler(jsBridgeData.toJson());
                            } else {
                                SdkHit.appClickDownLoadTask("高额下载页", "install", 2, taskList.get(taskIndex).adType);
                                JsBridgeData jsBridgeData = new JsBridgeData("tbsInstall");
                                jsBridgeData.put("key", taskList.get(taskIndex).tbsTaskInfo.key);
                                webView.callHandler(jsBridgeData.toJson());
                            }
                        } else {
                            // Rows with ad data get no action from this button. Other rows are
                            // launched with the trial timer, or installed with the install
                            // listener and market checker armed.
                            if (taskList.get(taskIndex).cAdData == null) {
                                if (ApkUtils.isInstalled(taskList.get(taskIndex).pkgName)) {
                                    pkgName = taskList.get(taskIndex).pkgName;
                                    SdkHit.appClickDownLoadTask("高额下载页", "open", 2, taskList.get(taskIndex).adType);
                                    ApkUtils.launchApp(taskList.get(taskIndex).pkgName);
                                    playSeconds = AdDownLoadTaskData.getInstance().getConfig().playTime;
                                    DownLoadTaskActivity.this.taskState = 5;
                                    startPlayDelayed(playSeconds);
                                } else {
                                    pkgName = taskList.get(taskIndex).pkgName;
                                    SdkHit.appClickDownLoadTask("高额下载页", "install", 2, taskList.get(taskIndex).adType);
                                    ApkUtils.installApk(taskList.get(taskIndex).path, DownLoadTaskActivity.this);
                                    playSeconds = AdDownLoadTaskData.getInstance().getConfig().playTime;
                                    DownLoadTaskActivity.this.taskState = 5;
                                    ReceiverApps.addApp(installListener);
                                    registerMarketIntercept();
                                }
                            }
                        }
                    }
                }, new BackCallback() {
                    @Override
                    public void back() {
                        SdkHit.appClick("重新试玩弹窗", "close");
                    }
                });
                taskDialog.show();
                // Reset after showing the dialog, so until the user retries no trial is pending
                // and the next resume posts no check.
                DownLoadTaskActivity.this.taskState = 0;
            }
        }
    };

    /**
     * Clears the flag, then restarts the existing checker or creates one. A detection sets
     * intercepted and detaches installListener, so the following onResume shows the intercept
     * dialog instead of a reward.
     */
    public final void registerMarketIntercept() {
        intercepted = false;
        if (marketInterceptor != null)
            marketInterceptor.restart();
        else {
            marketInterceptor = new InstallMarketChecker("", new InstallMarketChecker.MarketInterceptCallback() {
                @Override
                public void onIntercept() {
                    SdkHit.appClick("高额下载页", "应用市场拦截");
                    intercepted = true;
                    if (DownLoadTaskActivity.this.installListener != null)
                        ReceiverApps.removeApp(DownLoadTaskActivity.this.installListener);
                }
            });
        }
    }


    public TaskAdapter adapter;
    /**
     * Rows shown by the adapter: sourceTasks in order, then the wake-up tasks. The same list
     * object is the adapter's dataList.
     */
    public List<DownLoadTask> taskList;

    // The activity's state as TaskItemClickListener and its confirm callbacks (the row click of
    // another version) reach it.
    static void setTaskIndex(DownLoadTaskActivity activity, int index) { activity.taskIndex = index; }
    static int taskIndex(DownLoadTaskActivity activity) { return activity.taskIndex; }
    static void setPkgName(DownLoadTaskActivity activity, String pkgName) { activity.pkgName = pkgName; }
    static String getPkgName(DownLoadTaskActivity activity) { return activity.pkgName; }
    static void setPlaySeconds(DownLoadTaskActivity activity, int seconds) { activity.playSeconds = seconds; }
    static int getPlaySeconds(DownLoadTaskActivity activity) { return activity.playSeconds; }
    static void setTaskState(DownLoadTaskActivity activity, int state) { activity.taskState = state; }
    static List<DownLoadTask> getSourceTasks(DownLoadTaskActivity activity) { return activity.sourceTasks; }
    static List<DownLoadTask> getTasks(DownLoadTaskActivity activity) { return activity.taskList; }
    static TaskAdapter getAdapter(DownLoadTaskActivity activity) { return activity.adapter; }
    static BridgeWebView getWebView(DownLoadTaskActivity activity) { return activity.webView; }
    static void startPlayDelayed(DownLoadTaskActivity activity, int timeout) { activity.startPlayDelayed(timeout); }
    static void startMarketIntercept(DownLoadTaskActivity activity) { activity.registerMarketIntercept(); }


    /**
     * Requests the reward that matches the activity-wide taskState for the row at taskIndex.
     * States 5, 3 and 6 are finished install trials, 4 is a wake-up trial, and 1 is a started ad
     * task. taskState is only changed inside the response callbacks here, so at most one of the
     * three blocks starts a request per call.
     */
    public final void processReward() {
        // The row is read once at the start; the callbacks use this reference even if the lists
        // change before the reply arrives.
        DownLoadTask curTaskBean = taskList.get(taskIndex);

        if (taskState == 5 || taskState == 3 || taskState == 6) {
            // The package is recorded before the request, so it is kept whether the reward
            // succeeds or fails.
            String oldPkg = Pref.getString("DOWNLOAD_TASK_APKS", "");
            Pref.edit()
                    .putString("DOWNLOAD_TASK_APKS", oldPkg + curTaskBean.pkgName)
                    .apply();
            // Page tasks skip the expiry check. Other tasks that are past their timeout get the
            // expired reward instead, and this call stops here.
            if (taskState != 6) {
                /**
                 * 过期奖励
                 */
                if (tryExpiredReward(curTaskBean)) {
                    return;
                }
            }

            // The third argument is false because the task is not expired, and the fifth is false,
            // while the state-1 path passes true. The title is taken from the ad when there is
            // one, and otherwise from the app name.
            SdkLoaderAd.getInstance().addDownLoadTaskReward(0, curTaskBean.adType, false,
                    curTaskBean.pkgName, false, curTaskBean.cAdData == null ? curTaskBean.appName : curTaskBean.cAdData.getTitle()).subscribe(new ResponseObserver<RewardMessage>(null) {
                @Override
                public void onSuccess(RewardMessage response) {
                    SdkHit.appClickDownLoadTask("高额下载页", "试玩奖励发放", curTaskBean.cAdData != null ? 1 : 2, curTaskBean.adType);

                    RewardNotifier.showReward(DownLoadTaskActivity.this, response.gold, rewardName);

                    // The finished task leaves sourceTasks at taskIndex. taskList is brought in
                    // line either by the removal below for page tasks or by refreshData2 for the
                    // others.
                    DownLoadTask task = DownLoadTaskActivity.this.sourceTasks.remove(DownLoadTaskActivity.this.taskIndex);

                    if (DownLoadTaskActivity.this.taskState != 6)
                        AdDownLoadTaskData.getInstance().remove(task.pos);
                    if (curTaskBean.cAdData != null)
                        AdDownLoadTaskData.getInstance().removeAd(curTaskBean.adType);

                    // Each paid page task uses up one unit of the page download quota. Once the
                    // quota drops below 1, later getTbsData replies are ignored.
                    if (DownLoadTaskActivity.this.taskState == 6) {
                        AdDownLoadTaskData.getInstance().getConfig().adTypeConfig.ad_tbs.downloadRemain--;
                        DownLoadTaskActivity.this.taskList.remove(taskIndex);
                        adapter.notifyDataSetChanged();
                    } else {
                        // isFirstLoad is set so that the getTbsData reply requested below puts
                        // page tasks back at the front, as on the first load, since refreshData2
                        // has just dropped them.
                        DownLoadTaskActivity.this.isFirstLoad = true;
                        refreshData2(true);
                    }

                    JsBridgeData data1 = new JsBridgeData("getTbsData");
                    DownLoadTaskActivity.this.webView.callHandler(data1.toJson());

                    DownLoadTaskActivity.this.taskState = 0;
                }

                @Override
                public void onFailure(Throwable throwable) {
                    super.onFailure(throwable);

                    // On failure the task is still removed and the lists rebuilt, so the row is
                    // not offered again after a failed request.
                    DownLoadTask task = DownLoadTaskActivity.this.sourceTasks.remove(DownLoadTaskActivity.this.taskIndex);

                    if (DownLoadTaskActivity.this.taskState != 6)
                        AdDownLoadTaskData.getInstance().remove(task.pos);

                    refreshData2(true);
                    DownLoadTaskActivity.this.taskState = 0;
                }
            });

        }

        // Wake-up trial: the wake-up reward is requested for the package, and the lists are
        // rebuilt on success.
        if (taskState == 4) {
            SdkLoaderAd.getInstance().addDownLoadWakeUpReward(0, curTaskBean.pkgName).subscribe(new ResponseObserver<RewardMessage>(null) {
                @Override
                public void onSuccess(RewardMessage response) {
                    SdkHit.appClick("高额下载页", "签到奖励发放");
                    RewardNotifier.showReward(DownLoadTaskActivity.this, response.gold, rewardName);

                    refreshData2(true);

                    DownLoadTaskActivity.this.taskState = 0;
                }
            });
        }


        if (taskState == 1) {
            // 过期
            long overdue = System.currentTimeMillis() - curTaskBean.createTime;
            // timeout is in seconds and is compared in milliseconds. With a timeout of 600 and a
            // task created 700 s ago, overdue is 700000 ms, which is above 600000, so the expired
            // reward is requested; at 500 s the normal reward is requested.
            if (overdue > curTaskBean.config.timeout * 1000) {
                SdkLoaderAd.getInstance().addDownLoadTaskReward(0, curTaskBean.adType, true,
                        curTaskBean.pkgName, true, curTaskBean.cAdData == null ? curTaskBean.appName : curTaskBean.cAdData.getTitle()).subscribe(new ResponseObserver<RewardMessage>(null) {
                    @Override
                    public void onSuccess(RewardMessage response) {
                        SdkHit.appClickDownLoadTask("高额下载页", "过期奖励发放", 1, curTaskBean.adType);

                        // The dialog shows the amount granted for the expired task, followed by
                        // the reward unit.
                        taskDialog = new TaskStateDialog(DownLoadTaskActivity.this, "倒计时结束", Html.fromHtml("任务消失，获得<font color='#9C6148'>" + response.gold + rewardName + "</font>"), "请在指定时间内完成任务，否则无法获得高额奖励哦！", 0, "知道了", new BackCallback() {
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
                        taskDialog.show();

                        DownLoadTask task = DownLoadTaskActivity.this.sourceTasks.remove(taskIndex);

                        AdDownLoadTaskData.getInstance().remove(task.pos);
                        if (curTaskBean.cAdData != null)
                            AdDownLoadTaskData.getInstance().removeAd(curTaskBean.adType);

                        refreshData2(true);

                        DownLoadTaskActivity.this.taskState = 0;

                    }
                });
            } else {
                // Not yet expired: the normal reward, with the fifth argument true as in the
                // expired branch.
                SdkLoaderAd.getInstance().addDownLoadTaskReward(0, curTaskBean.adType, false,
                        curTaskBean.pkgName, true, curTaskBean.cAdData == null ? curTaskBean.appName : curTaskBean.cAdData.getTitle()).subscribe(new ResponseObserver<RewardMessage>(null) {
                    @Override
                    public void onSuccess(RewardMessage response) {
                        SdkHit.appClickDownLoadTask("高额下载页", "唤起奖励发放", 1, curTaskBean.adType);

                        RewardNotifier.showReward(DownLoadTaskActivity.this, response.gold, rewardName);

                        DownLoadTask task = DownLoadTaskActivity.this.sourceTasks.remove(taskIndex);

                        AdDownLoadTaskData.getInstance().remove(task.pos);
                        if (curTaskBean.cAdData != null)
                            AdDownLoadTaskData.getInstance().removeAd(curTaskBean.adType);


                        refreshData2(true);

                        DownLoadTaskActivity.this.taskState = 0;
                    }
                });
            }
        }
    }


    /**
     * 过期奖励处理
     */
    public final boolean tryExpiredReward(DownLoadTask curTaskBean) {
        // Returns true when the task is past its timeout and an expired-reward request has been
        // started, so the caller must not also request the normal reward. A null task or config
        // counts as not expired.
        if (curTaskBean == null) return false;
        if (curTaskBean.config == null) return false;
        // 过期
        long overdue = System.currentTimeMillis() - curTaskBean.createTime;
        // Same millisecond comparison as the state-1 path in processReward.
        if (overdue > curTaskBean.config.timeout * 1000) {
            SdkLoaderAd.getInstance().addDownLoadTaskReward(0, curTaskBean.adType, true,
                    curTaskBean.pkgName, false, curTaskBean.cAdData == null ? curTaskBean.appName : curTaskBean.cAdData.getTitle()).subscribe(new ResponseObserver<RewardMessage>(null) {
                @Override
                public void onSuccess(RewardMessage response) {
                    SdkHit.appClickDownLoadTask("高额下载页", "过期奖励发放", curTaskBean.cAdData != null ? 1 : 2, curTaskBean.adType);

                    SdkHit.appPageView("倒计时结束弹窗");
                    taskDialog = new TaskStateDialog(DownLoadTaskActivity.this, "倒计时结束", Html.fromHtml("任务消失，获得<font color='#9C6148'>" + response.gold + rewardName + "</font>"), "请在指定时间内完成任务，否则无法获得高额奖励哦！", 0, "知道了", new BackCallback() {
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
                    taskDialog.show();

                    // Removes the task at taskIndex as it is when the reply arrives, then takes it
                    // out of the store by its pos field.
                    DownLoadTask task = DownLoadTaskActivity.this.sourceTasks.remove(taskIndex);
                    AdDownLoadTaskData.getInstance().remove(task.pos);
                    if (curTaskBean.cAdData != null)
                        AdDownLoadTaskData.getInstance().removeAd(curTaskBean.adType);

                    Collections.shuffle(sourceTasks);
                    refreshData2(true);

                    DownLoadTaskActivity.this.taskState = 0;

                }
            });

            return true;
        }
        return false;
    }

    /**
     * Binds taskList rows. Sections are split by sourceTasks.size(): rows below that position are
     * download tasks, and rows from that position onward are wake-up tasks.
     */
    public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskViewHolder> {

        public List<DownLoadTask> dataList;
        public final DownLoadTaskActivity activity = DownLoadTaskActivity.this;

        static List<DownLoadTask> getDataList(TaskAdapter adapter) { return adapter.dataList; }

        public TaskAdapter(List<DownLoadTask> dataList) {
            this.dataList = dataList;
        }

        @NonNull
        @Override
        public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdk_item_ad_download_task, parent, false);
            return new TaskViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
            // The view holder is not recycled, so each holder stays with the position it was bound
            // for, along with the listeners and tags set below.
            holder.setIsRecyclable(false);

            // With 3 download tasks and 2 wake-up tasks, headers show at positions 0 and 3 and the
            // bottom bar at 2 and 4. With no download tasks, position 0 passes both header tests,
            // and the wake-up header text set further down is the one that remains.
            if (position == 0 || position == sourceTasks.size()) {
                DisplayUtils.makeVisibleAll(holder.titleTop, holder.titleTopDesc, holder.lineTop);
            } else {
                DisplayUtils.makeGone(holder.titleTop, holder.titleTopDesc, holder.lineTop);
            }

            if (position == dataList.size() - 1 || position == sourceTasks.size() - 1) {
                DisplayUtils.show(holder.bottomBar);
            } else {
                DisplayUtils.makeGone(holder.bottomBar);
            }
            // Only the first row gets the 100 dp top offset for its line; every other row uses 0.
            if (position == 0) {
                android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) holder.lineTop.getLayoutParams();
                params.topMargin = DisplayUtils.dpToPx(100);
                holder.lineTop.requestLayout();
            } else {
                android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) holder.lineTop.getLayoutParams();
                params.topMargin = 0;
                holder.lineTop.requestLayout();
            }
            if (position == 0 || position == sourceTasks.size()) {
                holder.titleTop.setText("试玩领奖");
                holder.titleTopDesc.setText("下载并试玩" + (AdDownLoadTaskData.getInstance().getConfig().playTime) + "秒即可领取奖励");
            }

            DownLoadTask task = dataList.get(position);

            if (position == sourceTasks.size()) {
                holder.titleTop.setText("签到领奖");
                holder.titleTopDesc.setText("试玩" + task.time + "秒即可领取奖励");
            }

            // Cleared first, so the letter placeholder only shows for rows that set it below.
            holder.iconText.setText("");
            RequestOptions options = new RequestOptions().transform(new RoundedCorners(12));
            // Icon and title come from the first source that applies, in this order: the ad data,
            // the downloaded package file (state 5), the page task info (state 6), or the
            // installed app. When the app is not installed, the title's first letter is shown over
            // a random placeholder.
            if (task.getCAdData() != null) {
                Glide.with(DownLoadTaskActivity.this).load(task.getCAdData().getImageUrl()).apply(options).into(holder.icon);
                holder.title.setText(task.getCAdData().getTitle());
                DisplayUtils.makeGone(holder.iconText);
            } else if (task.getTaskState() == 5) {
                ApkInfo info = ApkInfoParser.parseApkInfo(task.getPath(), DownLoadTaskActivity.this);
                // If the package file can't be parsed, binding stops here, and no click listener,
                // countdown or button text is set for this row.
                if (info == null) return;
                Glide.with(DownLoadTaskActivity.this).load(info.appIcon).apply(options).into(holder.icon);
                holder.title.setText(info.appName);
                dataList.get(position).appName = info.appName;
            } else if (task.getTaskState() == 6) {
                if (task.tbsTaskInfo != null) {
                    Glide.with(DownLoadTaskActivity.this).load(task.tbsTaskInfo.picSource).apply(options).into(holder.icon);
                }
                holder.title.setText(task.tbsTaskInfo.appName);
            } else {
                Drawable appIcon = ApkInfoParser.getAppIcon(AdSdk.instance().getContext(), task.getPackageName());
                if (appIcon != null) {
                    Glide.with(DownLoadTaskActivity.this).load(appIcon).apply(options).into(holder.icon);
                    holder.title.setText(ApkInfoParser.getAppName(AdSdk.instance().getContext(), task.getPackageName()));
                    DisplayUtils.makeGone(holder.iconText);
                } else {
                    if (task.getTitle() != null) {
                        holder.title.setText(task.getTitle());
                        holder.iconText.setText(String.valueOf(task.getTitle().charAt(0)));
                    }

                    holder.icon.setImageResource(randomDefaultIconRes());
                    DisplayUtils.show(holder.iconText);
                }
            }


            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets the shared taskIndex and playSeconds before any branch, because the
                    // callbacks that follow read them.
                    taskIndex = position;
                    playSeconds = AdDownLoadTaskData.getInstance().getConfig().playTime;

                    if (task.getTaskState() == 6) {
                        // 网页下载的应用，由网页完成安装或打开
                        if (ApkUtils.isInstalled(task.pkgName)) {
                            pkgName = task.pkgName;
                            SdkHit.appClickDownLoadTask("高额下载页", "open", 2, task.adType);
                            taskState = 6;
                            JsBridgeData jsBridgeData = new JsBridgeData("tbsOpen");
                            jsBridgeData.put("packageName", task.pkgName);
                            webView.callHandler(jsBridgeData.toJson());
                        } else {
                            // For an install, the page reports the result through tbsInstall,
                            // which sets taskState and arms the listeners.
                            SdkHit.appClickDownLoadTask("高额下载页", "install", 2, task.adType);
                            JsBridgeData jsBridgeData = new JsBridgeData("tbsInstall");
                            jsBridgeData.put("key", task.tbsTaskInfo.key);
                            webView.callHandler(jsBridgeData.toJson());
                        }
                    } else if (task.getTaskState() == 5) {
                        // 已下载的安装包：已安装则打开试玩，否则安装
                        if (ApkUtils.isInstalled(task.pkgName)) {
                            pkgName = task.pkgName;
                            SdkHit.appClickDownLoadTask("高额下载页", "open", 2, task.adType);
                            ApkUtils.launchApp(task.pkgName);
                            // Opening an installed package starts the trial timer at once.
                            // Installing registers the install listener and the market checker
                            // instead, and the timer waits for a later open.
                            taskState = 5;
                            startPlayDelayed(playSeconds);
                        } else {
                            pkgName = task.pkgName;
                            SdkHit.appClickDownLoadTask("高额下载页", "install", 2, task.adType);
                            ApkUtils.installApk(task.path, DownLoadTaskActivity.this);
                            taskState = 5;
                            ReceiverApps.addApp(installListener);
                            registerMarketIntercept();
                        }
                    } else if (task.state == 1) {
                        // 签到任务：到时间后由网页唤起应用
                        pkgName = task.pkgName;
                        // Wake-up row that is due. The page's tbsOpen reply sets taskState 4 and
                        // starts the timer, or deletes the task when the app is no longer
                        // installed.
                        JsBridgeData jsBridgeData = new JsBridgeData("tbsOpen");
                        jsBridgeData.put("packageName", task.pkgName);
                        webView.callHandler(jsBridgeData.toJson());
                    }
                }
            };

            // Rows with ad data, or with per-task state 0 or 1, take the ad branch further down.
            // All other rows are local packages (5), page tasks (6) or wake-up tasks.
            if (task.getTaskState() != 0 && task.getTaskState() != 1 && task.getCAdData() == null) {
                if (task.getTaskState() == 5) {
                    DisplayUtils.show(holder.states);

                    // Remaining seconds are the timeout minus the whole seconds elapsed. For
                    // example, a timeout of 3600 with 600000 ms since createTime gives 3000, which
                    // is shown and stored as the label's tag for the countdown timer.
                    if ((int) (task.config.timeout - (System.currentTimeMillis() - task.createTime) / 1000) > 0) {
                        holder.times.setText(DateUtils.formatCountdown((int) (task.config.timeout - (System.currentTimeMillis() - task.createTime) / 1000)));
                        holder.times.setTag((int) (task.config.timeout - (System.currentTimeMillis() - task.createTime) / 1000));

                        if (!countdownViews.contains(holder.times)) {
                            countdownViews.add(holder.times);
                        }

                    } else {
                        holder.times.setText("已过期");
                    }

                    holder.states.setText("已下载");
                    // An installed row offers a retry instead of showing the reward amount.
                    if(task.isInstall){
                        holder.gold.setText("重新试玩");
                    }else{
                        holder.gold.setText(MessageFormat.format("{0}" + rewardName, task.config.gold));
                    }
                    holder.gold.setBackgroundResource(R.drawable.bg_button_4777e1_to_355db6);
                    holder.itemView.setOnClickListener(listener);
                    // 已下载
                } else if (task.getTaskState() == 6) {
                    // Page tasks have no countdown, so their time label is emptied.
                    DisplayUtils.show(holder.states);
                    holder.times.setText("");
                    holder.states.setText("已下载");
                    if(task.isInstall){
                        holder.gold.setText("重新试玩");
                    }else{
                        holder.gold.setText(MessageFormat.format("{0}" + rewardName, task.config.gold));
                    }
                    holder.gold.setBackgroundResource(R.drawable.bg_button_4777e1_to_355db6);
                    holder.itemView.setOnClickListener(listener);
                } else {
                    // Wake-up rows show their own gold and trial time. Only state 1 gets the
                    // active button; other rows get a grey not-yet-due button. The listener is
                    // still attached, but for these rows it only acts when state is 1.
                    DisplayUtils.makeGone(holder.states);
                    holder.gold.setText(MessageFormat.format("{0}" + rewardName, dataList.get(position).gold));
                    holder.times.setText("试玩" + (task.time) + "秒领取奖励");

                    if (task.state != 1) {
                        holder.gold.setBackgroundResource(R.drawable.bg_button_c7c7c7);
                        holder.gold.setText("未到时间");
                    } else {
                        holder.gold.setBackgroundResource(R.drawable.bg_button_4777e1_to_355db6);
                    }
                    holder.itemView.setOnClickListener(listener);
                }
            } else {

                // 过期了
                if (task.config.timeout - (System.currentTimeMillis() - task.createTime) / 1000 > 0) {
                    // Same remaining-seconds formula as above; a task at or past its timeout shows
                    // as expired.
                    holder.times.setText(DateUtils.formatCountdown((int) (task.config.timeout - (System.currentTimeMillis() - task.createTime) / 1000)));
                    holder.times.setTag((int) (task.config.timeout - (System.currentTimeMillis() - task.createTime) / 1000));

                    if (!countdownViews.contains(holder.times)) {
                        countdownViews.add(holder.times);
                    }
                } else {
                    holder.times.setText("已过期");
                }

                holder.gold.setBackgroundResource(R.drawable.bg_button_4777e1_to_355db6);
                // Per-task state 1 means the task was started earlier, so the button asks the user
                // to continue; the state label is hidden in both cases.
                if (task.getTaskState() == 1) {
                    holder.states.setText("已安装");
                    DisplayUtils.makeGone(holder.states);
                    holder.gold.setText("继续试玩");
                } else {
                    DisplayUtils.makeGone(holder.states);
                    holder.gold.setText(MessageFormat.format("{0}" + rewardName, dataList.get(position).config.gold));
                }

                List<View> views = new ArrayList<>();
                views.add(holder.parentLayout);

                List<View> views2 = new ArrayList<>();
                views2.add(holder.parentLayout);

                // The row's parent layout is registered with the ad data in both view lists, and
                // its clicks are handled by the ad event listener below.
                task.getCAdData().registerClickView(DownLoadTaskActivity.this, DownLoadTaskActivity.this.container, views, views2);

                task.getCAdData().setAdEventListener(new AdEventListener() {
                    @Override
                    public void onAdClick(View view) {
                        AdEventListener.super.onAdClick(view);

                        // pkgName is cleared so that the next package reported to installListener
                        // becomes the target.
                        DownLoadTaskActivity.this.pkgName = "";
                        DownLoadTaskActivity.this.taskIndex = position;
                        // Each callback looks the row up again from its position at bind time and
                        // does nothing when that row is off screen.
                        task.getCAdData().setDownLoadListener(new AdDownloadListener() {
                            @Override
                            public void onDownloading(long max, long current) {
                                AdDownloadListener.super.onDownloading(max, current);

                                View itemView = layoutManager.findViewByPosition(position);
                                if (itemView == null) return;
                                ProgressBar progressBar = itemView.findViewById(R.id.pb_dl_task);
                                ImageView imageView = itemView.findViewById(R.id.iv_bg_blue);
                                RelativeLayout parentLayout = itemView.findViewById(R.id.rl_parent_dl_task);

                                // The first progress event expands the row only if the bar is
                                // still hidden, using the same sizes as onDownLoadStart: a 107 dp
                                // background, a 95 dp body and 15 dp bottom padding.
                                if (progressBar.getVisibility() == View.GONE) {
                                    progressBar.setVisibility(View.VISIBLE);
                                    progressBar.setProgress(0);
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                                    params.height = DisplayUtils.dpToPx(107);
                                    imageView.requestLayout();
                                    FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) parentLayout.getLayoutParams();
                                    params2.height = DisplayUtils.dpToPx(95);
                                    parentLayout.setPadding(0, 0, 0, DisplayUtils.dpToPx(15));
                                    parentLayout.requestLayout();
                                }


                                // Percentage from byte counts, computed in long: 50 of 200 gives
                                // (50*100)/200 = 25.
                                if (current == 0)
                                    progressBar.setProgress(0);
                                else progressBar.setProgress((int) ((current * 100) / max));
                            }

                            @Override
                            public void onDownloadFinished() {
                                AdDownloadListener.super.onDownloadFinished();

                                View itemView = layoutManager.findViewByPosition(position);
                                if (itemView == null) return;
                                ProgressBar progressBar = itemView.findViewById(R.id.pb_dl_task);
                                ImageView imageView = itemView.findViewById(R.id.iv_bg_blue);
                                RelativeLayout parentLayout = itemView.findViewById(R.id.rl_parent_dl_task);

                                // Collapses the row back to the 92 dp background and the 80 dp
                                // body with no padding.
                                progressBar.setVisibility(View.GONE);
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                                params.height = DisplayUtils.dpToPx(92);
                                imageView.requestLayout();
                                FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) parentLayout.getLayoutParams();
                                params2.height = DisplayUtils.dpToPx(80);
                                parentLayout.setPadding(0, 0, 0, 0);
                                parentLayout.requestLayout();

                                // The market checker is armed once the download finishes.
                                registerMarketIntercept();
                            }

                            @Override
                            public void onDownLoadStart(String url, String appName) {
                                AdDownloadListener.super.onDownLoadStart(url, appName);

                                View itemView = layoutManager.findViewByPosition(position);
                                if (itemView == null) return;
                                ProgressBar progressBar = itemView.findViewById(R.id.pb_dl_task);
                                ImageView imageView = itemView.findViewById(R.id.iv_bg_blue);
                                RelativeLayout parentLayout = itemView.findViewById(R.id.rl_parent_dl_task);

                                progressBar.setVisibility(View.VISIBLE);
                                progressBar.setProgress(0);
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                                params.height = DisplayUtils.dpToPx(107);
                                imageView.requestLayout();
                                FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) parentLayout.getLayoutParams();
                                params2.height = DisplayUtils.dpToPx(95);
                                parentLayout.setPadding(0, 0, 0, DisplayUtils.dpToPx(15));
                                parentLayout.requestLayout();
                            }
                        });

                        SdkHit.appClickDownLoadTask("高额下载页", "open", 1, task.adType);
                        // 过期
                        long overdue = System.currentTimeMillis() - task.createTime;
                        // Elapsed time is compared in whole seconds. With a timeout of 600, 600999
                        // ms elapsed gives 600, which is not above 600, so the task is not
                        // expired.
                        if (overdue / 1000 > task.config.timeout) {
                            SdkHit.appPageView("倒计时结束弹窗");
                            new TaskStateDialog(DownLoadTaskActivity.this, "倒计时结束", null, "请在指定时间内完成任务，否则无法获得高额奖励哦！", 0, "知道了", new BackCallback() {
                                @Override
                                public void back() {
                                    SdkHit.appClick("倒计时结束弹窗", "倒计时结束弹窗");
                                }
                            }, new BackCallback() {
                                @Override
                                public void back() {
                                    SdkHit.appClick("倒计时结束弹窗", "close");
                                }
                            }).show();

                            // Detaches the download listener so progress no longer reaches this
                            // row.
                            task.getCAdData().setDownLoadListener(null);

                            // The row is removed only if the same position still holds ad data.
                            // sourceTasks is indexed with taskIndex, which was set to this
                            // position when the click arrived.
                            if (position < dataList.size() && dataList.get(position).cAdData != null) {
                                DownLoadTask task = DownLoadTaskActivity.this.sourceTasks.remove(taskIndex);
                                AdDownLoadTaskData.getInstance().remove(task.pos);
                                taskList.remove(position);
                            }

                            refreshData2(true);
                            return;
                        }

                        // The per-task state picks the next step. State 0 starts an open check.
                        // States 1 and 4 resume a trial: 4 maps to activity state 1 and 1 maps to
                        // activity state 3, and then the timer starts.
                        if (task.taskState == 0) {
                            playSeconds = AdDownLoadTaskData.getInstance().getConfig().playTime;
                            checkOpen();
                        } else if (task.taskState == 1 || task.taskState == 4) {
                            if (task.taskState == 4) {
                                taskState = 1;
                            }
                            if (task.taskState == 1) {
                                taskState = 3;
                            }
                            DownLoadTaskActivity.this.pkgName = task.pkgName;
                            playSeconds = AdDownLoadTaskData.getInstance().getConfig().playTime;
                            startPlayDelayed(DownLoadTaskActivity.this.playSeconds);
                        }
                    }
                });
                // The impression is recorded on every bind of an ad row, including binds caused by
                // notifyDataSetChanged.
                task.getCAdData().recordImpression(holder.parentLayout);
            }

            // For a title containing Chinese with more than 5 characters, the state label is
            // pulled 3 dp to the left; other titles keep a 6 dp margin.
            if(holder.states.getVisibility() == View.VISIBLE){
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.states.getLayoutParams();
                if (StringUtils.hasChinese(holder.title.getText().toString())) {
                    if (holder.title.getText().toString().length() > 5) {
                        params.leftMargin = DisplayUtils.dpToPx(-3);
                    } else {
                        params.leftMargin = DisplayUtils.dpToPx(6);
                    }
                } else {
                    params.leftMargin = DisplayUtils.dpToPx(6);
                }
                holder.states.requestLayout();
            }

            // Hidden on every bind; only the download callbacks show it again.
            holder.progressBar.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        public class TaskViewHolder extends RecyclerView.ViewHolder {
            public TextView titleTop, titleTopDesc, title, states, times, gold;
            public ImageView icon;
            public LinearLayout bottomBar;
            public RelativeLayout parentLayout;
            public View lineTop;
            public TextView iconText;

            public ProgressBar progressBar;

            public TaskViewHolder(@NonNull View itemView) {
                super(itemView);
                titleTop = itemView.findViewById(R.id.tv_title_top_dl_task);
                titleTopDesc = itemView.findViewById(R.id.tv_title_top_des_task);
                title = itemView.findViewById(R.id.tv_title_dl_task);
                states = itemView.findViewById(R.id.tv_states_dl_task);
                times = itemView.findViewById(R.id.tv_times_dl_task);
                icon = itemView.findViewById(R.id.iv_icon_dl_task);
                ImageView bgBlue = itemView.findViewById(R.id.iv_bg_blue);
                bottomBar = itemView.findViewById(R.id.iv_bg_blue_bottom);
                lineTop = itemView.findViewById(R.id.view_line_top);
                gold = itemView.findViewById(R.id.tv_gold_dl_task);
                parentLayout = itemView.findViewById(R.id.rl_parent_dl_task);
                FrameLayout frameLayout = itemView.findViewById(R.id.container_dl_task);

                iconText = itemView.findViewById(R.id.tv_icon_dl_task);
                progressBar = itemView.findViewById(R.id.pb_dl_task);

                // Set in the constructor as well, so the holder is non-recyclable from creation
                // and not only after its first bind.
                this.setIsRecyclable(false);
            }
        }

    }

    /**
     * Decides what happened after an ad task was opened. Without usage access the foreground app
     * is not read: it assumes a trial started (state 1), starts the timer, and lets returnRunnable
     * mark a return if the page is still in front after 2 s.
     */
    public void checkOpen() {
        if (PermissionChecker.isUsageAccessDenied()) {
            taskState = 1;
            startPlayDelayed(playSeconds);
            handler.postDelayed(returnRunnable, 2000);
            ReceiverApps.addApp(installListener);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // After 1 s the foreground package is read. An installer or this app on top
                    // means state 3, with pkgName cleared so the install listener can fill it, and
                    // the market checker armed when an installer is showing. Any other package is
                    // taken as the opened app: it becomes the row's package, the row moves to 4,
                    // the activity to 1, and AppActivateService is started with the listener.
                    String topPkg = ApkInfoParser.getTopPackage();
                    AppLogger.log("##==  getTopPackage：" + topPkg);

                    // && binds before ||, so the test is "not null and ends with packageinstaller"
                    // or "equals this app's package".
                    if (topPkg != null && topPkg.endsWith("packageinstaller") || StringUtils.isEqual(topPkg, AdSdk.instance().getContext().getPackageName())) {
                        if (topPkg.endsWith("packageinstaller")) {
                            registerMarketIntercept();
                        }
                        taskState = 3;
                        pkgName = "";
                        ReceiverApps.addApp(installListener);
                    } else {
                        taskList.get(taskIndex).pkgName = topPkg;
                        taskList.get(taskIndex).taskState = 4;
                        taskState = 1;
                        pkgName = topPkg;
                        AppActivateService.launch(installListener);
                    }
                }
            }, 1000);
        }
    }

}
