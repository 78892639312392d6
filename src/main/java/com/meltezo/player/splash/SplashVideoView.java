/*
 * Wraps an IjkVideoView and a SplashVideoController in one inflated view for splash playback. The
 * constructor reads the placeholder and play-button resources from the MeltezoVideoView styleable,
 * then builds the controller. readAttributes must run before initPlayer, because initPlayer hands
 * placeHolder and playRes to the controller. The player is set to loop, to skip audio focus and to
 * use a SurfaceView, and the controller always autoplays.
 */
package com.meltezo.player.splash;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.meltezo.player.R;
import com.meltezo.player.base.player.IjkVideoView;

import config.PlayerConfig;

public class SplashVideoView extends FrameLayout {

    public IjkVideoView videoView;
    public SplashVideoController videoController;
    public int placeHolder;
    public int playRes;
    /**
     * Used when the layout sets no placeHolder attribute.
     */
    public int defaultPlaceHolder = R.drawable.bg_default_placeholder;

    public SplashVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates straight into this FrameLayout, so the video view can be found below.
        LayoutInflater.from(context).inflate(R.layout.layout_mini_video, this);
        Resources.Theme theme = context.getTheme();
        //第四个参数为默认样式
        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.MeltezoVideoView, defStyleAttr,
                0);
        // The fields must be filled before initPlayer reads them.
        readAttributes(a);
        initPlayer(context);
    }

    public final void initPlayer(Context context) {
        videoView = findViewById(R.id.ijk_video_view);
        videoController = new SplashVideoController(context);
        videoController.setPlaceHolder(placeHolder);
        videoController.setPlayRes(playRes);
        // Splash playback starts without waiting for a tap.
        videoController.setAlwaysAutoPlay(true);
        videoView.setVideoController(videoController);
        PlayerConfig.PlayerConfigBuilder builder = new PlayerConfig.PlayerConfigBuilder();
        // Looping, no audio focus and a SurfaceView go into one config built once.
        builder.setLooping();
        builder.disableAudioFocus();
        builder.usingSurfaceView();
        videoView.setPlayerConfig(builder.build());
    }

    public final void readAttributes(TypedArray a) {
        placeHolder = a.getResourceId(R.styleable.MeltezoVideoView_placeHolder, defaultPlaceHolder);
        playRes = a.getResourceId(R.styleable.MeltezoVideoView_play_res, R.mipmap.ic_action_play_arrow);
        // The TypedArray is recycled here and must not be read after this call.
        a.recycle();
    }

    public SplashVideoController getVideoController() {
        return videoController;
    }

    public IjkVideoView getvVideoView() {
        return videoView;
    }

    public void setThumb(String thumb) {
        // The controller exists once the constructor has finished, so this can be called at any
        // time after.
        videoController.setThumb(thumb);
    }

    public void setUrl(String url) {
        videoView.setUrl(url);
    }
}
