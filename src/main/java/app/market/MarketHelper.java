/*
 * Registers at most one MarketReceiver per helper for a market download-install result broadcast.
 * It also keeps a process-wide string cache shared by all instances. The receiver must be
 * unregistered on the same context it was registered with.
 */
package app.market;

import app.logging.Logger;

import android.content.Context;
import android.content.IntentFilter;

import app.market.receiver.MarketReceiver;

import java.util.concurrent.ConcurrentHashMap;

import app.download.DownloadListener;

/**
 * 应用商店下载安装结果广播的注册，以及一份静态缓存
 */
public class MarketHelper {

    /**
     * Static, so put, get and remove on any instance share the same entries; ConcurrentHashMap
     * rejects null keys and values.
     */
    public static ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<String, String>();

    public Context context;

    public MarketReceiver receiver;

    public MarketHelper(Context context) {
        this.context = context;
    }

    public String get(String key) {
        return cache.get(key);
    }

    public void unregisterMarketReceiver() {
        Logger.debug("MiMarketHelper", "unRegisterMarketReceiver");
        try {
            // Release runs before unregistering, and the field is cleared so a later register
            // creates a new receiver. If unregistering throws, the error is logged and the field
            // stays set.
            if (null != receiver) {
                receiver.release();
                context.unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (Exception e) {
            Logger.error("MiMarketHelper", "unRegisterMarketReceiver", e);
        }
    }

    public void registerMarketReceiver(String os, DownloadListener doDownLoad) {
        Logger.debug("MiMarketHelper", "registerMarketReceiver");
        // Returns early while a receiver exists, so repeated calls keep the first os and callback.
        if (null != receiver) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.xiaomi.market.DOWNLOAD_INSTALL_RESULT");
        receiver = new MarketReceiver(os);
        receiver.setCallback(doDownLoad);
        context.registerReceiver(receiver, filter);
    }

    public void put(String key, String value) {
        cache.put(key, value);
    }

    public void remove(String key) {
        cache.remove(key);
    }
}
