package app.toolkit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The device's current network, read once from ConnectivityManager. */
public class NetworkState {

    private final NetworkInfo info;

    private NetworkState(NetworkInfo info) {
        this.info = info;
    }

    public static NetworkState forContext(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return new NetworkState(cm == null ? null : cm.getActiveNetworkInfo());
    }

    public boolean isUnavailable() {
        return info == null || !info.isConnected();
    }

    public boolean isWifi() {
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** "WIFI", the mobile subtype name (e.g. "LTE"), or "NONE". */
    public String getNetworkType() {
        if (isUnavailable()) {
            return "NONE";
        }
        return isWifi() ? "WIFI" : info.getSubtypeName();
    }
}
