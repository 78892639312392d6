package y0;

/**
 * App download of an ad, from start to install; each step may be left out.
 */
public interface AdDownloadListener {
    /**
     * Every default does nothing, so an unhandled step is silently dropped.
     */
    default void onIdle() {
    }

    default void onDownLoadStart(String url, String appName) {
    }

    /**
     * Gives raw progress, not a percentage; a listener deriving one must guard a total of zero.
     */
    default void onDownloading(long total, long current) {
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
