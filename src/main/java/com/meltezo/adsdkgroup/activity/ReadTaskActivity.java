/*
 * Hosts a reward-for-reading web page. It loads the task's click URL, decides when the reader has
 * earned the reward, and reports the result to the SDK server and to the callback cached under
 * "readTaskCall". When the task's openType is not 2, a Handler posts completeTask after the read
 * time, either at once or, for twice-jump tasks, once a page load or link happens at least 5 s
 * after init. When openType is 2, a ReadTaskController is fed link clicks and swipes and calls
 * back on completion; in reward mode with clickEarnType 2, a 31 s countdown gates closing and
 * fires the cached "zkReward" listener. rewardSent lets completeTask pay out once, and onDestroy
 * reports failure if nothing was sent.
 */
package com.meltezo.adsdkgroup.activity;

import com.meltezo.adsdkgroup.model.cache.AdCacheManager;
import a1.UrlSchemeChecker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltezo.adsdkgroup.R;
import com.meltezo.adsdkgroup.hit.SdkHit;
import com.meltezo.adsdkgroup.loader.ResponseObserver;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.loader.convert.BaseResponse;
import com.meltezo.adsdkgroup.model.task.ReadTask;
import com.meltezo.adsdkgroup.model.video.CAdRewardZK;
import app.toolkit.DisplayUtils;
import com.meltezo.adsdkgroup.view.TaskWallDialog;
import com.meltezo.adsdkgroup.view.jsbridge.BridgeWebView;
import com.tencent.smtt.sdk.WebView;

import callback.BackCallback;
import util.StringUtils;
import toolkit.ToastUtils;

import g1.ReadTaskController;

import java.util.HashMap;
import java.util.Map;

import callback.TaskCallback;

public class ReadTaskActivity extends BrowserBaseActivity {

    /**
     * Task deserialized from the "data" extra; init finishes the activity when it is absent, and
     * the rest of the class then uses it without null checks.
     */
    public ReadTask task;
    public int readTimeSeconds;
    /**
     * Seconds before completeTask is posted; copied from task.readTime, like readTimeSeconds,
     * which goes to the controller instead.
     */
    public int readDelaySeconds;
    /**
     * Seconds before the twice-jump hint toast; fixed at 3, so with a read time of 10 the hint
     * asks for 7 more seconds.
     */
    public int hintDelaySeconds;
    public String rewardText;
    public String adIdText;
    /**
     * openTypeTwo selects the controller-driven flow (task.openType == 2); rewardSent is set by
     * the first completeTask call or by the countdown reaching zero, and blocks any later payout.
     */
    public boolean openTypeTwo, rewardSent;
    public Handler handler;//用于任务倒计时
    public Runnable completeRunnable;
    public Runnable hintRunnable;
    public String pageTitle;
    public String detail;
    public String firstUrl;
    public String creditName;

    // openTypeTwo 模式下是否尚未记录第一次加载的链接
    public boolean firstLoadPending = true;
    /**
     * Time of the last counted link click, so that at most one click per second reaches the
     * controller.
     */
    public long lastUrlClickTime;
    /**
     * Stays true for the first 3 s of an openTypeTwo task; while true, link clicks are not passed
     * to the controller.
     */
    public boolean rewardGateOpen = true;
    /**
     * Each counted URL is stored as both key and value; onDestroy clears it.
     */
    public Map<String, String> clickedUrls = new HashMap<>();
    public ReadTaskController taskController;
    /**
     * Time of the last onPageFinished call; finishes less than 500 ms apart are treated as one
     * page for reporting.
     */
    public long lastPageFinishTime;
    public boolean twiceJump;
    public int jumpTimes;
    public String title;
    /**
     * From the "isTask" extra; makes completeTask report through changeState instead of
     * addReadTaskReward.
     */
    public boolean taskMode;
    /**
     * True for the first 5 s of a non-openTypeTwo task; twice-jump tasks start their read timer
     * only on a page load or link after it turns false. In the openTypeTwo flow it never turns
     * false, so that timer is never posted there.
     */
    public boolean readDelayPassed = true;
    /**
     * Set once the twice-jump read timer is posted, so later navigations don't post it again and
     * the hints stop asking for a click.
     */
    public boolean timerStarted;
    /**
     * Set when the reward request succeeds, in only-task mode, or in onDestroy; lets back and
     * close exit without a hint and suppresses the failure toast.
     */
    public boolean taskDone;
    /**
     * From "isOnlyTask"; completeTask then only notifies the local callback with 0 and sends no
     * server request.
     */
    public boolean onlyTaskMode = false;
    /**
     * From "isReward"; back and close then follow the countdown, and the controller's completion
     * no longer calls completeTask.
     */
    public boolean rewardMode;
    /**
     * Runs with no practical end and ticks once per second. Each tick decrements countdownSeconds;
     * the tick that finds it at zero or below cancels the timer, reports video completion to the
     * cached "zkReward" listener and marks the reward sent. From 31 that is 31 decrements plus one
     * more tick.
     */
    public CountDownTimer countdownTimer = new CountDownTimer(Long.MAX_VALUE, 1000l) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (countdownSeconds <= 0) {
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                    countdownTimer = null;
                }
                if (AdCacheManager.getInstance().get("zkReward") != null) {
                    CAdRewardZK adRewardZK = (CAdRewardZK) AdCacheManager.getInstance().get("zkReward");
                    if (adRewardZK != null && adRewardZK.getRewardVideoAdListener() != null)
                        adRewardZK.getRewardVideoAdListener().onVideoComplete();
                    // Set only when a "zkReward" entry is cached, so without one the close button
                    // keeps showing the exit warning.
                    rewardSent = true;
                }
                return;
            }
            countdownSeconds--;
        }

        @Override
        public void onFinish() {
        }
    };
    // 倒计时秒数
    public int countdownSeconds;
    /**
     * When an external app was last launched for a non-web link; onStart clears it.
     */
    public long lastLaunchTime;
    /**
     * Start of the current page's viewing period, used for the dwell time in the next page report;
     * 0 until the first page finishes.
     */
    public long pageStartTime;
    /**
     * Deepest scroll offset on the current page, reset after each page report; tracked only in the
     * non-openTypeTwo flow.
     */
    public int maxScrollY;
    public float touchDownY;
    /**
     * Sum over touch releases of down Y minus up Y, so upward swipes add and downward swipes
     * subtract.
     */
    public float scrollAccum;
    /**
     * Set by the first back or close press that only shows a hint; the next press exits.
     */
    public boolean backHintShown;
    /**
     * Page height reported by HeightJsBridge, converted from dp to pixels; 0 until a positive
     * value arrives.
     */
    public int contentHeight;

    @Override
    public void init() {
        super.init();
        task = (ReadTask) getIntent().getSerializableExtra("data");
        taskMode = getIntent().getBooleanExtra("isTask", false);
        if (task == null) {
            finish();
            return;
        }
        rewardMode = getIntent().getBooleanExtra("isReward", false);
        onlyTaskMode = getIntent().getBooleanExtra("isOnlyTask", false);
        adIdText = task.adId + "";
        clickUrl = task.clkUrl;
        openTypeTwo = task.openType == 2;
        detail = task.detail;
        title = task.title;
        twiceJump = task.twiceJump;
        jumpTimes = task.jumpTimes;
        hintDelaySeconds = 3;
        readTimeSeconds = task.readTime;
        rewardText = task.rewardGold + "";
        readDelaySeconds = task.readTime;
        creditName = task.creditName;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        lp.bottomMargin = DisplayUtils.dpToPx(50);
        webView.requestLayout();

        if (StringUtils.isNotEmpty(clickUrl)) {
            webView.loadUrl(clickUrl);
        }
        if (!TextUtils.isEmpty(detail)) {
            ToastUtils.show(detail);
        } else if (!rewardMode) {
            ToastUtils.show("在页面认真阅读" + readDelaySeconds + "秒，即可获得" + rewardText + creditName + "奖励");
        }
        // Exposes HeightJsBridge as window.meltezo so onPageFinished can get the page height back.
        webView.addJavascriptInterface(new HeightJsBridge(), "meltezo");
        handler = new Handler();
        if (!openTypeTwo) {//不是openTypeTwo
            completeRunnable = new Runnable() {
                public void run() {
                    completeTask();
                }
            };
            // Twice-jump tasks don't start the timer here; onPageFinished or
            // shouldOverrideUrlLoading posts it after the 5 s window below.
            if (!twiceJump)
                handler.postDelayed(completeRunnable, readDelaySeconds * 1000);
            // Records the deepest vertical scroll, later turned into a scroll percentage for the
            // page report.
            webView.setOnScrollChangedListener(new BridgeWebView.OnScrollChangedListener() {
                @Override
                public void onScrollChanged(int x, int y, int oldX, int oldY) {
                    if (y > maxScrollY) {
                        maxScrollY = y;
                    }
                }
            });

            if (twiceJump) {
                hintRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Skipped if the reader has already navigated and the timer is running.
                        if (!timerStarted) {
                            ToastUtils.show("点击您喜欢的内容继续阅读" + (readDelaySeconds - hintDelaySeconds) + "秒即可获得奖励");
                        }
                    }
                };
                handler.postDelayed(hintRunnable, hintDelaySeconds * 1000);
            }

            // After 5 s readDelayPassed becomes false, which arms the twice-jump timer for the
            // next navigation.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    readDelayPassed = false;
                }
            }, 5000L);

        } else {
            // Opens click counting after 3 s, so navigations during the initial load are not
            // counted as clicks.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rewardGateOpen = false;
                }
            }, 3000);
            // The controller receives the body view, the required jump count, the reward parsed as
            // an int and the read time.
            taskController = ReadTaskController.create(this, vBodyView, jumpTimes, Integer.valueOf(rewardText), readTimeSeconds);
            taskController.setTaskMode(taskMode);
            if (rewardMode) {
                taskController.setRewardMode(rewardMode, 31);
            }
            // In reward mode, completion is left to the countdown and the close button rather than
            // completeTask.
            taskController.setCompleteCallback(new ReadTaskController.CompleteCallback() {
                @Override
                public void onComplete() {
                    if (!rewardMode) completeTask();
                }
            });
            taskController.setCreditName(creditName);
            // One-element array so the anonymous listener can change it; true once the controller
            // has been started.
            final boolean[] pause = {false};
            // clickEarnType 2 needs no swiping: the controller starts at once, and the touch
            // listener below is never installed.
            if (task.clickEarnType == 2) {
                taskController.setScrollRequired(false);
                taskController.setActiveTime(System.currentTimeMillis());
                taskController.start();
                if (rewardMode) addCloseTimeView();
                return;
            }
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        touchDownY = event.getY();
                    }
                    // An upward swipe (down at y 800, up at y 300) starts the controller the first
                    // time and refreshes its active time after that; downward or zero-distance
                    // releases do neither.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        scrollAccum += touchDownY - event.getY();
                        if (!pause[0]) {
                            if (touchDownY > event.getY()) {
                                taskController.start();
                                pause[0] = true;
                            }
                        } else {
                            if (touchDownY - event.getY() > 0) {
                                taskController.setActiveTime(System.currentTimeMillis());
                            }
                        }
                    }
                    // Returning false leaves the touch to the web view, so scrolling still works.
                    return false;
                }
            });
        }
    }

    /**
     * Pays out at most once: rewardSent is set before any request, so a second call returns
     * immediately even if the first request failed. taskDone becomes true only on success or in
     * only-task mode.
     */
    public final void completeTask() {
        if (rewardSent) return;
        rewardSent = true;
        if (onlyTaskMode) {
            ToastUtils.show("你已完成任务");
            TaskCallback mTaskCallAdapter = (TaskCallback) AdCacheManager.getInstance().get("readTaskCall");
            if (mTaskCallAdapter != null) {
                mTaskCallAdapter.onReward(0);
            }
            taskDone = true;
            return;
        }
        if (taskMode) {
            // Task mode reports through changeState and passes 0 to the callback; the branch below
            // requests rewardGold and passes that amount.
            SdkLoaderAd.getInstance().changeState(task.adId, task.posId).subscribe(new ResponseObserver<BaseResponse>(null) {
                @Override
                public void onFailure(Throwable e) {
                    super.onFailure(e);
                }

                @Override
                public void onSuccess(BaseResponse o) {
                    SdkHit.readTaskHit("reward", adIdText);
                    taskDone = true;
                    ToastUtils.show("你已完成任务");
                    TaskCallback mTaskCallAdapter = (TaskCallback) AdCacheManager.getInstance().get("readTaskCall");
                    if (mTaskCallAdapter != null) {
                        mTaskCallAdapter.onReward(0);
                    }
                }
            });
        } else {
            SdkLoaderAd.getInstance().addReadTaskReward(task.adId, task.rewardGold, task.posId).subscribe(new ResponseObserver<BaseResponse>(null) {
                public void onFailure(Throwable e) {
                    super.onFailure(e);
                }

                public void onSuccess(BaseResponse o) {
                    SdkHit.readTaskHit("reward", adIdText);
                    taskDone = true;
                    ToastUtils.show("你已完成任务");
                    TaskCallback mTaskCallAdapter = (TaskCallback) AdCacheManager.getInstance().get("readTaskCall");
                    if (mTaskCallAdapter != null) {
                        mTaskCallAdapter.onReward(task.rewardGold);
                    }
                }
            });
        }
    }

    /**
     * In the openTypeTwo flow the controller's exit dialog decides, and both answers destroy the
     * web view and finish; otherwise the activity finishes directly.
     */
    public final void exitWithConfirm() {
        if (openTypeTwo) {
            taskController.showExitDialog(new ReadTaskController.ExitCallback() {
                @Override
                public void onConfirm() {
                    if (webView != null) webView.destroy();
                    finish();
                }

                @Override
                public void onCancel() {
                    if (webView != null) webView.destroy();
                    finish();
                }
            }, true);
        } else {
            finish();
        }
    }

    /**
     * Appends a close bar to the body and starts the countdown. Closing after the countdown
     * reports onAdClose; closing before it asks for confirmation and reports onVideoSkip if the
     * reader leaves.
     */
    public final void addCloseTimeView() {
        View closeTimeView = LayoutInflater.from(this).inflate(R.layout.sdk_view_close_time, null);
        // Index -1 appends at the end; width match_parent, height wrap_content.
        vBodyView.addView(closeTimeView, -1, new ViewGroup.LayoutParams(-1, -2));
        TextView tvClose = (TextView) closeTimeView.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rewardSent) {
                    CAdRewardZK adRewardZK = (CAdRewardZK) AdCacheManager.getInstance().get("zkReward");
                    if (adRewardZK != null && adRewardZK.getRewardVideoAdListener() != null)
                        adRewardZK.getRewardVideoAdListener().onAdClose();
                    if (webView != null) {
                        webView.destroy();
                    }
                    finish();
                } else {
                    TaskWallDialog taskWallDialog = new TaskWallDialog(ReadTaskActivity.this)
                            .setStyle(TaskWallDialog.STYLE_TWO_BUTTON);
                    taskWallDialog.setTitleStr(new SpannableString("现在退出不能获得奖励哦"));
                    taskWallDialog.setLeftBtStr("去意已决");
                    taskWallDialog.setRightBtStr("继续阅读");
                    taskWallDialog.show();
                    taskWallDialog.setLeftClickCall(new BackCallback() {
                        @Override
                        public void back() {
                            CAdRewardZK adRewardZK = (CAdRewardZK) AdCacheManager.getInstance().get("zkReward");
                            if (adRewardZK != null && adRewardZK.getRewardVideoAdListener() != null)
                                adRewardZK.getRewardVideoAdListener().onVideoSkip();
                            if (webView != null) {
                                webView.destroy();
                            }
                            finish();
                        }
                    });
                    // Continuing to read and dismissing the dialog both leave the activity open.
                    taskWallDialog.setRightClickCall(new BackCallback() {
                        @Override
                        public void back() {
                        }
                    });
                    taskWallDialog.setCloseCall(new BackCallback() {
                        @Override
                        public void back() {
                        }
                    });
                }
            }
        });
        // Set before start, because the first tick already checks it against zero.
        countdownSeconds = 31;
        countdownTimer.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void handleBack() {
        if (rewardMode) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                if (countdownSeconds <= 0) {
                    CAdRewardZK adRewardZK = (CAdRewardZK) AdCacheManager.getInstance().get("zkReward");
                    if (adRewardZK != null && adRewardZK.getRewardVideoAdListener() != null)
                        adRewardZK.getRewardVideoAdListener().onAdClose();
                    if (webView != null) {
                        webView.destroy();
                    }
                    finish();
                }
            }
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
            // closeView is wired only once, the first time back navigates inside the page, and
            // then uses the same hint-then-exit rule.
            if (closeView == null) {
                closeView = findViewById(R.id.actionbar_close);
                closeView.setEnabled(true);
                closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (openTypeTwo) {
                            exitWithConfirm();
                        } else {
                            if (backHintShown || taskDone) {
                                exitWithConfirm();
                                // Outside openTypeTwo, exitWithConfirm finishes directly, then the
                                // web view is destroyed.
                                webView.destroy();
                            } else {
                                backHintShown = true;
                                if (twiceJump && !timerStarted) {
                                    ToastUtils.show("点击您喜欢的内容继续阅读就可以获得" + rewardText + creditName);
                                } else {
                                    ToastUtils.show("继续阅读就可以获得" + rewardText + creditName);
                                }
                            }
                        }
                    }
                });
                if (closeView != null) {
                    closeView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (openTypeTwo || backHintShown || taskDone) {
                exitWithConfirm();
            } else {
                backHintShown = true;
                if (twiceJump && !timerStarted) {
                    ToastUtils.show("点击您喜欢的内容继续阅读就可以获得" + rewardText + creditName);
                } else {
                    ToastUtils.show("继续阅读就可以获得" + rewardText + creditName);
                }
            }
        }
    }

    @Override
    public boolean onReceivedTitle(WebView view, String title) {
        if (StringUtils.isEmpty(title)) {
            return false;
        } else {
            titleView.setText(this.title);
            return true;
        }
    }

    @Override
    public boolean onPageFinished(WebView view, String title) {
        if (!readDelayPassed && twiceJump && !timerStarted) {
            timerStarted = true;
            handler.postDelayed(completeRunnable, readDelaySeconds * 1000);
        }
        String url = view.getUrl();
        if (openTypeTwo && firstLoadPending) {
            firstUrl = url;
            firstLoadPending = false;
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastPageFinishTime > 500) {
            // Titles ending in .apk are not kept as the page title.
            if (!title.endsWith(".apk")) {
                pageTitle = title;
            }
            // 通过 JS 回调 height() 获取页面内容高度
            webView.loadUrl("javascript:window.meltezo.height(document.body.offsetHeight);");
            if (pageStartTime > 0) {
                // Scroll depth is a percentage: maxScrollY 600 over contentHeight 2000 gives 30,
                // and -1 marks an unknown height. It is sent only once pageStartTime is set, that
                // is, from the second reported finish on.
                SdkHit.readTaskHit("open", adIdText, title, System.currentTimeMillis() - pageStartTime, contentHeight, contentHeight == 0 ? -1 : maxScrollY * 100 / contentHeight);
            }
            pageStartTime = System.currentTimeMillis();
            maxScrollY = 0;
        }
        // Updated on every call, so finishes that keep coming less than 500 ms apart never produce
        // a report.
        lastPageFinishTime = currentTime;
        return super.onPageFinished(view, title);
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        if (!readDelayPassed && twiceJump && !timerStarted) {
            timerStarted = true;
            handler.postDelayed(completeRunnable, readDelaySeconds * 1000);
        }
        String url2 = url;
        if (openTypeTwo) {
            if (firstLoadPending) {
                firstUrl = url2;
                firstLoadPending = false;
            }
        }
        // Counted only after the 3 s gate closes and at most once per second: after a counted
        // click, a click 0.4 s later is dropped and one 1.5 s later counts.
        if (openTypeTwo && !rewardGateOpen && !firstLoadPending) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastUrlClickTime > 1000) {
                clickedUrls.put(url2, url2);
                taskController.onUrlClicked();
                lastUrlClickTime = System.currentTimeMillis();
            }
        }
        if (UrlSchemeChecker.isWebUrl(url2) || url2.startsWith("ne://")) {
            return super.shouldOverrideUrlLoading(url);
        }
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url2));
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(268435456);
        try {
            startActivity(intent);
            lastLaunchTime = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (lastLaunchTime > 0)
            lastLaunchTime = 0;
    }

    @Override
    public void onDestroy() {
        if (!rewardSent) {
            // 任务取消 通知客户端 奖励无效
            TaskCallback mTaskCallAdapter = (TaskCallback) AdCacheManager.getInstance().get("readTaskCall");
            if (mTaskCallAdapter != null) {
                mTaskCallAdapter.onFail();
            }
            taskDone = true;
        }
        if (handler != null) {
            handler.removeCallbacks(completeRunnable);
            if (hintRunnable != null) {
                handler.removeCallbacks(hintRunnable);
            }
            handler = null;
            completeRunnable = null;
        }
        // Reached only when completeTask sent a request whose success hasn't arrived, since every
        // other path sets taskDone.
        if (!taskDone && !rewardMode) {
            ToastUtils.show("任务完成失败，继续完成可获取" + rewardText + creditName + "！");
        }
        openTypeTwo = false;
        rewardGateOpen = true;
        clickedUrls.clear();
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (taskController != null) {
            taskController.release();
        }
        super.onDestroy();
    }

    /**
     * Receives the page height from the injected script; zero or negative heights and calls after
     * destroy are ignored, and the value is treated as dp and converted to pixels.
     */
    public class HeightJsBridge {
        @JavascriptInterface
        public void height(int height) {
            if (height > 0 && !isDestroyed()) {
                contentHeight = DisplayUtils.dpToPx(height);
            }
        }
    }
}
