package helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meltezo.adsdkgroup.loader.ResponseObserver;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.loader.convert.BaseResponse;
import com.meltezo.adsdkgroup.model.cache.AdCacheManager;
import com.meltezo.adsdkgroup.model.task.ReadTask;

import callback.TaskCallback;
import toolkit.ToastUtils;

/**
 * A task read in another app (openType 1): when the user comes back to the task screen after the
 * task's readTime, the task is marked done on the server and "readTaskCall" told; sooner, it failed.
 */
public class ReadTaskTracker implements Application.ActivityLifecycleCallbacks {
    private final Activity activity;
    private final ReadTask task;
    private long leftAt;

    public ReadTaskTracker(Activity activity, ReadTask task) {
        this.activity = activity;
        this.task = task;
    }

    public void start() {
        // Time of leaving for the other app; the reading time counts from here, not from the
        // return.
        leftAt = System.currentTimeMillis();
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityResumed(Activity a) {
        if (a != activity) return;
        // Unregisters on the first return, so one trip decides the task.
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        // Looked up at return time; it may be absent, hence the null checks.
        final TaskCallback callback = (TaskCallback) AdCacheManager.getInstance().get("readTaskCall");
        // readTime is in seconds: readTime 30 needs 30 000 ms away, so coming back after 29 s
        // fails.
        if (System.currentTimeMillis() - leftAt < task.readTime * 1000L) {
            ToastUtils.show("任务完成失败，继续完成可获取" + task.rewardGold + task.creditName + "！");
            if (callback != null) callback.onFail();
            return;
        }
        // onReward is called only from the server's success.
        SdkLoaderAd.getInstance().changeState(task.adId, task.posId).subscribe(new ResponseObserver<BaseResponse>(null) {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtils.show("你已完成任务");
                if (callback != null) callback.onReward(0);
            }
        });
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        // Drops the callbacks if the screen is destroyed before the user comes back.
        if (a == activity) activity.getApplication().unregisterActivityLifecycleCallbacks(this);
    }

    public void onActivityCreated(Activity a, Bundle b) {
    }

    public void onActivityStarted(Activity a) {
    }

    public void onActivityPaused(Activity a) {
    }

    public void onActivityStopped(Activity a) {
    }

    public void onActivitySaveInstanceState(Activity a, Bundle b) {
    }
}
