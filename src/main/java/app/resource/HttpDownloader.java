/*
 * Downloads a url on a pool of four threads and writes the response body to a given file path,
 * reporting each outcome through the notifySuccess and notifyFailed methods inherited from
 * Downloader. download turns a request away if the url is already pending, if needWifi is set and
 * NetworkState reports the network unavailable, or if the path is empty; otherwise it records the
 * url in pendingUrls and queues a DownloadTask. The task performs a GET and copies the body to the
 * path. It uses Files.copy on API 26 and later and a manual buffer loop before that.
 */
package app.resource;

import app.toolkit.AppLog;
import app.toolkit.NetworkState;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import app.http.HttpResponse;
import app.http.UrlConnectionExecutor;
import net.HttpRequest;
import stream.IoUtil;
import util.Config;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads resources from urls into cache files.
 */
public class HttpDownloader extends Downloader {

    /**
     * Timeout given to every request: three times Config.TIMEOUT_UNIT.
     */
    public static final int TIMEOUT = Config.TIMEOUT_UNIT * 3;

    /**
     * Four worker threads; tasks beyond four wait in the pool's queue in submission order.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(4);
    /**
     * Guards against queuing the same url twice. It is a synchronized set touched from the caller
     * and from pool threads.
     */
    public Set<String> pendingUrls = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Holds the application context taken in the constructor, so a passed-in Activity is not kept
     * alive by this downloader.
     */
    public Context context;

    public HttpDownloader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void download(String url, String path, boolean needWifi) {
        // Cheap early exit only; the atomic add further down is what keeps two callers racing on
        // one url from both queuing a task.
        if (pendingUrls.contains(url)) {
            return;
        }
        if (needWifi && NetworkState.forContext(context).isUnavailable()) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            // invalid path
            return;
        }

        // add returns false when another thread put the same url in between the contains check and
        // here, so at most one task is queued per url.
        if (!pendingUrls.add(url)) {
            return;
        }
        executor.execute(new DownloadTask(url, path));
    }

    public class DownloadTask implements Runnable {
        public String url;
        public String path;

        public DownloadTask(String url, String path) {
            this.url = url;
            this.path = path;
        }

        @Override
        public void run() {
            // A null response, like a non-success one, goes to the else branch, which clears the
            // url and reports failure.
            HttpResponse response = new UrlConnectionExecutor().performRequest(HttpRequest.get(url), TIMEOUT);

            if (response != null && response.isSuccess()) {
                InputStream in = response.getBody();
                if (in != null) {
                    FileOutputStream out = null;
                    try {
                        // Files.copy with REPLACE_EXISTING overwrites a file already at path; the
                        // older branch gets the same effect because FileOutputStream truncates the
                        // file.
                        if (Build.VERSION.SDK_INT >= 26) {
                            Files.copy(in, Paths.get(path), StandardCopyOption.REPLACE_EXISTING);
                        } else {
                            final byte[] buffer = new byte[8192];
                            int read;

                            out = new FileOutputStream(path);
                            // Each read fills at most the first 1024 bytes of the buffer, and
                            // exactly the bytes read are written; -1 marks the end of the stream.
                            while ((read = in.read(buffer, 0, 1024)) != -1) {
                                out.write(buffer, 0, read);
                            }
                        }
                    } catch (Exception e) {
                        AppLog.errorTagged("HttpURLConnectionDownloader", "Failed to download because of " + e.getMessage() + ", url = " + url);
                        // Reported with reason -1; the return skips notifySuccess, but the finally
                        // block below still runs, closing the streams and clearing the url.
                        notifyFailed(url, -1);
                        return;
                    } finally {
                        // Both streams are closed whether the copy completed or threw.
                        IoUtil.close(out);
                        IoUtil.close(in);

                        // The branch with a non-null body clears the url here; a null body
                        // leaves it in pendingUrls, so a later download of that url returns
                        // early.
                        if (pendingUrls != null && !pendingUrls.isEmpty()) {
                            pendingUrls.remove(url);
                        }
                    }
                }

                // Reached after a completed copy and also when the body stream was null.
                notifySuccess(url);
            } else {
                // The message depends on whether the response is null and whether it carries a
                // non-empty status message.
                String errorMessage;
                if (response == null) {
                    errorMessage = " Failed to download because of response is null";
                } else if (TextUtils.isEmpty(response.getMessage())) {
                    errorMessage = "Failed to download because of invalid response, statusCode = " + response.getStatusCode() + ", url = " + url;
                } else {
                    errorMessage = "Failed to download because of invalid response, statusCode = " + response.getStatusCode() + ", statusMessage = " + response.getMessage() + ", url = " + url;
                }
                AppLog.errorTagged("HttpURLConnectionDownloader", errorMessage);
                // The url is cleared before failure is reported, so a retry of the same url is not
                // turned away as pending.
                pendingUrls.remove(url);
                notifyFailed(url, -1);
            }
        }
    }
}
