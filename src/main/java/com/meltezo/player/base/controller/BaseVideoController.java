package com.meltezo.player.base.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meltezo.player.R;
import com.meltezo.player.base.player.IjkVideoView;

/**
 * Base of the player's controllers: inflates getLayoutId() (with the iv_thumb thumb and the iv_play
 * button), follows the player's play state, and runs updateProgress about once a second while
 * playing. The controllers name its fields in two ways (contentView/controllerView, videoPlayer/player,
 * playState/currentPlayState, progressUpdater/progressRunnable, placeHolderRes/placeHolder): each
 * pair holds one value.
 */
public abstract class BaseVideoController extends FrameLayout implements View.OnClickListener {
    public View contentView;
    public View controllerView;
    public IjkVideoView videoPlayer;
    public IjkVideoView player;
    public int playState;
    public int currentPlayState;
    public int placeHolderRes;
    public int placeHolder;
    public ImageView thumbView;
    public ImageView playButton;
    /** Told of taps before the controller handles them. */
    public OnClickListener clickListener;
    public OnClickListener onClickListener;
    public boolean alwaysAutoPlay;

    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            int position = updateProgress();
            // Posts again on the next whole second of playback: at 2300 ms it waits 700 ms, so the
            // shown second turns over on time. Posting stops once the player is not playing.
            if (videoPlayer != null && videoPlayer.isPlaying()) postDelayed(this, 1000 - position % 1000);
        }
    };
    /**
     * Same Runnable as progressUpdater, so removeCallbacks with either one cancels the loop.
     */
    public final Runnable progressRunnable = progressUpdater;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs from the constructor, before a subclass's own fields are set; getLayoutId and
        // initViews overrides must not rely on them.
        initViews();
    }

    public void initViews() {
        // Inflating with this as root attaches the layout here and returns this view, so
        // contentView is the controller itself.
        contentView = controllerView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        // The layout must hold iv_thumb and iv_play, or the listener setup below throws a
        // NullPointerException.
        thumbView = contentView.findViewById(R.id.iv_thumb);
        playButton = contentView.findViewById(R.id.iv_play);
        thumbView.setOnClickListener(this);
        playButton.setOnClickListener(this);
    }

    public abstract int getLayoutId();

    /** Shows the position; returns it (ms). */
    public abstract int updateProgress();

    public void setMediaPlayer(IjkVideoView player) {
        this.videoPlayer = this.player = player;
    }

    public void setPlaceHolder(int res) {
        placeHolderRes = placeHolder = res;
        // A res of 0 keeps the layout's own image.
        if (res != 0) thumbView.setImageResource(res);
    }

    public void setPlayRes(int res) {
        if (res != 0) playButton.setImageResource(res);
    }

    public void setAlwaysAutoPlay(boolean alwaysAutoPlay) {
        this.alwaysAutoPlay = alwaysAutoPlay;
    }

    public boolean isAlwaysAutoPlay() {
        return alwaysAutoPlay;
    }

    /** Shows the controller in its idle look, ready for a new source. */
    public void prepare() {
        setPlayState(IjkVideoView.STATE_IDLE);
    }

    public void togglePlayback() {
        // With no player set, taps do nothing.
        if (videoPlayer == null) return;
        if (videoPlayer.isPlaying()) videoPlayer.pause();
        else videoPlayer.start();
    }

    /** Thumb and play button taps; controllers that play on a tap handle them themselves. */
    @Override
    public void onClick(View v) {
        if (clickListener != null) clickListener.onClick(v);
    }

    public void setPlayState(int playState) {
        this.playState = currentPlayState = playState;
        // Nothing here posts progressUpdater; idle and error cancel a pending one.
        if (playState == IjkVideoView.STATE_IDLE || playState == IjkVideoView.STATE_ERROR) removeCallbacks(progressUpdater);
    }

    public void setPlayerState(int playerState) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the progress loop so it does not outlive the view.
        removeCallbacks(progressUpdater);
    }
}
