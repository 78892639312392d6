package app.http;

import android.util.Pair;

/**
 * A simple class encapsulating an attribute/value pair.<p>
 * 键值对，成对出现的网络请求参数
 */
public class NameValuePair extends Pair<String, String> {

    /**
     * Constructor taking a name and a value. Neither may be null.
     */
    public NameValuePair(final String name, final String value) {
        // Java requires the super call first, so null checks run after it.
        super(name, value);
        if (name == null) {
            throw new IllegalArgumentException("key may not be null");
        }
        if (value == null) {
            throw new IllegalArgumentException("value may not be null");
        }
    }

    /**
     * first and second are the Pair fields.
     */
    public String getKey() {
        return first;
    }

    public String getValue() {
        return second;
    }
}
