package cn.zenbedex.android.bugly.hash;

import java.io.Closeable;
import java.util.UUID;

/**
 * Closes streams quietly, and gives each report its own code.
 */
public class StreamCloser {

    /**
     * A null stream is ignored, and errors from close are swallowed.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable ignored) {
        }
    }

    /** A fresh random code that tells one report from another. */
    public static String getCode() {
        // The 36-character UUID text minus its four hyphens, so always 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
