package a1;

import com.android.base.application.BaseApp;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import app.download.Downloader;

/**
 * The ad SDK's app downloads, through the app's Downloader: one download per url at a time, saved
 * in files/download (a folder the app's file provider shares with the installer) by the url's file
 * name.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final Set<String> running = new HashSet<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void download(final String url, final FileDownloader.DownloadStateListener listener) {
        if (url == null || url.isEmpty()) {
            listener.onFailure("no download url");
            return;
        }
        if (!running.add(url)) return;
        File target = target(url);
        Downloader.DownloadListener relay = new Downloader.DownloadListener() {
            @Override
            public void onReady(long totalLength) {
                listener.onReady(totalLength);
            }

            @Override
            public void onLoading(long current, long total) {
                listener.onLoading(total, current);
            }

            @Override
            public void onSuccess(File file) {
                finished(url);
                listener.onSuccess(file);
            }

            @Override
            public void onFailure(String error) {
                finished(url);
                listener.onFailure(error);
            }
        };
        try {
            new Downloader().download(url, target.getParent(), target.getName(), relay);
        } catch (IllegalArgumentException badUrl) {
            relay.onFailure("bad url: " + url);
        }
    }

    private synchronized void finished(String url) {
        running.remove(url);
    }

    private static File target(String url) {
        File dir = new File(BaseApp.instance().getFilesDir(), "download");
        String path = android.net.Uri.parse(url).getLastPathSegment();
        String name = path == null || path.isEmpty() ? "download" : path;
        return new File(dir, name.endsWith(".apk") ? name : name + ".apk");
    }
}
