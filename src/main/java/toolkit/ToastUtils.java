package toolkit;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.base.application.BaseApp;

/**
 * Toasts from any thread.
 */
public final class ToastUtils {

    private static final long ONCE_WINDOW_MS = 2000;
    /**
     * Toasts are posted to the main looper, so any thread may call.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static CharSequence lastText;
    private static long lastShownAt;

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(CharSequence text) {
        showShort(text);
    }

    /** Shows the text unless the same text was shown within the last two seconds. */
    public static void showOnce(CharSequence text) {
        long now = SystemClock.elapsedRealtime();
        // elapsedRealtime doesn't change with the wall clock. The window runs from the last toast
        // shown: calls at 0, 1 and 2.5 s show at 0 and 2.5 s.
        if (TextUtils.equals(text, lastText) && now - lastShownAt < ONCE_WINDOW_MS) {
            return;
        }
        lastText = text;
        lastShownAt = now;
        showShort(text);
    }

    private static void show(CharSequence text, int duration) {
        // Null or empty text shows nothing, though showOnce still records it.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Uses the application context, not an activity.
        MAIN.post(() -> Toast.makeText(BaseApp.instance(), text, duration).show());
    }
}
