// Stand-in for the Sensors Analytics SDK (not served here): a plain one that keeps tracked events
// in memory until flush, and sends nothing.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SensorsDataAPI {
    private static SensorsDataAPI instance;
    private final SAConfigOptions options;
    private final List<String> pending = new ArrayList<>();

    private SensorsDataAPI(SAConfigOptions options) {
        this.options = options;
    }

    public static synchronized SensorsDataAPI sharedInstance(Context context, SAConfigOptions options) {
        if (instance == null) {
            instance = new SensorsDataAPI(options);
        }
        return instance;
    }

    /** The instance made by sharedInstance(context, options), or null before it. */
    public static synchronized SensorsDataAPI sharedInstance(Context context) {
        return instance;
    }

    public void track(String eventName, JSONObject properties) {
        String event = eventName + " " + properties;
        if (options.logEnabled) Log.i("SA.Stand-in", event);
        pending.add(event);
    }

    public void flush() {
        // Drops the events unsent, where the SDK sends them to its server.
        pending.clear();
    }
}
