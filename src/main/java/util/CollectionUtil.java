package util;

import java.util.Collection;
import java.util.List;

/**
 * Null-safe collection checks.
 */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return !isEmpty(c);
    }

    /**
     * The same check for arrays: null or empty is false.
     */
    public static boolean isNotEmpty(Object[] array) {
        return array != null && array.length > 0;
    }

    /**
     * Same as isNotEmpty.
     */
    public static boolean hasElements(Collection<?> c) {
        return isNotEmpty(c);
    }

    public static int size(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    /** The last element, or null for an empty or null list. */
    public static <T> T getLast(List<T> list) {
        return isEmpty(list) ? null : list.get(list.size() - 1);
    }

    /** The arguments' strings, separated by a space. */
    public static String join(Object... args) {
        StringBuilder sb = new StringBuilder();
        if (args != null) {
            for (Object arg : args) {
                if (sb.length() > 0) sb.append(' ');
                // A null argument is written as "null". An empty first string adds no space, so
                // join("", "a") is "a".
                sb.append(arg);
            }
        }
        // No arguments or a null array give "".
        return sb.toString();
    }
}
