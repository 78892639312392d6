/*
 * Drives the overlay controls for a splash video: it inflates its own layout, hides the bottom
 * progress bar and turns any finger lift on the whole view into a click. setPlayState swaps the
 * cover, loading and play-button views as the playback state changes. State 1 starts the loading
 * animation, and state 3 posts the inherited progressRunnable and hides the cover. State 5 removes
 * that runnable and shows the play button, and after that onClick replays. updateProgress only
 * reports the current position and does not touch any bar.
 */
package com.meltezo.player.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import listener.OnProgressChangeListener;
import logging.PlayerLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.meltezo.player.R;
import com.meltezo.player.base.controller.BaseVideoController;
import com.meltezo.player.widget.CenterSideLoading;

/**
 * Controller for the splash layout; it reports no progress and replays on click once playback has
 * completed.
 */
public class SplashVideoController extends BaseVideoController {

    /**
     * Background image under the cover, shown in state 0 and hidden once playing.
     */
    public View bgThumb;
    /**
     * Loading indicator, started in state 1 and stopped in state 3.
     */
    public CenterSideLoading loadingView;
    /**
     * Hidden in initViews and never shown again by this class.
     */
    public ProgressBar bottomProgress;

    public SplashVideoController(@NonNull Context context) {
        super(context);
    }

    public SplashVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Returning true consumes every touch, so no gesture passes through; only ACTION_UP
        // forwards to onClickListener, with the touched view as the argument.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                }
                return true;
            }
        });
        loadingView = controllerView.findViewById(R.id.loading);
        bottomProgress = controllerView.findViewById(R.id.bottom_progress);
        bottomProgress.setVisibility(GONE);
        // The loading indicator starts from zero before any state change.
        loadingView.setProgress(0);
        bgThumb = controllerView.findViewById(R.id.bg_thumb);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_splashvideo_controller;
    }

    //用以获取当前封面ImageView
    public ImageView getThumb() {
        return thumbView;
    }

    @Override
    public int updateProgress() {
        // With no player attached the position is reported as 0.
        if (player == null) {
            return 0;
        }
        // The position is cast from the player's value to int and returned as is.
        int currentPosition = (int) player.getCurrentPosition();
        player.getDuration();
        return currentPosition;
    }

    @Override
    public void onClick(View v) {
        //播放完成后点击重新播放
        if (currentPlayState == 5) {
            // Replays only in state 5, logged as STATE_PLAYBACK_COMPLETED; in any other state a
            // click does nothing here.
            player.replay();
        }
    }

    public void setOnProgressChangeListener(OnProgressChangeListener progressChangeListener) {
        //开屏视频不回调进度
    }

    @Override
    public void setPlayState(int playState) {
        // Base handling runs first; the switch below only adjusts this layout's views.
        super.setPlayState(playState);
        switch (playState) {
            case 0:
                PlayerLog.log("STATE_IDLE");
                // Idle shows both cover layers again.
                bgThumb.setVisibility(VISIBLE);
                thumbView.setVisibility(VISIBLE);
                break;
            case 1:
                PlayerLog.log("STATE_PREPARING");
                loadingView.startLoading();
                break;
            case 2:
                PlayerLog.log("STATE_PREPARED");
                playButton.setVisibility(GONE);
                break;
            case 3:
                PlayerLog.log("STATE_PLAYING");
                // Posted each time playing starts and removed in state 5, so a replay restarts it.
                post(progressRunnable);
                bgThumb.setVisibility(GONE);
                thumbView.setVisibility(GONE);
                playButton.setVisibility(GONE);
                loadingView.stopLoading();
                break;
            case 4:
                PlayerLog.log("STATE_PAUSED");
                break;
            // Paused and buffering only log; the views stay as they are.
            case 6:
                PlayerLog.log("STATE_BUFFERING");
                break;
            case 5:
                PlayerLog.log("STATE_PLAYBACK_COMPLETED");
                removeCallbacks(progressRunnable);
                // Clears buffered progress on completion, even though the bar stays hidden.
                bottomProgress.setSecondaryProgress(0);
                playButton.setVisibility(VISIBLE);
                break;
        }

    }

    /**
     * Loads the cover into thumbView; placeHolder shows while loading, on error and when thumb is
     * null, and ALL caches both the source and the transformed image on disk.
     */
    public void setThumb(String thumb) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeHolder)
                .error(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fallback(placeHolder);
        Glide.with(this)
                .load(thumb)
                .apply(options)
                .into(thumbView);
    }

}
