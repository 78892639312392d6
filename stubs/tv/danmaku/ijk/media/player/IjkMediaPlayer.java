// Stand-in for IjkPlayer's native media player (tv.danmaku.ijk.media.player.IjkMediaPlayer, not
// served here). No decoding: prepareAsync answers on the main thread with buffering 100% and
// onPrepared (or onError for an empty path or a missing local file); a started source "plays" on the
// clock for DEFAULT_DURATION_MS, then loops or calls onCompletion.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

/**
 * Every source lasts 15 s here, unlike IjkPlayer, which reports the media's own duration.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    public static final long DEFAULT_DURATION_MS = 15_000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable end = this::onEnd;
    private String path;
    private boolean prepared, playing, looping;
    private long position, startedAt;
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnBufferingUpdateListener onBuffering;

    public void setDataSource(String path) {
        this.path = path;
    }

    public void prepareAsync() {
        handler.post(() -> {
            // Only an empty path or a missing local file fails; any other URL prepares, where
            // IjkPlayer would try to open it.
            if (path == null || path.isEmpty() || isMissingFile(path)) {
                if (onError != null) onError.onError(this, MEDIA_ERROR_UNKNOWN, 0);
                return;
            }
            prepared = true;
            if (onBuffering != null) onBuffering.onBufferingUpdate(this, 100);
            if (onPrepared != null) onPrepared.onPrepared(this);
        });
    }

    private static boolean isMissingFile(String path) {
        String p = path.startsWith("file://") ? path.substring(7) : path;
        return p.startsWith("/") && !new File(p).exists();
    }

    public void start() {
        if (!prepared || playing) return;
        if (position >= DEFAULT_DURATION_MS) position = 0;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(end, DEFAULT_DURATION_MS - position);
    }

    public void pause() {
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(end);
    }

    public void stop() {
        pause();
    }

    public void seekTo(long msec) {
        boolean wasPlaying = playing;
        pause();
        position = Math.max(0, Math.min(msec, DEFAULT_DURATION_MS));
        if (wasPlaying) start();
    }

    private void onEnd() {
        playing = false;
        position = DEFAULT_DURATION_MS;
        if (looping) {
            position = 0;
            start();
        } else if (onCompletion != null) {
            onCompletion.onCompletion(this);
        }
    }

    public long getCurrentPosition() {
        if (!playing) return position;
        return Math.min(DEFAULT_DURATION_MS, position + SystemClock.uptimeMillis() - startedAt);
    }

    public long getDuration() {
        return prepared ? DEFAULT_DURATION_MS : 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        prepared = playing = false;
        position = 0;
    }

    public void release() {
        reset();
        onPrepared = null;
        onCompletion = null;
        onError = null;
        onBuffering = null;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        onBuffering = l;
    }
}
