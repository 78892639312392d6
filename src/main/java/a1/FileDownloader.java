package a1;

import java.io.File;

/** What the ad SDK hears of a download (DownloadManager runs it): the length, the progress and the end, on the main thread. */
public class FileDownloader {
    public interface DownloadStateListener {
        void onReady(long total);

        void onLoading(long total, long current);

        void onSuccess(File file);

        void onFailure(String error);
    }
}
