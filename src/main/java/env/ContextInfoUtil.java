package env;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.info.ChannelType;
import app.toolkit.NetworkState;

/** The request's context part of the ad server's clientInfo: network, channel and time. */
public final class ContextInfoUtil {
    private ContextInfoUtil() {
    }

    public static JSONObject build(Context context) throws JSONException {
        JSONObject info = new JSONObject();
        info.put("network", NetworkState.forContext(context).getNetworkType());
        info.put("channel", ChannelType.channel);
        // Milliseconds since the epoch, taken when the object is built, not when it is sent.
        info.put("timestamp", System.currentTimeMillis());
        return info;
    }
}
