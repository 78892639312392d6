/*
 * Controls portrait playback by mapping numeric play states to the visibility of a loading
 * ProgressBar, the thumbnail, the play button and a bottom progress bar. Each finger lift toggles
 * playback. While the state is playing, progressUpdater is posted and updateProgress fills the bar
 * from position and buffer level. It also reports a coarse percentage with duration and position
 * divided by 1000 to an optional listener.
 */
package com.meltezo.player.noland;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltezo.player.R;
import com.meltezo.player.base.controller.BaseVideoController;

import listener.OnProgressChangeListener;
import logging.PlayerLog;

/**
 * Description: 播放竖屏视频的控制器
 */
public class NoLandVideoController extends BaseVideoController {
	public ProgressBar loadingView;

	public ProgressBar bottomProgress;
	public OnProgressChangeListener progressListener;

	public NoLandVideoController(@NonNull Context context) {
		super(context);
	}

	public NoLandVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public NoLandVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void initViews() {
		super.initViews();

		// Returning true consumes every touch, so this view's onTouchEvent never runs. The click
		// callback and the toggle happen only on ACTION_UP.
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (MotionEvent.ACTION_UP == event.getAction()) {
					// 添加用户点击事件回调
					if (clickListener != null) {
						clickListener.onClick(v);
					}

					togglePlayback();
				}

				return true;
			}
		});

		loadingView = (ProgressBar) contentView.findViewById(R.id.loading);
		bottomProgress =  contentView.findViewById(R.id.bottom_progress);
		loadingView.setProgress(0);
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_noland_controller;
	}

	public ImageView getThumb() {
		return thumbView;
	}

	@Override
	public int updateProgress() {
		int position = 0;
		if (videoPlayer == null)
			return position;

		position = (int) videoPlayer.getCurrentPosition();
		int duration = (int) videoPlayer.getDuration();

		if (null != bottomProgress) {
			int rPosition = 0;

			// A non-positive duration skips this step and leaves rPosition at 0. Example: position
			// 45000, duration 90000 and bar max 1000 give 500.
			if (duration > 0) {
				long pos = (long) (position * 1.0 / duration * bottomProgress
						.getMax());
				rPosition = (int) pos;
				bottomProgress.setProgress(rPosition);
			}
			// 更新缓冲进度
			int percent = videoPlayer.getBufferedPercentage();
			// The buffered percentage is multiplied by 10, so 40 gives 400; 85 or more fills the
			// bar.
			if (percent >= 85) { //缓冲超过阈值时直接显示为满
				bottomProgress.setSecondaryProgress(bottomProgress.getMax());
			} else {
				bottomProgress.setSecondaryProgress(percent * 10);
			}

			if(progressListener!=null) {
				// The bar position is divided by 10 for the listener, so 500 becomes 50. From 90
				// up it is reported as 100.
				int r = (rPosition / 10);
				if(r>=90) {
					r = 100;
				}
				progressListener.onProgressChanged(r, duration / 1000,
						position / 1000);
			}

		}

		return position;
	}

	@Override
	public void onClick(View v) {
		// In the state logged as playback completed, a click retries rather than toggling.
		if (playState == 5) {
			// 播放结束时候重试播放
			videoPlayer.retry();
			return;
		}
		togglePlayback();
	}

	/**
	 * 进度的变化
	 */
	public void setOnProgressChangeListener(OnProgressChangeListener listener) {
		this.progressListener = listener;
	}

	@Override
	public void setPlayState(int playState) {
		// The base class takes the state first; values not listed here change no views.
		super.setPlayState(playState);

		switch (playState) {
			case -1:
				// 出错时隐藏进度条
				bottomProgress.setVisibility(GONE);
				break;
			case 0:
				PlayerLog.debug("STATE_IDLE");
				// 播放准备初始化
				bottomProgress.setProgress(0);
				bottomProgress.setSecondaryProgress(0);
				bottomProgress.setVisibility(GONE);
                thumbView.setVisibility(VISIBLE);
				break;
			// The loading bar stays visible until the playing state hides it.
			case 1:
				PlayerLog.debug("STATE_PREPARING");
				loadingView.setVisibility(VISIBLE);
				break;
			case 2:
				PlayerLog.debug("STATE_PREPARED");
				// 视频准备完毕
				playButton.setVisibility(GONE);
				break;
			// Posting progressUpdater starts the bar refreshes. The thumbnail and play button are
			// hidden and the loading bar is removed.
			case 3:
				PlayerLog.debug("STATE_PLAYING");
				// 视频播放中
				post(progressUpdater);

                thumbView.setVisibility(GONE);
				playButton.setVisibility(GONE);
				bottomProgress.setVisibility(VISIBLE);

                // 开始播放的时候需要隐藏loading
                loadingView.setVisibility(GONE);
				break;
			case 4:
				PlayerLog.debug("STATE_PAUSED");
				// 视频暂停播放
				playButton.setVisibility(VISIBLE);
				break;
			// The updater is removed before the bar is zeroed, so no later refresh overwrites the
			// reset.
			case 5:
				PlayerLog.debug("STATE_PLAYBACK_COMPLETED");
				// 播放结束
				removeCallbacks(progressUpdater);
				bottomProgress.setProgress(0);
				bottomProgress.setSecondaryProgress(0);
				playButton.setVisibility(VISIBLE);
				break;
			case 6:
				PlayerLog.debug("STATE_BUFFERING");
				break;
		}
	}
}
