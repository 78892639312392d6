package app.resource;

/**
 * What a Downloader reports for each url it was asked to fetch.
 */
public interface DownloadCallback {

    void onSuccess(String url);

    void onFailure(String url, int reason);
}
