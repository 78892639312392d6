package a1;

import android.util.Log;

/**
 * The ad SDK's debug log.
 */
public final class AppLogger {
    private AppLogger() {
    }

    public static void log(String msg) {
        Log.d("adSdk", String.valueOf(msg));
    }
}
