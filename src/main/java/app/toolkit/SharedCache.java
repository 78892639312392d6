package app.toolkit;

import java.util.HashMap;

/**
 * Values shared in memory for the running session; emptied on logout.
 */
public class SharedCache extends HashMap<String, Object> {

    private static final SharedCache INSTANCE = new SharedCache();

    public static SharedCache getInstance() {
        return INSTANCE;
    }
}
