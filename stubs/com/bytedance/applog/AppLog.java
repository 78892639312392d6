// Stand-in for ByteDance AppLog (the AppLog SDK is not served here): init keeps the config and
// hands out a device id and install id made on this machine (UUID-based, kept for the process),
// then tells the data observers. Nothing is sent anywhere.
package com.bytedance.applog;

import android.content.Context;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppLog {
    private static final List<IDataObserver> observers = new CopyOnWriteArrayList<>();
    private static volatile InitConfig config;
    private static volatile String did = "";
    private static volatile String iid = "";
    private static volatile String ssid = "";

    private AppLog() {
    }

    public static void init(Context context, InitConfig initConfig) {
        synchronized (AppLog.class) {
            config = initConfig;
            if (did.isEmpty()) {
                did = UUID.randomUUID().toString();
                iid = UUID.randomUUID().toString();
                ssid = UUID.randomUUID().toString();
            }
        }
        ILogger logger = initConfig.getLogger();
        if (logger != null) {
            logger.log("init aid=" + initConfig.getAid() + " channel=" + initConfig.getChannel() + " did=" + did, null);
        }
        for (IDataObserver observer : observers) {
            observer.onIdLoaded(did, iid, ssid);
        }
    }

    public static String getDid() {
        return did;
    }

    public static String getIid() {
        return iid;
    }

    public static void addDataObserver(IDataObserver observer) {
        observers.add(observer);
    }
}
