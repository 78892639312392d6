package y0;

/**
 * App download of an ad, from start to install; each step may be left out.
 */
public interface AdDownloadListener {
    default void onIdle() {
    }

    default void onDownloadStarted(String fileName, String appName) {
    }

    default void onProgress(long current, long total) {
    }

    default void onDownloadPaused() {
    }

    default void onDownloadFailed() {
    }

    default void onDownloadFinished() {
    }

    default void onInstalled() {
    }
}
