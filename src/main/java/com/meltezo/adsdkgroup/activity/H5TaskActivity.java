/*
 * Runs a timed reading task in a web page and pays its reward when the user comes back. init loads
 * the reading URL when the intent's taskType is 1. startReadTask starts an RxJava timer, keeps its
 * Disposable in disposable, and marks rewardPending when the timer completes. On the next onResume
 * a pending reward triggers requestReadReward, while a still-live handle means the user came back
 * early and gets a failure toast. Either way the timer is disposed and the page reloaded, so a
 * task must be started again after each return.
 */
package com.meltezo.adsdkgroup.activity;

import com.meltezo.adsdkgroup.model.cache.AdCacheManager;
import a1.RewardNotifier;
import util.UrlBuilder;

import io.reactivex.Observable;
import io.reactivex.Observer;

import com.meltezo.adsdkgroup.hit.SdkHit;
import com.meltezo.adsdkgroup.loader.ResponseObserver;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.loader.convert.BaseResponse;
import com.meltezo.adsdkgroup.model.task.ReadTask;

import io.reactivex.disposables.Disposable;

import util.StringUtils;
import toolkit.ToastUtils;

import java.util.concurrent.TimeUnit;

import app.adsdk.AdSdk;

import callback.TaskCallback;

public class H5TaskActivity extends BrowserBaseActivity {

    /**
     * Same value that init compares taskType against.
     */
    public static final int TASK_TYPE_READ = 1;

    /**
     * Set by startReadTask. onResume and requestReadReward read it without a null check, so a task
     * must have been started before disposable or rewardPending is set.
     */
    public ReadTask readTask;
    public Disposable disposable;
    /**
     * Set only by the timer's completion and consumed by the next onResume, so a reward is
     * requested once per finished countdown.
     */
    public boolean rewardPending;
    public int taskType;
    /**
     * Relative page used when the intent carries no url. init appends a posId query chosen by
     * AdSdk isVest().
     */
    public String defaultUrl = "business.html";

    public static ReadTask getReadTask(H5TaskActivity activity) {
        return activity.readTask;
    }

    /**
     * Returns the value it stores so it can be used as an expression; the timer observer uses it
     * to keep the subscription handle.
     */
    public static Disposable setDisposable(H5TaskActivity activity, Disposable disposable) {
        activity.disposable = disposable;
        return disposable;
    }

    public static boolean setRewardPending(H5TaskActivity activity, boolean rewardPending) {
        activity.rewardPending = rewardPending;
        return rewardPending;
    }

    @Override
    public void init() {
        super.init();
        // With the default 0, nothing is loaded here.
        taskType = getIntent().getIntExtra("taskType", 0);
        if (taskType == 1) {// reading
            url = getIntent().getStringExtra("url");
            if (StringUtils.isEmpty(url)) {
                // Example: with isVest() false, the path passed to UrlBuilder.build is
                // business.html?posId=1000061.
                url = UrlBuilder.build(defaultUrl + (!AdSdk.instance().isVest() ? "?posId=1000061" : "?posId=1000124"));
            }
            webView.loadUrl(url);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposeSubscription();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rewardPending) {
            // The flag is cleared before the request so a second resume during the network call
            // cannot claim the same reward again.
            rewardPending = false;
            requestReadReward();
        } else {
            // A live handle with no pending reward means the countdown had not finished when the
            // user returned.
            if (disposable != null) {
                ToastUtils.show("任务完成失败，继续完成可获取" + readTask.rewardGold + readTask.creditName + "！");
            }
        }
        // Disposing here cancels an unfinished countdown, so leaving the page early forfeits it.
        disposeSubscription();
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * On success it logs the hit, reloads the page, shows the reward, and notifies any
     * TaskCallback cached under readTaskCall. Failures fall to ResponseObserver's default
     * handling.
     */
    public final void requestReadReward() {
        SdkLoaderAd.getInstance().addReadTaskReward(readTask.adId, readTask.rewardGold, readTask.posId)
                .subscribe(new ResponseObserver<BaseResponse>(null) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        SdkHit.readTaskHit("reward", getReadTask(H5TaskActivity.this).adId + "");
                        webView.reload();
                        RewardNotifier.showReward(H5TaskActivity.this, getReadTask(H5TaskActivity.this).rewardGold, getReadTask(H5TaskActivity.this).creditName);
                        TaskCallback call = (TaskCallback) AdCacheManager.getInstance().get("readTaskCall");
                        if (call != null) {
                            call.onReward(getReadTask(H5TaskActivity.this).rewardGold);
                        }
                    }
                });
    }

    /**
     * Can be called repeatedly. Nulling the field lets onResume tell that no countdown is active.
     */
    public final void disposeSubscription() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    // Starts the reading countdown; the reward is requested on the next resume after it completes
    public void startReadTask(ReadTask task) {
        this.readTask = task;
        // Cancels any earlier countdown so only one timer can set rewardPending.
        disposeSubscription();
        rewardPending = false;
        // Example: readTime 30 emits once after 30 seconds and then completes. The emitted value
        // is ignored; only completion matters. Observable.timer runs on RxJava's computation
        // scheduler by default, so the flag is set off the main thread.
        Observable.timer(task.readTime, TimeUnit.SECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the handle is what lets onResume detect an unfinished countdown.
                        setDisposable(H5TaskActivity.this, d);
                    }

                    @Override
                    public void onNext(Long value) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        setRewardPending(H5TaskActivity.this, true);
                    }
                });
    }
}
