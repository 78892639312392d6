package com.meltezo.player.base.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Controller with gestures: a tap shows or hides the controls (they hide again after
 * defaultTimeout ms), a double tap plays or pauses.
 */
public abstract class GestureVideoController extends BaseVideoController {
    public boolean locked;
    public boolean showing;
    public int defaultTimeout = 4000;
    /**
     * hideControls as one Runnable, so the same instance can be posted and cancelled.
     */
    public final Runnable fadeOutRunnable = this::hideControls;
    private GestureDetector gestureDetector;

    public GestureVideoController(Context context) {
        super(context);
    }

    public GestureVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        super.initViews();
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // The detector needs true from onDown to follow the rest of the gesture, taps and
                // double taps included.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once no second tap came, so a double tap never also toggles the
                // controls.
                if (showing) hideControls();
                else showControlsDefault();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A locked controller ignores double taps; single taps still show or hide the
                // controls.
                if (!locked) togglePlay();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public abstract void showControlsDefault();

    public abstract void hideControls();

    public void togglePlay() {
        togglePlayback();
        showControlsDefault();
    }

    public void toggleFullScreen() {
        if (player == null) return;
        if (player.isFullScreen()) player.stopFullScreen();
        else player.startFullScreen();
    }

    /** ms as mm:ss, or h:mm:ss from an hour on. */
    public String formatTime(int ms) {
        int s = ms / 1000;
        int h = s / 3600;
        // Example: 3725000 ms gives s 3725, h 1, "1:02:05"; 125000 ms gives "02:05".
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    public String getCurrentSystemTime() {
        // In the device's default time zone.
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date());
    }
}
