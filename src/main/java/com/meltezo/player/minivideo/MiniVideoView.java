/*
 * Inflates a layout holding an IjkVideoView and reads a placeholder and play icon from XML
 * attributes. It then attaches a new MiniVideoController set up with those values. The player gets
 * a config with looping, MediaCodec, progress saving and player-manager registration. Thumbnail
 * and URL calls go to the controller and the video view.
 */
package com.meltezo.player.minivideo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meltezo.player.R;
import com.meltezo.player.base.player.IjkVideoView;

import config.PlayerConfig;

/**
 * Description: 小视频形式的视频播放功能
 */
public class MiniVideoView extends FrameLayout {

	public IjkVideoView videoView;
	public MiniVideoController videoController;

	public int defaultPlaceHolderRes = R.drawable.bg_default_placeholder;

	public MiniVideoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MiniVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Inflation must come before initPlayer, which finds the video view in this layout.
		LayoutInflater.from(context).inflate(R.layout.layout_mini_video, this);

		// 配置属性
		TypedArray a = context.getTheme().obtainStyledAttributes(
				attrs, R.styleable.MeltezoVideoView, defStyleAttr, 0);
		// Attributes are read before initPlayer because it passes placeHolderRes and playRes to
		// the controller. defaultPlaceHolderRes is already initialized here, so it is a valid
		// fallback.
		readAttributes(a);

		// 初始化播放器
		initPlayer(context);
	}

	public int placeHolderRes;
	public int playRes;

	public final void initPlayer(Context context) {
		// 初始化播放器
		videoView = (IjkVideoView) findViewById(R.id.ijk_video_view);

		// 初始化控制器
		videoController = new MiniVideoController(context);
		videoController.setPlaceHolder(placeHolderRes);
		videoController.setPlayRes(playRes);

		videoView.setVideoController(videoController);

		// 配置默认的播放器
		PlayerConfig.PlayerConfigBuilder builder = new PlayerConfig.PlayerConfigBuilder();
		builder.setLooping();
		builder.enableMediaCodec();
		builder.savingProgress();
		builder.addToPlayerManager();
		videoView.setPlayerConfig(builder.build());
	}

	public final void readAttributes(TypedArray a) {
		placeHolderRes = a.getResourceId(R.styleable.MeltezoVideoView_placeHolder, defaultPlaceHolderRes);
		playRes = a.getResourceId(R.styleable.MeltezoVideoView_play_res, R.mipmap.ic_action_play_arrow);
		// The TypedArray is recycled, so it must not be read after this call.
		a.recycle();
	}

	public MiniVideoController getVideoController() {
		return videoController;
	}

	public IjkVideoView getvVideoView() {
		return videoView;
	}

	public void setThumb(String thumb) {
		videoController.setThumb(thumb);
	}

	/**
	 * 指定要播放的url
	 * @param url 播放的url
	 */
	public void setUrl(String url) {
		// Indicators are raised above sibling views before the player receives the new URL.
		videoController.bringIndicatorsToFront();

		videoView.setUrl(url);
	}
}
