/*
 * Combines an IjkVideoView and a StandardVideoController in one inflated layout and exposes
 * setters that forward to them. The constructor reads the MeltezoVideoView attributes first;
 * initPlayer then creates the controller with the placeholder and play-button resources and
 * applies a player config with autoRotate. Title and URL go to the video view; the thumbnail,
 * click listener and autoplay go to the controller.
 */
package com.meltezo.player.standard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.meltezo.player.R;
import com.meltezo.player.base.player.IjkVideoView;

import config.PlayerConfig;

public class StandardVideoView extends FrameLayout {

    public IjkVideoView videoView;
    public StandardVideoController videoController;
    /**
     * Default passed to the themeColor attribute lookup.
     */
    public int themeColor = Color.parseColor("#80000000");
    public int placeHolder;
    public int playRes;
    /**
     * Used when the layout sets no placeHolder attribute.
     */
    public int defaultPlaceHolder = R.drawable.bg_default_placeholder;

    public StandardVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates straight into this FrameLayout so findViewById can find the video view.
        LayoutInflater.from(context).inflate(R.layout.layout_standard_video, this);
        Resources.Theme theme = context.getTheme();
        //第四个参数为默认样式
        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.MeltezoVideoView, defStyleAttr,
                0);
        // The fields must be filled before initPlayer passes them on.
        readAttributes(a);
        initPlayer(context);
    }

    public final void initPlayer(Context context) {
        videoView = findViewById(R.id.ijk_video_view);
        videoController = new StandardVideoController(context);
        videoController.setPlayRes(playRes);
        videoController.setPlaceHolder(placeHolder);
        videoView.setVideoController(videoController);
        PlayerConfig.PlayerConfigBuilder builder = new PlayerConfig.PlayerConfigBuilder();
        // The only option set on this player's config.
        builder.autoRotate();
        videoView.setPlayerConfig(builder.build());
    }

    public final void readAttributes(TypedArray a) {
        a.getColor(R.styleable.MeltezoVideoView_themeColor, themeColor);
        placeHolder = a.getResourceId(R.styleable.MeltezoVideoView_placeHolder, defaultPlaceHolder);
        playRes = a.getResourceId(R.styleable.MeltezoVideoView_play_res, R.mipmap.ic_action_play_arrow);
        a.getResourceId(R.styleable.MeltezoVideoView_pause_res, R.mipmap.ic_action_play_arrow);
        // The TypedArray is recycled here and must not be read after this call.
        a.recycle();
    }

    public StandardVideoController getVideoController() {
        return videoController;
    }

    public IjkVideoView getVideoView() {
        return videoView;
    }

    public void setAlwaysAutoPlay(boolean isAuto) {
        videoController.setAlwaysAutoPlay(isAuto);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        // Skips the call if the controller has not been created.
        if (videoController != null) {
            videoController.setClickListener(clickListener);
        }
    }

    public void setThumb(String thumb) {
        // Forwards to the controller, which loads the image into its cover view.
        videoController.setThumb(thumb);
    }

    public void setTitle(String title) {
        if (videoView != null) {
            // The controller later reads the title from the player when its own title text is
            // empty.
            videoView.setTitle(title);
        }
    }

    public void setUrl(String url) {
        if (videoView != null) {
            // Skips the call if the video view has not been found.
            videoView.setUrl(url);
        }
    }
}
