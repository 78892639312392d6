package app.adsdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import com.meltezo.adsdkgroup.config.AdConfigData;
import com.meltezo.adsdkgroup.hit.UserProperty;
import com.meltezo.adsdkgroup.loader.ResponseObserver;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.model.AdAuthCustomerController;
import com.meltezo.adsdkgroup.model.task.AdDownLoadTaskData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The ad SDK's entry: the app's ids and user, the device permissions, the platform app ids, and
 * the daily reward-video count. init loads the ad positions' configuration and the download tasks'
 * (AdDownLoadTaskData) from the ad server; until the configuration comes, the one the server gave
 * last holds.
 */
public class AdSdk {
    private static final AdSdk INSTANCE = new AdSdk();

    public Context context;
    public Application application;
    public UserProperty userProperty;
    private String accessKey;
    private String appId;
    private String appKey;
    private boolean vest;
    private boolean debug;
    private AdAuthCustomerController controller;
    private String gdtAppId;
    private String ksAppId;
    private String ttAppId;

    public static AdSdk instance() {
        return INSTANCE;
    }

    public void init(Context context, Application application, String accessKey, String appId, String appKey,
                     boolean vest, boolean loadConfig, AdAuthCustomerController controller) {
        this.context = context;
        this.application = application;
        this.accessKey = accessKey;
        this.appId = appId;
        this.appKey = appKey;
        this.vest = vest;
        this.controller = controller != null ? controller : new AdAuthCustomerController();
        if (loadConfig) {
            String last = prefs().getString("config", null);
            if (last != null) AdConfigData.getInstance().setConfig(new Gson().fromJson(last, AdConfigData.Config.class));
            // The caller sets the server (setDebug) right after init: the load starts once it has.
            new Handler(Looper.getMainLooper()).post(this::loadConfig);
        }
    }

    private void loadConfig() {
        SdkLoaderAd.getInstance().getAdConfig().subscribe(new ResponseObserver<AdConfigData.Config>(null) {
            @Override
            public void onSuccess(AdConfigData.Config config) {
                AdConfigData.getInstance().setConfig(config);
                prefs().edit().putString("config", new Gson().toJson(config)).apply();
            }
        });
        AdDownLoadTaskData.getInstance().initConfig();
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public boolean isVest() {
        return vest;
    }

    public boolean isDebug() {
        return debug;
    }

    public AdAuthCustomerController getController() {
        return controller != null ? controller : new AdAuthCustomerController();
    }

    public UserProperty getUserProperty() {
        return userProperty;
    }

    public void setUserProperty(UserProperty userProperty) {
        this.userProperty = userProperty;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setGdtAppId(String id) {
        this.gdtAppId = id;
    }

    public void setKsAppId(String id) {
        this.ksAppId = id;
    }

    public void setTtAppId(String id) {
        this.ttAppId = id;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public String getKsAppId() {
        return ksAppId;
    }

    public String getTtAppId() {
        return ttAppId;
    }

    /** False once today's reward videos reached the configured limit (0 means no limit). */
    public boolean canWatchVideo() {
        int limit = AdConfigData.getInstance().getConfig().videoLimit;
        return limit <= 0 || videoCount() < limit;
    }

    /** Counts a reward video shown today. */
    public void countVideo() {
        if (context == null) return;
        prefs().edit().putString("video_day", today()).putInt("video_count", videoCount() + 1).apply();
    }

    private int videoCount() {
        if (context == null) return 0;
        SharedPreferences p = prefs();
        return today().equals(p.getString("video_day", "")) ? p.getInt("video_count", 0) : 0;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("ad_sdk", Context.MODE_PRIVATE);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
