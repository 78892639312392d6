package com.meltezo.adsdkgroup.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import a1.ApkUtils;
import app.adsdk.AdSdk;
import b1.ActivateConfig;

import com.meltezo.adsdkgroup.model.cache.AdCacheManager;

/**
 * Activation of an app installed from a rewarded download ad: opens the app, and after the
 * config's interval (seconds) of use gives the reward (downloadedCall).
 */
public class AppActivateService extends Service {
    static final String KEY = "AppActivateService";
    private static ActivateConfig pending;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int running;

    public static void launch(ActivateConfig config) {
        Context context = AdSdk.instance().getContext();
        if (context == null || config == null) return;
        pending = config;
        context.startService(new Intent(context, AppActivateService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AdCacheManager.getInstance().put(KEY, this);
        final ActivateConfig config = pending;
        pending = null;
        if (config == null || !ApkUtils.launchApp(config.packageName())) {
            if (running == 0) stopSelf();
            return START_NOT_STICKY;
        }
        running++;
        handler.postDelayed(() -> {
            if (config.downloadedCall() != null) config.downloadedCall().back();
            if (--running == 0) stopSelf();
        }, Math.max(0, config.interval()) * 1000L);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (AdCacheManager.getInstance().get(KEY) == this) AdCacheManager.getInstance().put(KEY, null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
