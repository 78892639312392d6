/*
 * Coordinates a ResourceCache and a Downloader. load reserves a write path from the cache and
 * hands the url and path to the downloader. The downloader's callback commits or aborts the cache
 * entry and then tells every registered ResourceListener the result. pendingList blocks a second
 * load of a url until the first one is reported back. getResourcePath only reads committed entries
 * and never starts a download.
 */
package app.resource;

import app.toolkit.AppLog;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Caches resources and notifies listeners when resources are successfully downloaded or failed to download.
 */
public class ResourceRepository {

    public ResourceCache cache;

    public Downloader downloader;
    /**
     * Urls handed to the downloader and not yet reported back; load adds a url only when it is
     * absent, and both callback branches remove it.
     */
    public List<String> pendingList;
    /**
     * Copy-on-write lets the notify loops iterate while listeners are added or removed, without
     * ConcurrentModificationException.
     */
    public CopyOnWriteArraySet<ResourceListener> listeners;

    public DownloadCallback callback = new DownloadCallback() {
        @Override
        public void onSuccess(String url) {
            pendingList.remove(url);
            // A download counts as success only when the cache also commits the file; a failed
            // commit is reported as a failure.
            if (cache.commit(url, true)) {
                notifySuccess(url);
            } else {
                notifyFailed(url);
            }
        }

        @Override
        public void onFailure(String url, int reason) {
            pendingList.remove(url);
            // Aborts the edit so the partial file is dropped; the return value is ignored because
            // the outcome is a failure either way.
            cache.commit(url, false);
            notifyFailed(url);
        }
    };

    public ResourceRepository(ResourceCache cache, Downloader downloader) {
        this.cache = cache;
        this.downloader = downloader;
        this.pendingList = new ArrayList<>();
        this.listeners = new CopyOnWriteArraySet<>();
        // Wiring the callback here makes every download result come back to this repository.
        this.downloader.setCallback(this.callback);
    }

    public String getResourcePath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Null for urls with no committed cache entry.
        return cache.getReadPath(url);
    }

    public synchronized void addListener(ResourceListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(ResourceListener listener) {
        listeners.remove(listener);
    }

    public void preload(String url) {
        // Preloads do not ask for wifi.
        load(url, false);
    }

    public void load(String url, boolean needWifi) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A url already in flight is ignored; listeners hear about it when the first request
        // finishes.
        if (pendingList.contains(url)) {
            return;
        }

        this.pendingList.add(url);
        AppLog.debugTagged("ResourceRepository", "Start to download resource: ", url);
        // cache.getPath may return null. The request then fails at once, the url leaves
        // pendingList, and listeners hear a failure.
        String path = cache.getPath(url);
        if (path == null) {
            pendingList.remove(url);
            notifyFailed(url);
            return;
        }
        // path is non-null here.
        downloader.download(url, path, needWifi);
    }

    /**
     * synchronized serializes notifications with each other and with listener add and remove.
     */
    public final synchronized void notifyFailed(String url) {
        AppLog.errorTagged("ResourceRepository", "Download resource failed: " + url);

        for (final ResourceListener listener : listeners) {
            if (listener != null) {
                listener.onFailed(url);
            }
        }
    }

    public final synchronized void notifySuccess(String url) {
        AppLog.debugTagged("ResourceRepository", "Download resource successful: ", url);

        for (final ResourceListener listener : listeners) {
            if (listener != null) {
                listener.onSuccess(url);
            }
        }
    }

    /**
     * Called on the thread that triggers the notification: the caller of load for an immediate
     * failure, otherwise whichever thread the downloader reports on.
     */
    public interface ResourceListener {

        void onSuccess(String url);

        void onFailed(String url);

    }

}
