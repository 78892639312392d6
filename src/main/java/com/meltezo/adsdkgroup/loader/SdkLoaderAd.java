package com.meltezo.adsdkgroup.loader;

import android.graphics.Point;
import android.view.View;

import app.adsdk.AdSdk;

import com.meltezo.adsdkgroup.api.VmAd3rd;
import com.meltezo.adsdkgroup.api.VmApiGdt;
import com.meltezo.adsdkgroup.config.AdConfigData;
import com.meltezo.adsdkgroup.hit.HitData;
import com.meltezo.adsdkgroup.loader.convert.BaseResponse;
import com.meltezo.adsdkgroup.model.task.AdDownLoadTaskConfig;
import com.meltezo.adsdkgroup.model.task.DownLoadWakeUpTask;
import com.meltezo.adsdkgroup.model.task.RewardMessage;
import com.meltezo.adsdkgroup.model.task.TaskWall;
import com.meltezo.adsdkgroup.model.task.TaskWallConfig;
import com.meltezo.adsdkgroup.model.task.TaskWallMsg;

import java.io.IOException;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The ad SDK's server client: position config, API ads, hits, and the third-party tracking urls
 * (fired and forgotten, with their click macros filled in), and the task wall / read / download
 * tasks. -Dadsdk.server.url sets another server (a local one in tests).
 */
public class SdkLoaderAd {
    /**
     * The production and test hosts; baseUrl() picks one. Retrofit only accepts a base url that
     * ends in "/", so any replacement must keep the trailing slash.
     */
    static final String HOST = "https://sdk.example/";
    static final String HOST_TEST = "http://sdk-test.example/";

    /**
     * Created lazily by getInstance(), which is synchronized so that two threads never create two
     * instances.
     */
    private static SdkLoaderAd instance;

    /**
     * One client serves both the Retrofit calls and the tracking urls, so they share its
     * connection pool and dispatcher.
     */
    private final OkHttpClient client = new OkHttpClient();
    private Api api;
    private String apiUrl;

    interface Api {
        @GET("ad/config")
        Observable<AdConfigData.Config> config(@Query("appId") String appId);

        @GET("ad/3rd")
        Observable<VmAd3rd> ad3rd(@Query("adId") String adId);

        @POST("ad/hit")
        Observable<BaseResponse> hit(@Body HitData data);

        @GET
        Observable<VmApiGdt> gdt(@Url String url);

        @GET("task/wall")
        Observable<TaskWall> taskWall(@Query("posId") int posId);

        @GET("task/wall/red")
        Observable<TaskWallConfig> taskWallRed(@Query("posId") int posId);

        @GET("task/wall/msg")
        Observable<TaskWallMsg> taskWallMsg();

        @FormUrlEncoded
        @POST("task/wall/reward")
        Observable<BaseResponse> taskWallReward(@Field("adId") int adId, @Field("gold") int gold, @Field("posId") int posId,
                                                @Field("lucky") boolean lucky);

        @FormUrlEncoded
        @POST("task/wall/red/open")
        Observable<BaseResponse> taskWallRedOpen(@Field("posId") int posId, @Field("rewardNum") int rewardNum);

        @FormUrlEncoded
        @POST("task/read/reward")
        Observable<BaseResponse> readTaskReward(@Field("adId") int adId, @Field("gold") int gold, @Field("posId") int posId);

        @FormUrlEncoded
        @POST("task/read/state")
        Observable<BaseResponse> readTaskState(@Field("adId") int adId, @Field("posId") int posId);

        @GET("task/download/config")
        Observable<AdDownLoadTaskConfig> downloadConfig();

        @FormUrlEncoded
        @POST("task/download/reward")
        Observable<RewardMessage> downloadReward(@Field("type") int type, @Field("adType") int adType, @Field("expired") boolean expired,
                                                 @Field("pkgName") String pkgName, @Field("wakeUp") boolean wakeUp, @Field("title") String title);

        @GET("task/download/wakeup")
        Observable<DownLoadWakeUpTask> wakeUpTasks();

        @FormUrlEncoded
        @POST("task/download/wakeup/reward")
        Observable<RewardMessage> wakeUpReward(@Field("type") int type, @Field("pkgName") String pkgName);

        @FormUrlEncoded
        @POST("task/download/wakeup/remove")
        Observable<BaseResponse> wakeUpRemove(@Field("pkgName") String pkgName);
    }

    public static synchronized SdkLoaderAd getInstance() {
        if (instance == null) instance = new SdkLoaderAd();
        return instance;
    }

    /** The server's base url, ending in "/". */
    public static String baseUrl() {
        // The system property wins over the debug flag. Both are read on every call, so changing
        // either takes effect on the next request.
        return System.getProperty("adsdk.server.url", AdSdk.instance().isDebug() ? HOST_TEST : HOST);
    }

    /**
     * Builds the Api again whenever the base url differs from the one it was built with. Being
     * synchronized, api and apiUrl always change together.
     */
    private synchronized Api api() {
        String url = baseUrl();
        if (api == null || !url.equals(apiUrl)) {
            apiUrl = url;
            api = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(Api.class);
        }
        return api;
    }

    private static <T> Observable<T> io(Observable<T> o) {
        // Requests run on the io scheduler and results arrive on the main thread, so subscribers
        // may touch views. Retrofit sends nothing until someone subscribes.
        return o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AdConfigData.Config> getAdConfig() {
        return io(api().config(AdSdk.instance().getAppId()));
    }

    public Observable<VmAd3rd> ad3rd(String adId) {
        return io(api().ad3rd(adId));
    }

    public Observable<BaseResponse> hitAd(HitData data) {
        return io(api().hit(data));
    }

    /** Resolves a GDT API ad's click url to its final target. */
    public Observable<VmApiGdt> gdtApi(String url) {
        return io(api().gdt(url));
    }

    public Observable<TaskWall> getTaskWallData(int posId) {
        return io(api().taskWall(posId));
    }

    public Observable<TaskWallConfig> getTaskWallRedState(int posId) {
        return io(api().taskWallRed(posId));
    }

    /** The winner messages' names and amounts (a config of the server, by its name). */
    public Observable<TaskWallMsg> getConfigByName() {
        return io(api().taskWallMsg());
    }

    public Observable<BaseResponse> addTaskWallReward(int adId, int gold, int posId, boolean lucky) {
        return io(api().taskWallReward(adId, gold, posId, lucky));
    }

    public Observable<BaseResponse> addTaskWallRedEnvelope(int posId, int rewardNum) {
        return io(api().taskWallRedOpen(posId, rewardNum));
    }

    public Observable<BaseResponse> addReadTaskReward(int adId, int gold, int posId) {
        return io(api().readTaskReward(adId, gold, posId));
    }

    /** Marks a task wall task read: it can be claimed then. */
    public Observable<BaseResponse> changeState(int adId, int posId) {
        return io(api().readTaskState(adId, posId));
    }

    public Observable<AdDownLoadTaskConfig> getDownLoadTaskConfig() {
        return io(api().downloadConfig());
    }

    public Observable<RewardMessage> addDownLoadTaskReward(int type, int adType, boolean expired, String pkgName, boolean wakeUp, String title) {
        return io(api().downloadReward(type, adType, expired, pkgName, wakeUp, title));
    }

    public Observable<DownLoadWakeUpTask> getDownLoadWakeUp() {
        return io(api().wakeUpTasks());
    }

    public Observable<RewardMessage> addDownLoadWakeUpReward(int type, String pkgName) {
        return io(api().wakeUpReward(type, pkgName));
    }

    public Observable<BaseResponse> removeDownLoadWakeUp(String pkgName) {
        return io(api().wakeUpRemove(pkgName));
    }

    public void adTrack(String url) {
        // A null or empty url is skipped without any report.
        if (url == null || url.isEmpty()) return;
        Request request;
        try {
            // OkHttp rejects a malformed url with IllegalArgumentException. Such a url is dropped
            // instead of crashing the caller.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            return;
        }
        // Fire and forget: the call is asynchronous, failures are ignored and nothing is retried.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The body is never read, but it must be closed or the connection is not returned
                // to the pool.
                response.close();
            }
        });
    }

    public void adTracks(List<String> urls) {
        if (urls == null) return;
        for (String url : urls) adTrack(url);
    }

    public void adApiExposureTracks(List<String> urls, View view) {
        if (urls == null) return;
        // Exposure has no touch, so only the time and size macros are filled in.
        for (String url : urls) adTrack(getReplacedUrl(view, null, url));
    }

    /** points: down, up (view relative), then raw down, raw up; times: down, up. */
    public void adApiClickTracks(List<String> urls, View view, Point[] points, long[] times) {
        if (urls == null) return;
        for (String url : urls) {
            String u = getReplacedUrl(view, points, url);
            // With fewer than two times, the time macros stay in the url as literal text. u is
            // null only for a null url, which adTrack skips.
            if (u != null && times != null && times.length > 1) {
                u = u.replace("__DOWN_TIME__", String.valueOf(times[0])).replace("__UP_TIME__", String.valueOf(times[1]));
            }
            adTrack(u);
        }
    }

    public void adDownloadTracks(List<String> urls, String clickId) {
        if (urls == null) return;
        for (String url : urls) {
            // Without a clickId the url is sent unchanged, with __CLICK_ID__ left in it.
            adTrack(url == null || clickId == null ? url : url.replace("__CLICK_ID__", clickId));
        }
    }

    /** Fills the size, touch and time macros of an API ad's url. */
    public static String getReplacedUrl(View view, Point[] points, String url) {
        if (url == null) return null;
        // Milliseconds since the epoch, read separately for each url, so the urls of one list can
        // differ by a few milliseconds.
        String u = url.replace("__TS__", String.valueOf(System.currentTimeMillis()));
        if (view != null) {
            u = u.replace("__WIDTH__", String.valueOf(view.getWidth())).replace("__HEIGHT__", String.valueOf(view.getHeight()));
        }
        // Only points[0] and points[1], the view-relative down and up, are used. For example,
        // points[0] = (120, 340) turns __DOWN_X__ into "120". With fewer than two points the touch
        // macros are left in the url.
        if (points != null && points.length > 1) {
            u = u.replace("__DOWN_X__", String.valueOf(points[0].x)).replace("__DOWN_Y__", String.valueOf(points[0].y))
                    .replace("__UP_X__", String.valueOf(points[1].x)).replace("__UP_Y__", String.valueOf(points[1].y));
        }
        return u;
    }
}
