package com.meltezo.adsdkgroup.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.meltezo.adsdkgroup.hit.SdkHit;
import com.meltezo.adsdkgroup.loader.ResponseObserver;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.loader.convert.BaseResponse;
import com.meltezo.adsdkgroup.model.cache.AdCacheManager;
import com.meltezo.adsdkgroup.model.task.ReadTask;
import com.meltezo.player.base.player.IjkVideoView;
import com.meltezo.player.noland.NoLandVideoController;

import callback.TaskCallback;
import toolkit.ToastUtils;

/**
 * A task wall video task (openType 3): plays the task's clkUrl; once it has played readTime
 * seconds (or to its end) the task is marked done ("isTask") and "readTaskCall" told. Leaving
 * sooner fails the task.
 */
public class ZkVideoActivity extends FragmentActivity {
    private ReadTask task;
    private IjkVideoView videoView;
    private boolean done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a task nothing can be played or rewarded, so the screen closes at once;
        // onDestroy then reports no failure because task is null.
        task = (ReadTask) getIntent().getSerializableExtra("data");
        if (task == null) {
            finish();
            return;
        }
        videoView = new IjkVideoView(this);
        setContentView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        NoLandVideoController controller = new NoLandVideoController(this);
        controller.setOnProgressChangeListener((percent, duration, position) -> {
            // Progress keeps arriving after readTime is reached; complete() is repeated each time
            // and its done flag turns the extra calls away.
            if (position >= task.readTime) complete();
        });
        videoView.setVideoController(controller);
        videoView.addStateListener(new playerlistener.PlayerStateListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == IjkVideoView.STATE_PLAYBACK_COMPLETED) complete();
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
            }
        });
        videoView.setUrl(task.clkUrl);
        videoView.start();
        ToastUtils.show("观看视频" + task.readTime + "秒，即可获得" + task.rewardGold + task.creditName + "奖励");
    }

    private void complete() {
        // Progress and playback end can both call this; done keeps the server call and the
        // callback to one.
        if (done) return;
        done = true;
        // With isTask the task is only marked done and the callback gets 0; otherwise the reward
        // is added on the server and rewardGold passed on.
        boolean isTask = getIntent().getBooleanExtra("isTask", false);
        (isTask ? SdkLoaderAd.getInstance().changeState(task.adId, task.posId)
                : SdkLoaderAd.getInstance().addReadTaskReward(task.adId, task.rewardGold, task.posId))
                .subscribe(new ResponseObserver<BaseResponse>(null) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        SdkHit.readTaskHit("reward", task.adId + "");
                        ToastUtils.show("你已完成任务");
                        TaskCallback call = (TaskCallback) AdCacheManager.getInstance().get("readTaskCall");
                        if (call != null) call.onReward(isTask ? 0 : task.rewardGold);
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) videoView.resume();
    }

    @Override
    protected void onDestroy() {
        // done is set when complete() starts, so leaving after that reports no failure, whatever
        // the server answers.
        if (!done && task != null) {
            TaskCallback call = (TaskCallback) AdCacheManager.getInstance().get("readTaskCall");
            if (call != null) call.onFail();
        }
        // The player is released before super.onDestroy, after the failure callback.
        if (videoView != null) videoView.release();
        super.onDestroy();
    }
}
