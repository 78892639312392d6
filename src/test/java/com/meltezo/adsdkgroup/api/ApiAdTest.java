package com.meltezo.adsdkgroup.api;

import com.google.gson.Gson;
import com.meltezo.adsdkgroup.config.AdConfigData;
import com.meltezo.adsdkgroup.loader.SdkAdLoader;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import adlistener.RewardAdListener;
import app.adsdk.AdSdk;

import com.meltezo.adsdkgroup.R;
import com.meltezo.adsdkgroup.activity.ApiAdActivity;
import com.meltezo.adsdkgroup.activity.ApiRewardVideoActivity;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.loader.SdkAdLoaderTest;
import com.meltezo.adsdkgroup.model.AdEntity;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.CAdDataApi;
import com.meltezo.adsdkgroup.model.splash.CAdDataApiSplash;
import com.meltezo.adsdkgroup.model.splash.CAdSplashData;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;
import com.sun.net.httpserver.HttpServer;

import core.network.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import sdk.SplashAdListener;
import server.AdApiHandler;
import y0.AdDownloadListener;
import y0.AdLoadCallback;

/** API ads from the ad server stand-in: load, click (landing page or app download), reward video, splash. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApiAdTest.App.class)
public class ApiAdTest {
    /** The ad SDK alone, with the server environment set as the app sets it. */
    public static class App extends SdkAdLoaderTest.AdTestApp {
        public void applyApiEnvironment() { AppConfig.setEnv("debug"); }
    }

    private final AdApiHandler handler = new AdApiHandler();
    private final List<String> events = new ArrayList<>();
    private HttpServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/ad/", handler);
        server.start();
        System.setProperty("adsdk.server.url", "http://localhost:" + server.getAddress().getPort() + "/");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdSdk.instance().init(activity.getApplicationContext(), activity.getApplication(), "key", "app", "appKey", false, false, null);
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("adsdk.server.url");
    }

    private static BaseAdRequestConfig config(String adId) {
        AdEntity.AdInfo info = new AdEntity.AdInfo();
        info.id = adId;
        info.adType = 1009;
        return new BaseAdRequestConfig.Builder().setRequestPosId(201).setAdPage("feed").build().withAdInfo(info);
    }

    private <T> AdLoadCallback<T> into(List<T> out) {
        return new AdLoadCallback<T>() {
            public void onAdLoad(T ad) { out.add(ad); }
            public void onAdFail(String msg) { events.add("fail:" + msg); }
        };
    }

    private CAdData load(String adId) throws InterruptedException {
        List<CAdData<?>> ads = new ArrayList<>();
        // As the loader reaches it: the position's source is an API ad (type 1009).
        AdConfigData.getInstance().setConfig(new Gson().fromJson("{\"code\":0,\"ads\":[{\"pos\":201,\"adInfo\":[{\"id\":\""
                + adId + "\",\"adType\":1009}]}]}", AdConfigData.Config.class));
        SdkAdLoader.loadAd(activity, new BaseAdRequestConfig.Builder().setRequestPosId(201).setAdPage("feed").build(), into(ads));
        await(() -> !ads.isEmpty() || !events.isEmpty());
        return ads.isEmpty() ? null : ads.get(0);
    }

    /** Runs the main looper until the condition holds (server answers come on other threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View register(CAdDataApi ad) {
        FrameLayout container = new FrameLayout(activity);
        View button = new View(activity);
        container.addView(button);
        ad.registerClickView(activity, container, Collections.singletonList(button), Collections.emptyList());
        return button;
    }

    @Test
    public void apiAdLoadsFromServerAndEmptyIdFails() throws Exception {
        CAdData ad = load("5");
        assertTrue(ad instanceof CAdDataApi);
        assertEquals("广告 5", ad.getTitle());
        assertEquals(CAdData.InteractionType.HTML, ad.getInteractionType());

        assertEquals(null, load(""));
        assertEquals(List.of("fail:api 广告拉取失败"), events);
        await(() -> handler.hits.contains("error"));
        assertEquals(List.of("error"), handler.hits);
    }

    @Test
    public void clickOpensLandingPage() throws Exception {
        View button = register((CAdDataApi) load("5"));
        button.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApiAdActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").endsWith("/ad/lp/5"));
        await(() -> handler.tracks.size() >= 2 && handler.hits.size() >= 2);
        // pv and click reports go out on their own threads: either may arrive first.
        assertTrue(handler.tracks.toString(), handler.tracks.size() == 2 && handler.tracks.containsAll(List.of("pv", "click")));
        assertTrue(handler.hits.toString(), handler.hits.containsAll(List.of("exposure", "click")));
    }

    @Test
    public void clickDownloadsAppAndStartsItsInstall() throws Exception {
        handler.downloadAds.add("6");
        CAdDataApi ad = (CAdDataApi) load("6");
        assertTrue(ad.isDownloadApp());
        ad.setDownLoadListener(new AdDownloadListener() {
            public void onDownLoadStart(String url, String name) { events.add("start"); }
            public void onDownloadFinished() { events.add("finished"); }
        });
        register(ad).performClick();
        await(() -> events.contains("finished"));
        assertEquals(List.of("start", "finished"), events);
        File apk = ad.apiAdHelper.downloadFile;
        assertEquals("apk of ad/apk/6.apk", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        List<String> tracks = List.of("download_start", "download_finish");
        List<String> hits = List.of("download", "download_finish", "install");
        await(() -> handler.tracks.containsAll(tracks) && handler.hits.containsAll(hits));
        assertTrue(handler.tracks.toString(), handler.tracks.containsAll(tracks));
        assertTrue(handler.hits.toString(), handler.hits.containsAll(hits));
    }

    @Test
    public void rewardVideoPlaysToEndCardEarnsItsRewardAndCloses() throws Exception {
        List<CAdVideoData> videos = new ArrayList<>();
        ApiManager.getInstance().getVideoAd(config("8"), into(videos));
        await(() -> !videos.isEmpty());
        CAdVideoData video = videos.get(0);
        video.showAd(activity);
        video.setRewardAdListener(new RewardAdListener() {
            public void onAdShow() { }
            public void onAdClick(View ad) { }
            public void onVideoComplete() { events.add("complete"); }
            public void onAdClose() { events.add("close"); }
            public void onVideoSkip() { }
            public void onDownloadStart() { }
            public void onDownloading(long progress, long total) { }
            public void onInstalled() { }
            public void onDownloadFinished() { }
            public void onReward() { events.add("reward"); }
        });
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ApiRewardVideoActivity player = Robolectric.buildActivity(ApiRewardVideoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(List.of("complete", "reward"), events);
        assertEquals(View.VISIBLE, player.findViewById(R.id.web_view).getVisibility());
        List<String> tracks = List.of("videoloaded", "play40", "videoStartTrackUrl", "play44", "videoFinishTrackUrl");
        List<String> hits = List.of("video_start", "exposure", "video_end");
        await(() -> handler.tracks.containsAll(tracks) && handler.hits.containsAll(hits));
        assertTrue(handler.tracks.toString(), handler.tracks.containsAll(tracks));
        assertTrue(handler.hits.toString(), handler.hits.containsAll(hits));

        player.findViewById(R.id.close_end_card).performClick();
        assertEquals(List.of("complete", "reward", "close"), events);
        assertTrue(player.isFinishing());
    }

    @Test
    public void apiSplashClickOpensLandingPageAndCountsDownToTimeOver() throws Exception {
        List<CAdSplashData> splashes = new ArrayList<>();
        new CAdDataApiSplash(config("9"), into(splashes));
        await(() -> !splashes.isEmpty());
        CAdSplashData splash = splashes.get(0);
        splash.setSplashAdListener(new SplashAdListener() {
            public void onAdShow() { }
            public void onAdClicked() { events.add("clicked"); }
            public void onAdSkip() { events.add("skip"); }
            public void onAdTimeOver() { events.add("timeover"); }
            public void onError(String msg) { }
        });
        FrameLayout container = new FrameLayout(activity);
        splash.renderSplash(activity, container);
        container.findViewById(R.id.iv_splash).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("url").endsWith("/ad/lp/9"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("clicked", "timeover"), events);
        assertEquals("跳过", ((TextView) container.findViewById(R.id.tv_jump)).getText().toString());
    }
}
