package com.meltezo.player.base.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.meltezo.player.base.controller.BaseVideoController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.PlayerConfig;
import playerlistener.PlayerStateListener;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Video view over IjkPlayer: plays one url, tells its controller and the state listeners each play
 * state (-1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed) and player mode
 * (10 normal, 11 full screen).
 */
public class IjkVideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    /** The playing view of those that joined the player manager: one plays at a time. */
    private static IjkVideoView managed;
    /** Positions kept by savingProgress, per url. */
    private static final Map<String, Long> savedProgress = new HashMap<>();

    private final List<PlayerStateListener> stateListeners = new ArrayList<>();
    private IjkMediaPlayer mediaPlayer;
    private BaseVideoController controller;
    /**
     * Default config until setPlayerConfig; it is read each time a player is made, plays or is
     * released.
     */
    private PlayerConfig config = new PlayerConfig.PlayerConfigBuilder().build();
    private String url;
    private String title;
    private int playState = STATE_IDLE;
    private int playerState = PLAYER_NORMAL;
    private int bufferedPercentage;
    private boolean locked;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoController(BaseVideoController videoController) {
        if (controller != null) removeView(controller);
        controller = videoController;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setPlayerConfig(PlayerConfig config) {
        this.config = config;
    }

    public void addStateListener(PlayerStateListener listener) {
        stateListeners.add(listener);
    }

    /** A new source; an auto-play controller starts it at once. */
    public void setUrl(String url) {
        // The old source is released first, keeping its position if it was playing and
        // savingProgress is on.
        if (playState != STATE_IDLE) release();
        this.url = url;
        if (controller != null && controller.isAlwaysAutoPlay()) start();
    }

    public void start() {
        // Idle, error and completed need a new prepare; prepared and paused just play; preparing
        // and playing are left alone.
        if (playState == STATE_IDLE || playState == STATE_ERROR || playState == STATE_PLAYBACK_COMPLETED) {
            startPrepare();
        } else if (playState == STATE_PREPARED || playState == STATE_PAUSED) {
            play();
        }
    }

    private void startPrepare() {
        // Each prepare uses a fresh IjkMediaPlayer; the old one is released, not reused.
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setLooping(config.looping);
        mediaPlayer.setOnPreparedListener(mp -> {
            setPlayState(STATE_PREPARED);
            // A position kept for this url is sought to first, so a paused or released source
            // picks up where it stopped.
            Long saved = config.savingProgress ? savedProgress.get(url) : null;
            if (saved != null) mediaPlayer.seekTo(saved);
            play();
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> bufferedPercentage = percent);
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setPlayState(STATE_ERROR);
            return true;
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            // An ended source starts from the beginning next time.
            if (config.savingProgress) savedProgress.remove(url);
            setPlayState(STATE_PLAYBACK_COMPLETED);
        });
        mediaPlayer.setDataSource(url);
        mediaPlayer.prepareAsync();
        setPlayState(STATE_PREPARING);
    }

    private void play() {
        if (config.addToPlayerManager) {
            // The view that played before is paused, not released, so it keeps its player and its
            // kept position.
            if (managed != null && managed != this) managed.pause();
            managed = this;
        }
        if (config.enableAudioFocus) {
            AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            // Focus is asked with no listener, so this view is not told when it loses focus.
            if (am != null) am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        // mediaPlayer is set here: play runs only from the prepared callback or in the prepared or
        // paused state, and release leaves those for idle.
        mediaPlayer.start();
        setPlayState(STATE_PLAYING);
    }

    public void pause() {
        if (playState != STATE_PLAYING || mediaPlayer == null) return;
        mediaPlayer.pause();
        // With savingProgress the paused position is kept per url and used after the next prepare.
        if (config.savingProgress) savedProgress.put(url, mediaPlayer.getCurrentPosition());
        setPlayState(STATE_PAUSED);
    }

    public void resume() {
        if (playState == STATE_PAUSED) play();
    }

    /** Plays the source again after an error or its end. */
    public void retry() {
        // Keeps the kept position, so with savingProgress a retry resumes where the source last
        // stopped.
        startPrepare();
    }

    public void replay() {
        // Forgets the kept position, so a replay starts at 0 even with savingProgress.
        savedProgress.remove(url);
        startPrepare();
    }

    public void release() {
        if (mediaPlayer != null) {
            // Only a playing source is kept here; a paused one was kept by pause.
            if (config.savingProgress && playState == STATE_PLAYING) savedProgress.put(url, mediaPlayer.getCurrentPosition());
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (managed == this) managed = null;
        if (config.enableAudioFocus) {
            AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (am != null) am.abandonAudioFocus(null);
        }
        // Always ends idle, which also stops the controller's progress loop.
        setPlayState(STATE_IDLE);
    }

    private void setPlayState(int state) {
        playState = state;
        if (controller != null) controller.setPlayState(state);
        // Goes over a copy, so a listener may add listeners while it is being told.
        for (PlayerStateListener l : new ArrayList<>(stateListeners)) l.onPlayStateChanged(state);
    }

    private void setPlayerState(int state) {
        playerState = state;
        if (controller != null) controller.setPlayerState(state);
        for (PlayerStateListener l : new ArrayList<>(stateListeners)) l.onPlayerStateChanged(state);
    }

    public boolean isPlaying() {
        // Both the kept state and the media player must say playing.
        return playState == STATE_PLAYING && mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    public int getBufferedPercentage() {
        // 0 while there is no player.
        return mediaPlayer == null ? 0 : bufferedPercentage;
    }

    public void seekTo(int position) {
        if (mediaPlayer != null) mediaPlayer.seekTo(position);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLock(boolean locked) {
        this.locked = locked;
    }

    public boolean isFullScreen() {
        return playerState == PLAYER_FULL_SCREEN;
    }

    /** Landscape with the status bar hidden. */
    public void startFullScreen() {
        Activity activity = activity();
        if (activity == null || isFullScreen()) return;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    public void stopFullScreen() {
        Activity activity = activity();
        // A locked view stays full screen; startFullScreen does not look at the lock.
        if (activity == null || !isFullScreen() || locked) return;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setPlayerState(PLAYER_NORMAL);
    }

    private Activity activity() {
        Context c = getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching releases the player, keeping a playing position, so a view attached again
        // needs start.
        release();
    }
}
