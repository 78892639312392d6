package com.meltezo.adsdkgroup.js;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A bridge message between the app and a page: {"func": name, "params": {...}}.
 */
public class JsBridgeData {
    public String func;
    /**
     * Keys keep insertion order; putting a key again replaces its value.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    public JsBridgeData(String func) {
        this.func = func;
    }

    public JsBridgeData put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Object getParam(String key) {
        return params.get(key);
    }

    public String toJson() {
        try {
            return new JSONObject().put("func", func).put("params", new JSONObject(params)).toString();
        } catch (JSONException e) {
            // put is the only checked failure; it is rethrown unchecked so callers need no try.
            throw new IllegalStateException(e);
        }
    }

    /** The message in json; an unreadable one has an empty func. */
    public static JsBridgeData toModel(String json) {
        try {
            JSONObject o = new JSONObject(json);
            JsBridgeData data = new JsBridgeData(o.optString("func"));
            JSONObject p = o.optJSONObject("params");
            if (p != null) {
                for (Iterator<String> keys = p.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // Values keep their JSON types: nested objects stay JSONObject, arrays
                    // JSONArray.
                    data.put(key, p.get(key));
                }
            }
            return data;
        } catch (JSONException | RuntimeException e) {
            return new JsBridgeData("");
        }
    }
}
