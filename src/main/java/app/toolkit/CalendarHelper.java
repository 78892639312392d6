/*
 * Thin helpers over java.util.Calendar: a holder fixed at the time it was built, plus zero-padding
 * for two-digit display.
 */
package app.toolkit;

import java.util.Calendar;

public class CalendarHelper {
    public Calendar calendar;

    public CalendarHelper() {
        calendar = CalendarHelper.now();
    }

    public static Calendar now() {
        return Calendar.getInstance();
    }

    public static CalendarHelper create() {
        return new CalendarHelper();
    }

    /**
     * pad(7) gives "07"; pad(12) gives "12".
     */
    public static String pad(int value) {
        return ((value < 10) ? "0" : "") + value;
    }

    public int getDayOfYear() {
        return calendar.get(Calendar.DAY_OF_YEAR);
    }
}
