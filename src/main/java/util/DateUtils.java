package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and countdowns of the ad tasks.
 */
public final class DateUtils {
    private DateUtils() {
    }

    /** Seconds as mm:ss, or HH:mm:ss from an hour on; 00:00 when over. */
    public static String formatCountdown(int seconds) {
        int s = Math.max(0, seconds);
        // For example, 3725 gives 01:02:05 and 125 gives 02:05. A negative count shows 00:00.
        return s >= 3600 ? String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** Today as yyyy-MM-dd. */
    public static String getToday() {
        // A new formatter per call, since SimpleDateFormat isn't thread-safe. Uses the device's
        // time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
