package a1;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one url into a file; the listener hears the length, the progress and the end on the
 * main thread.
 */
public class FileDownloader {
    public interface DownloadStateListener {
        void onReady(long total);

        void onLoading(long total, long current);

        void onSuccess(File file);

        void onFailure(String error);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String url;
    private final File file;
    private final DownloadStateListener listener;

    FileDownloader(String url, File file, DownloadStateListener listener) {
        this.url = url;
        this.file = file;
        this.listener = listener;
    }

    /** Starts the download; done runs (on the main thread) after the listener's last call. */
    void start(final Runnable done) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            fail("bad url: " + url, done);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(String.valueOf(e.getMessage()), done);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        fail("http " + response.code(), done);
                        return;
                    }
                    write(body);
                    main.post(() -> {
                        listener.onSuccess(file);
                        done.run();
                    });
                } catch (IOException e) {
                    file.delete();
                    fail(String.valueOf(e.getMessage()), done);
                }
            }
        });
    }

    private void write(ResponseBody body) throws IOException {
        final long total = body.contentLength();
        main.post(() -> listener.onReady(total));
        File dir = file.getParentFile();
        if (dir != null) dir.mkdirs();
        byte[] buf = new byte[8192];
        long current = 0, lastPost = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                current += n;
                long now = System.currentTimeMillis();
                // progress at most every 300 ms, and at the end
                if (now - lastPost >= 300 || current == total) {
                    lastPost = now;
                    final long c = current;
                    main.post(() -> listener.onLoading(total, c));
                }
            }
        }
    }

    private void fail(final String error, final Runnable done) {
        main.post(() -> {
            listener.onFailure(error);
            done.run();
        });
    }
}
