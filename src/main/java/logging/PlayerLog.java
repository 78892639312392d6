package logging;

import android.util.Log;

/**
 * Debug log of the video player.
 */
public final class PlayerLog {
    private PlayerLog() {
    }

    public static void debug(String msg) {
        // Logs in every build; log makes the same call.
        Log.d("player", msg);
    }

    public static void log(String msg) {
        debug(msg);
    }
}
