package a1;

import com.android.base.application.BaseApp;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * The ad SDK's app downloads: one download per url at a time, saved in files/download (a
 * folder the app's file provider shares with the installer) by the url's file name.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final Set<String> running = new HashSet<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void download(String url, FileDownloader.DownloadStateListener listener) {
        if (url == null || url.isEmpty()) {
            listener.onFailure("no download url");
            return;
        }
        if (!running.add(url)) return;
        new FileDownloader(url, target(url), listener).start(() -> {
            synchronized (DownloadManager.this) {
                running.remove(url);
            }
        });
    }

    private static File target(String url) {
        File dir = new File(BaseApp.instance().getFilesDir(), "download");
        String path = android.net.Uri.parse(url).getLastPathSegment();
        String name = path == null || path.isEmpty() ? "download" : path;
        return new File(dir, name.endsWith(".apk") ? name : name + ".apk");
    }
}
