package stream;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

/** Stream helpers for app.http. */
public final class IoUtil {

    private IoUtil() {
    }

    /** Reads the stream to its end and closes it; null when reading fails. */
    public static byte[] readBytes(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // Reads until -1 in 8 KB chunks.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (Exception e) {
            // A null stream or a read error gives null.
            return null;
        } finally {
            // Always closed, also on failure.
            close(in);
        }
    }

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                // Close errors are ignored.
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
