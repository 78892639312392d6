package util;

/**
 * Null-safe string checks.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** Empty, or white space only. */
    public static boolean isBlank(CharSequence s) {
        // trim drops only characters up to U+0020, so a full-width space counts as text.
        return s == null || s.toString().trim().isEmpty();
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        // Compares content, so a String and a StringBuilder with the same characters are equal.
        return a == null ? b == null : b != null && a.toString().contentEquals(b);
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return equals(a, b);
    }

    /** Whether the text holds at least one CJK ideograph. */
    public static boolean hasChinese(CharSequence s) {
        if (s == null) return false;
        for (int i = 0; i < s.length(); i++) {
            // Checked per UTF-16 unit, so an ideograph written as a surrogate pair doesn't count
            // as HAN.
            if (Character.UnicodeScript.of(s.charAt(i)) == Character.UnicodeScript.HAN) return true;
        }
        return false;
    }

    /** Whether the text is made of CJK ideographs only. */
    public static boolean isChinese(CharSequence s) {
        // Null or empty is false.
        if (isEmpty(s)) return false;
        for (int i = 0; i < s.length(); i++) {
            if (Character.UnicodeScript.of(s.charAt(i)) != Character.UnicodeScript.HAN) return false;
        }
        return true;
    }

    /** Whether two dates (yyyyMMdd or yyyy-MM-dd, maybe with a time after) fall on the same day. */
    public static boolean isSameDay(String a, String b) {
        if (a == null || b == null) return false;
        // Only the digits count; the first 8 of each are compared.
        String da = a.replaceAll("[^0-9]", ""), db = b.replaceAll("[^0-9]", "");
        // Fewer than 8 digits on either side gives false.
        return da.length() >= 8 && db.length() >= 8 && da.substring(0, 8).equals(db.substring(0, 8));
    }
}
