package com.meltezo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.meltezo.adsdkgroup.loader.SdkAdLoaderTest;
import com.meltezo.player.base.player.IjkVideoView;
import com.meltezo.player.noland.NoLandVideoController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import playerlistener.PlayerStateListener;

/** The portrait controller over IjkVideoView and the IjkPlayer stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkAdLoaderTest.AdTestApp.class)
public class NoLandVideoControllerTest {
    /**
     * JUnit makes a new instance per test, so each test starts with an empty list.
     */
    private final List<Integer> states = new ArrayList<>();

    private NoLandVideoController play(String url) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IjkVideoView view = new IjkVideoView(activity);
        activity.setContentView(view);
        NoLandVideoController controller = new NoLandVideoController(activity);
        // With auto play on, setUrl starts playback without a tap.
        controller.setAlwaysAutoPlay(true);
        view.setVideoController(controller);
        view.addStateListener(new PlayerStateListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                states.add(playState);
            }

            @Override
            public void onPlayerStateChanged(int playerState) {
            }
        });
        view.setUrl(url);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void playsPausesAndEnds() {
        NoLandVideoController controller = play("https://video.example/ad.mp4");
        List<Integer> percents = new ArrayList<>();
        controller.setOnProgressChangeListener((percent, duration, position) -> percents.add(percent));
        // A tap on the thumb toggles the state between 3 and 4.
        assertEquals(3, controller.playState);

        controller.onClick(controller.thumbView);
        assertEquals(4, controller.playState);
        controller.onClick(controller.thumbView);
        assertEquals(3, controller.playState);

        // Sixteen seconds of looper time run the clip to its end, which adds state 5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        // The listener is added before setUrl, so it also sees states 1 and 2 ahead of playback.
        assertEquals(List.of(1, 2, 3, 4, 3, 5), states);
        assertTrue(percents.contains(100));
        // a tap after the end plays it again
        controller.onClick(controller.thumbView);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, controller.playState);
    }

    @Test
    public void emptyPathIsAnError() {
        NoLandVideoController controller = play("");
        // An empty url ends in -1 and never reaches 3.
        assertEquals(-1, controller.playState);
    }
}
