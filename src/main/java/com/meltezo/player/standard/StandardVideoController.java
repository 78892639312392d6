/*
 * Full playback controller: it binds a top bar (back, title, system time, battery, lock), a bottom
 * bar (play, seek bar, times, fullscreen), a thin bottom progress bar and a completion panel, and
 * routes their clicks through onClick. setPlayState sets these views for each playback state, and
 * setPlayerState switches between the normal and full-screen layouts. showControls and
 * hideControls fade the bars in or out, and the thin bar does the opposite. Three shared flags
 * gate these paths: locked keeps the bars hidden and blocks layout switches, showing stops
 * animations from replaying, and seeking stops updateProgress from moving the bar during a drag. A
 * battery receiver is registered while the view is attached.
 */
package com.meltezo.player.standard;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meltezo.player.R;
import com.meltezo.player.base.controller.GestureVideoController;
import com.meltezo.player.util.BatteryReceiver;
import com.meltezo.player.widget.MarqueeTextView;

import listener.OnProgressChangeListener;
import logging.PlayerLog;

public class StandardVideoController extends GestureVideoController implements SeekBar.OnSeekBarChangeListener {

    public ProgressBar loadingView;

    public LinearLayout topContainer;
    public ImageView backButton;
    public MarqueeTextView titleView;
    public TextView sysTimeView;
    public ImageView batteryView;
    public ImageView lockButton;

    public ImageView bottomPlayButton;
    public LinearLayout bottomContainer;
    public ImageView fullscreenButton;
    public TextView currTimeView;
    public SeekBar seekBar;
    public TextView totalTimeView;

    public ProgressBar bottomProgress;

    public LinearLayout completeContainer;

    public OnProgressChangeListener progressChangeListener;

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch.
     */
    public boolean seeking;

    public BatteryReceiver batteryReceiver;

    /**
     * Loaded once and shared by every view that fades; getContext works here because the field
     * initializers run after the super constructor.
     */
    public Animation fadeInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha_in);
    public Animation fadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_alpha_out);

    /**
     * Called before the built-in handling of each click, and with the seek bar when a drag ends.
     */
    public OnClickListener clickListener;


    public StandardVideoController(@NonNull Context context) {
        this(context, null);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        // Base setup runs before the lookups in controllerView below.
        super.initViews();
        fullscreenButton = controllerView.findViewById(R.id.fullscreen);
        fullscreenButton.setOnClickListener(this);
        bottomContainer = controllerView.findViewById(R.id.bottom_container);
        topContainer = controllerView.findViewById(R.id.top_container);
        seekBar = controllerView.findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = controllerView.findViewById(R.id.total_time);
        currTimeView = controllerView.findViewById(R.id.curr_time);
        backButton = controllerView.findViewById(R.id.back);
        backButton.setOnClickListener(this);
        lockButton = controllerView.findViewById(R.id.lock);
        lockButton.setOnClickListener(this);
        bottomPlayButton = controllerView.findViewById(R.id.iv_bottom_play);
        bottomPlayButton.setOnClickListener(this);
        playButton.setImageResource(R.drawable.selector_play_button);
        loadingView = controllerView.findViewById(R.id.loading);
        bottomProgress = controllerView.findViewById(R.id.bottom_progress);
        ImageView replayButton = controllerView.findViewById(R.id.iv_replay);
        replayButton.setOnClickListener(this);
        completeContainer = controllerView.findViewById(R.id.complete_container);
        // Clicks on the completion panel reach onClick but match none of its id branches, so only
        // clickListener sees them.
        completeContainer.setOnClickListener(this);
        titleView = controllerView.findViewById(R.id.title);
        sysTimeView = controllerView.findViewById(R.id.sys_time);
        batteryView = controllerView.findViewById(R.id.iv_battery);
        // Registered and unregistered with window attach and detach.
        batteryReceiver = new BatteryReceiver(batteryView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_standard_controller;
    }

    public ImageView getThumb() {
        return thumbView;
    }

    @Override
    public int updateProgress() {
        // While the user drags, the position is left alone so the bar doesn't jump back under the
        // finger.
        if (player == null || seeking) {
            return 0;
        }
        // Fills the title from the player once, only while it is still empty.
        if (titleView != null && TextUtils.isEmpty(titleView.getText())) {
            titleView.setText(player.getTitle());
        }
        int position = (int) player.getCurrentPosition();
        int duration = (int) player.getDuration();
        if (seekBar != null) {
            int pos = 0;
            if (duration > 0) {
                seekBar.setEnabled(true);
                // Scales with a double to avoid integer division: position 30000, duration 120000
                // and max 1000 give 0.25 × 1000 = 250.
                pos = (int) (1.0 * position / duration * seekBar.getMax());
                seekBar.setProgress(pos);
                bottomProgress.setProgress(pos);
            } else {
                seekBar.setEnabled(false);
            }
            int percent = player.getBufferedPercentage();
            // At 95% or more the bars are drawn full.
            if (percent >= 95) { //缓冲达到95%以上时按满进度显示
                seekBar.setSecondaryProgress(seekBar.getMax());
                bottomProgress.setSecondaryProgress(bottomProgress.getMax());
            } else {
                // Maps 0 to 94 onto 0 to 940, which matches the bar's scale only when its max is
                // 1000.
                seekBar.setSecondaryProgress(percent * 10);
                bottomProgress.setSecondaryProgress(percent * 10);
            }
            if (progressChangeListener != null) {
                // pos 250 reports 25; pos 905 gives 90 and is reported as 100.
                int progress = pos / 10;
                if (progress >= 90) {
                    progress = 100;//进度达到90以上按100上报
                }
                // Duration and position are sent in whole seconds, so 125999 ms becomes 125.
                progressChangeListener.onProgressChanged(progress, duration / 1000, position / 1000);
            }
        }
        if (totalTimeView != null) {
            totalTimeView.setText(formatTime(duration));
        }
        if (currTimeView != null) {
            currTimeView.setText(formatTime(position));
        }
        // Returns the position in milliseconds, or 0 in the early-return cases above.
        return position;
    }


    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener progressChangeListener) {
        this.progressChangeListener = progressChangeListener;
    }

    @Override
    public void showControlsDefault() {
        showControls(defaultTimeout);
    }


    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        switch (playState) {
            // Idle resets everything: lock, both bars' progress, the completion panel and the
            // loading view, and shows the unselected play button over the cover.
            case 0:
                PlayerLog.log("STATE_IDLE");
                hideControls();
                locked = false;
                lockButton.setSelected(false);
                // Keeps the player's lock flag in step with the local one.
                player.setLock(false);
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                completeContainer.setVisibility(GONE);
                bottomProgress.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                playButton.setVisibility(VISIBLE);
                playButton.setSelected(false);
                bottomPlayButton.setSelected(false);
                thumbView.setVisibility(VISIBLE);
                break;
            case 1:
                PlayerLog.log("STATE_PREPARING");
                completeContainer.setVisibility(GONE);
                playButton.setVisibility(GONE);
                loadingView.setVisibility(VISIBLE);
                break;
            case 2:
                PlayerLog.log("STATE_PREPARED");
                playButton.setVisibility(GONE);
                break;
            case 3:
                PlayerLog.log("STATE_PLAYING");
                // Progress updates start here and stop in state 5.
                post(progressRunnable);
                bottomPlayButton.setSelected(true);
                playButton.setSelected(true);
                loadingView.setVisibility(GONE);
                completeContainer.setVisibility(GONE);
                thumbView.setVisibility(GONE);
                break;
            case 4:
                PlayerLog.log("STATE_PAUSED");
                bottomPlayButton.setSelected(false);
                playButton.setSelected(false);
                break;
            // Buffering shows the loading view in place of the play button.
            case 6:
                PlayerLog.log("STATE_BUFFERING");
                playButton.setVisibility(GONE);
                loadingView.setVisibility(VISIBLE);
                thumbView.setVisibility(GONE);
                break;
            case 7:
                loadingView.setVisibility(GONE);
                playButton.setVisibility(GONE);
                thumbView.setVisibility(GONE);
                PlayerLog.log("STATE_BUFFERED");
                break;
            // Completion stops progress updates, shows the cover with the replay panel and clears
            // any lock, so the controls can be used again.
            case 5:
                PlayerLog.log("STATE_PLAYBACK_COMPLETED");
                hideControls();
                removeCallbacks(progressRunnable);
                playButton.setVisibility(GONE);
                thumbView.setVisibility(VISIBLE);
                completeContainer.setVisibility(VISIBLE);
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                locked = false;
                player.setLock(false);
                break;
            // An error hides playback views and the top bar.
            case -1:
                PlayerLog.log("STATE_ERROR");
                playButton.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                thumbView.setVisibility(GONE);
                bottomProgress.setVisibility(GONE);
                topContainer.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void setPlayerState(int playerState) {
        switch (playerState) {
            case 10:
                PlayerLog.log("PLAYER_NORMAL");
                // While locked, screen-mode changes leave the views untouched.
                if (locked) {
                    return;
                }
                setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                fullscreenButton.setSelected(false);
                backButton.setVisibility(GONE);
                lockButton.setVisibility(GONE);
                // INVISIBLE keeps the title's space in the layout, unlike the GONE views around
                // it.
                titleView.setVisibility(INVISIBLE);
                sysTimeView.setVisibility(GONE);
                batteryView.setVisibility(GONE);
                topContainer.setVisibility(GONE);
                break;
            case 11:
                PlayerLog.log("PLAYER_FULL_SCREEN");
                if (locked) {
                    return;
                }
                fullscreenButton.setSelected(true);
                backButton.setVisibility(VISIBLE);
                titleView.setVisibility(VISIBLE);
                sysTimeView.setVisibility(VISIBLE);
                batteryView.setVisibility(VISIBLE);

                // The lock button and top bar appear only if the controls are already showing;
                // otherwise showControls brings them in later.
                if (showing) {
                    lockButton.setVisibility(VISIBLE);
                    topContainer.setVisibility(VISIBLE);
                } else {
                    lockButton.setVisibility(GONE);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The external listener sees every click first, whichever branch runs after it.
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        int id = v.getId();
        // Back acts as a fullscreen toggle, the same as the fullscreen button.
        if (id == R.id.fullscreen || id == R.id.back) {
            toggleFullScreen();
        } else if (id == R.id.lock) {
            toggleLock();
        } else if (id == R.id.iv_play || id == R.id.iv_thumb || id == R.id.iv_bottom_play) {
            togglePlay();
        } else if (id == R.id.iv_replay) {
            player.replay();
        }
    }

    public void toggleLock() {
        if (locked) {
            locked = false;
            // Clearing showing first makes showControls take its not-showing branch and actually
            // fade the bars in.
            showing = false;
            showControlsDefault();
            lockButton.setSelected(false);
            Toast.makeText(getContext(), R.string.unlocked, Toast.LENGTH_SHORT).show();
        } else {
            // Hides before setting locked, because hideControls only hides the bars while
            // unlocked.
            hideControls();
            locked = true;
            lockButton.setSelected(true);
            Toast.makeText(getContext(), R.string.locked, Toast.LENGTH_SHORT).show();
        }
        // The player's lock follows the new local state in both branches.
        player.setLock(locked);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on each attach, paired with the unregister on detach.
        getContext().registerReceiver(batteryReceiver, new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // this relies on the attach above.
        getContext().unregisterReceiver(batteryReceiver);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the time text; programmatic setProgress calls are ignored.
        if (!fromUser) {
            return;
        }
        // Duration 120000 with progress 250 of max 1000 gives 30000 ms, which is shown as the
        // current time.
        long newPosition = player.getDuration() * progress / this.seekBar.getMax();
        if (currTimeView != null) {
            currTimeView.setText(formatTime((int) newPosition));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops progress updates and the auto-hide timer for the whole drag.
        seeking = true;
        removeCallbacks(progressRunnable);
        removeCallbacks(fadeOutRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (clickListener != null) {
            clickListener.onClick(seekBar);
        }
        long duration = player.getDuration();
        long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
        // Seeks once on release, not during the drag.
        player.seekTo((int) newPosition);
        seeking = false;
        // Clears seeking before the runnable is posted, so updateProgress moves the bar again.
        post(progressRunnable);
        showControlsDefault();//滑动完成之后，延长自动消失时间
    }

    /**
     * 隐藏控制栏和播放按钮，显示底部进度条，带alpha动画
     */
    @Override
    public void hideControls() {
        // Already hidden means no work, so the fade-out does not replay.
        if (!showing) {
            return;
        }
        // In full screen the lock button always hides; the bars hide only when unlocked, since
        // locking has already hidden them.
        if (player.isFullScreen()) {
            lockButton.setVisibility(GONE);
            if (!locked) {
                hideBars();
            }
        } else {
            bottomContainer.setVisibility(GONE);
            bottomContainer.startAnimation(fadeOutAnim);
            playButton.setVisibility(GONE);
            playButton.startAnimation(fadeOutAnim);
        }

        // The thin bar replaces the controls only when unlocked.
        if (!locked) {
            bottomProgress.setVisibility(VISIBLE);
            bottomProgress.startAnimation(fadeInAnim);
        }
        showing = false;
    }

    public final void hideBars() {
        topContainer.setVisibility(GONE);
        topContainer.startAnimation(fadeOutAnim);
        bottomContainer.setVisibility(GONE);
        bottomContainer.startAnimation(fadeOutAnim);

        playButton.setVisibility(GONE);
        playButton.startAnimation(fadeOutAnim);
    }

    /**
     * 显示控制栏和播放按钮，隐藏底部进度条，带alpha动画
     */
    public final void showControls(int timeout) {
        // The clock text refreshes on every call, even when the controls are already showing.
        if (sysTimeView != null) {
            sysTimeView.setText(getCurrentSystemTime());
        }
        if (!showing) {
            if (player.isFullScreen()) {
                // In full screen the lock button always appears so the user can unlock; the bars
                // appear only when unlocked.
                lockButton.setVisibility(VISIBLE);
                if (!locked) {
                    showBars();
                }
            } else {
                bottomContainer.setVisibility(VISIBLE);
                bottomContainer.startAnimation(fadeInAnim);
                playButton.setVisibility(VISIBLE);
                playButton.startAnimation(fadeInAnim);
            }
            if (!locked) {
                bottomProgress.setVisibility(GONE);
                bottomProgress.startAnimation(fadeOutAnim);
            }
            showing = true;
        }

        // Any pending fade-out is cancelled and rescheduled; a timeout of 0 keeps the controls
        // shown until hidden some other way.
        removeCallbacks(fadeOutRunnable);
        if (timeout != 0) {
            postDelayed(fadeOutRunnable, timeout);
        }
    }

    public final void showBars() {
        bottomContainer.setVisibility(VISIBLE);
        bottomContainer.startAnimation(fadeInAnim);
        topContainer.setVisibility(VISIBLE);
        topContainer.startAnimation(fadeInAnim);
        playButton.setVisibility(VISIBLE);
        playButton.startAnimation(fadeInAnim);
    }

    public void setThumb(String thumb) {
        // Same placeholder on load, error and null as the splash cover, but cropped to fill and
        // with Glide's default disk caching.
        RequestOptions options = new RequestOptions()
                .placeholder(placeHolder)
                .centerCrop()
                .error(placeHolder)
                .fallback(placeHolder);
        Glide.with(this)
                .load(thumb)
                .apply(options)
                .into(thumbView);
    }

}
