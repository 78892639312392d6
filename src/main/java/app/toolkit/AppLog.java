/*
 * Level-filtered wrapper over android.util.Log that joins all arguments into one message. level
 * starts at 5, where only errorTagged writes anything. initLevel(true) lowers it to 1, which lets
 * debug and info output through as well.
 */
package app.toolkit;

import util.CollectionUtil;
import android.util.Log;

public class AppLog {
    /**
     * debug gives 1, which passes debug (at most 2), info (at most 3) and error; otherwise 5,
     * which passes only error.
     */
    public static int initLevel(boolean debug) {
        level = debug ? 1 : 5;
        return level;
    }

    public static String tag = "ChannelType"; // ChannelType.NAME, inlined: app.info.ChannelType is not in the build yet
    public static int level = initLevel(false);

    public static void debug(Object... args) {
        debugTagged("acme_log", args);
    }

    public static void debugWithTag(Object... args) {
        debugTagged(tag, args);
    }

    public static void debugTagged(String tag, Object... args) {
        if (level <= 2) {
            Log.d(tag, CollectionUtil.join(args));
        }
    }

    public static void error(Object... args) {
        errorTagged(tag, args);
    }

    public static void errorTagged(String tag, Object... args) {
        if (level <= 5) {
            Log.e(tag, CollectionUtil.join(args));
        }
    }

    public static void infoTagged(String tag, Object... args) {
        if (level <= 3) {
            Log.i(tag, CollectionUtil.join(args));
        }
    }
}
