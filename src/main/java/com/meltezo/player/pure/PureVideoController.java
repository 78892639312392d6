/*
 * Drives a preview-only overlay that shows a loading ProgressBar while preparing and the thumbnail
 * until playback starts. It fills a progress bar from position and buffer level. Touches are only
 * reported to clickListener and never toggle playback. No state changes the play button.
 * updateProgress runs through posted progressUpdater calls while playing and reports a coarse
 * percentage to an optional listener.
 */
package com.meltezo.player.pure;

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
 * Description: 只能预览 不能拖动的基本播放器控制器
 */
public class PureVideoController extends BaseVideoController {

	public ProgressBar loadingView;
	public ProgressBar progressBar;

	public OnProgressChangeListener progressListener;

	public PureVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public PureVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void initViews() {
		super.initViews();

		loadingView = (ProgressBar) contentView.findViewById(R.id.loading);
		progressBar = (ProgressBar) contentView.findViewById(R.id.progress);

		// Every touch is consumed. Only ACTION_UP reaches clickListener, and there is no playback
		// toggle.
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (MotionEvent.ACTION_UP == event.getAction()) {
					if (clickListener != null) {
						clickListener.onClick(v);
					}
				}

				return true;
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_pureivideo_controller;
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

		if (null != progressBar) {
			int rPosition = 0;

			// A non-positive duration leaves rPosition at 0. Example: position 20000, duration
			// 80000 and bar max 1000 give 250.
			if (duration > 0) {
				long pos = (long) (position * 1.0 / duration * progressBar
						.getMax());
				rPosition = (int) pos;
				progressBar.setProgress(rPosition);
			}
			// 更新缓冲进度
			int percent = videoPlayer.getBufferedPercentage();
			// The threshold here is 95, so 94 maps to 940 while 95 or more fills the bar.
			if (percent >= 95) { //缓冲超过阈值时直接显示为满
				progressBar.setSecondaryProgress(progressBar.getMax());
			} else {
				progressBar.setSecondaryProgress(percent * 10);
			}

			if (progressListener != null) {
				// The listener receives the bar position divided by 10, so 250 becomes 25; 90 or
				// more becomes 100.
				int r = (rPosition / 10);
				if (r >= 90) {
					r = 100;
				}
				progressListener.onProgressChanged(r, duration / 1000,
						position / 1000);
			}
		}

		return position;
	}

	public void setOnProgressChange(OnProgressChangeListener listener) {
		progressListener = listener;
	}

	@Override
	public void setPlayState(int playState) {
		super.setPlayState(playState);
		switch (playState) {
			// The base class handles the state first; on error only the progress bar is hidden.
			case -1:
				progressBar.setVisibility(GONE);
				break;
			case 0:
				PlayerLog.debug("STATE_IDLE");
				// 播放准备初始化
				progressBar.setProgress(0);
				progressBar.setSecondaryProgress(0);
				progressBar.setVisibility(GONE);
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
				break;
			case 3:
				PlayerLog.debug("STATE_PLAYING");
				// 视频播放中
				post(progressUpdater);

				thumbView.setVisibility(GONE);
				progressBar.setVisibility(VISIBLE);

				// 开始播放的时候需要隐藏loading
				loadingView.setVisibility(GONE);
				break;
			// Pausing only logs, because this controller shows no play button.
			case 4:
				PlayerLog.debug("STATE_PAUSED");
				break;
			// The updater is removed before the bar is zeroed, so no pending refresh refills it.
			case 5:
				PlayerLog.debug("STATE_PLAYBACK_COMPLETED");
				// 播放结束
				removeCallbacks(progressUpdater);
				progressBar.setProgress(0);
				progressBar.setSecondaryProgress(0);
				break;
			case 6:
				PlayerLog.debug("STATE_BUFFERING");
				break;
		}
	}
}
