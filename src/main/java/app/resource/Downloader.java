package app.resource;

/**
 * Fetches a url into a file path and reports the outcome to its one callback.
 */
public abstract class Downloader {

    private DownloadCallback callback;

    public abstract void download(String url, String path, boolean needWifi);

    public void setCallback(DownloadCallback callback) {
        this.callback = callback;
    }

    protected void notifySuccess(String url) {
        if (callback != null) {
            callback.onSuccess(url);
        }
    }

    protected void notifyFailed(String url, int reason) {
        if (callback != null) {
            callback.onFailure(url, reason);
        }
    }
}
