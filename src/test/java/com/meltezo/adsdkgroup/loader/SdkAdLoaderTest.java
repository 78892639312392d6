package com.meltezo.adsdkgroup.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import adlistener.RewardAdListener;
import app.adsdk.AdSdk;

import com.google.gson.Gson;
import com.meltezo.adsdkgroup.config.AdConfigData;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import y0.AdLoadCallback;

/** The ad SDK's reward video jobs over the Pangle stand-in, with positions as the ad server sends them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkAdLoaderTest.AdTestApp.class)
public class SdkAdLoaderTest {
    /** The ad SDK alone: an application that starts nothing else. */
    public static class AdTestApp extends com.android.base.application.BaseApp {
        public boolean isDebug() { return true; }
        public String getApplicationId() { return "com.velvoto.tyxy"; }
        public String buglyAppId() { return "test"; }
        public void onAppCreate() { }
        public void applyApiEnvironment() { core.network.AppConfig.setEnv("production"); }
        public void clearSession() { }
    }

    /**
     * Position 101 has one source with a slot id and an ecpm of "12.7". Position 102's only source
     * has an empty slot id, so its load fails. Position 103 puts an empty-slot source ahead of a
     * usable one.
     */
    private static final String CONFIG = "{\"code\":0,\"ads\":["
            + "{\"pos\":101,\"adInfo\":[{\"id\":\"9\",\"adType\":1002,\"posId\":\"tt-reward\",\"renderType\":1,\"ecpm\":\"12.7\"}]},"
            + "{\"pos\":102,\"adInfo\":[{\"id\":\"10\",\"adType\":1002,\"posId\":\"\",\"renderType\":1}]},"
            + "{\"pos\":103,\"adInfo\":[{\"id\":\"11\",\"adType\":1002,\"posId\":\"\"},{\"id\":\"12\",\"adType\":1002,\"posId\":\"tt-2\"}]}]}";

    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdSdk.instance().init(activity.getApplicationContext(), activity.getApplication(), "key", "app", "appKey",
                false, false, null);
        // The positions are set straight from JSON, so every load in these tests reads this
        // config.
        AdConfigData.getInstance().setConfig(new Gson().fromJson(CONFIG, AdConfigData.Config.class));
    }

    private CAdVideoData<?> load(int pos) {
        // A one-element array lets the anonymous callback hand back the ad. It stays null when
        // only onAdFail runs.
        final CAdVideoData<?>[] loaded = {null};
        SdkAdLoader.loadVideo(activity, new BaseAdRequestConfig.Builder().setRequestPosId(pos).setAdPage("video").build(),
                new AdLoadCallback<CAdVideoData<?>>() {
                    @Override
                    public void onAdLoad(CAdVideoData<?> ad) {
                        loaded[0] = ad;
                    }

                    @Override
                    public void onAdFail(String msg) {
                        events.add("fail:" + msg);
                    }
                });
        // Runs what the load posted to the main looper, so the callback has fired before the
        // result is read.
        shadowOf(Looper.getMainLooper()).idle();
        return loaded[0];
    }

    private void show(CAdVideoData<?> ad) {
        // As RewardVideoAd does: show first, then listen.
        ad.showAd(activity);
        ad.setRewardAdListener(new RewardAdListener() {
            public void onAdShow() { events.add("show"); }
            public void onAdClick(View v) { }
            public void onVideoComplete() { events.add("complete"); }
            public void onAdClose() { events.add("close"); }
            public void onVideoSkip() { events.add("skip"); }
            public void onDownloadStart() { }
            public void onDownloading(long p, long t) { }
            public void onInstalled() { }
            public void onDownloadFinished() { }
            public void onReward() { events.add("reward"); }
        });
        // Runs what showAd queued, now that the listener is in place to record it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardVideoRunsShowCompleteRewardClose() {
        CAdVideoData<?> ad = load(101);
        // The message is the event list, so a failed load shows its fail text.
        assertNotNull(events.toString(), ad);
        assertEquals(1, ad.getRenderType());
        // "12.7" parses to 12.7 and the int cast cuts it to 12.
        assertEquals(12, (int) Double.parseDouble(ad.getECPM()));
        show(ad);
        assertEquals(List.of("show", "complete", "reward", "close"), events);
    }

    @Test
    public void emptySlotIdFails() {
        assertEquals(null, load(102));
        assertEquals(1, events.size());
        // Only the prefix is checked; anything after the code may vary.
        assertTrue(events.get(0), events.get(0).startsWith("fail:tt loadRewardVideoAd fail !!!40006"));
    }

    @Test
    public void failedSourceFallsBackToTheNext() {
        CAdVideoData<?> ad = load(103);
        assertNotNull(ad);
        // The first source's failure never reaches the caller: onAdFail is not called when a later
        // source loads.
        assertTrue(events.isEmpty());
    }

    @Test
    public void exposureRefillsTheCacheForTheNextRequest() {
        show(load(101));
        // The refill starts a second after the exposure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        final CAdVideoData<?>[] next = {null};
        SdkAdLoader.loadVideo(activity, new BaseAdRequestConfig.Builder().setRequestPosId(101).setAdPage("video").build(),
                new AdLoadCallback<CAdVideoData<?>>() {
                    public void onAdLoad(CAdVideoData<?> ad) { next[0] = ad; }
                    public void onAdFail(String msg) { }
                });
        // No idling happens before this, so the ad must come back within the loadVideo call
        // itself.
        assertNotNull("served from the cache at once", next[0]);
        // The refilled ad went to that request, so nothing is left cached for 101.
        assertSame(null, com.meltezo.adsdkgroup.model.cache.AdCacheManager.getInstance().takeVideo(101));
    }
}
