/*
 * Keeps one shared, thread-safe map of request parameters and returns that same live map from
 * commonParams, not a copy. Each read refreshes the device IDs, product, oaid, androidId, mac and
 * gps. Brand, OS, version, package and model are filled only when absent, so their first values
 * stay. accessKey is added whenever the current user has a non-empty one, and only removeAccessKey
 * takes it out again.
 */
package network

import android.os.Build
import app.info.ChannelType
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.game.helper.LocationHelper
import config.AppInfo
import util.StringUtils
import java.util.concurrent.ConcurrentHashMap

object CommonParams {
    @JvmField
    internal val params = ConcurrentHashMap<String, Any>()

    fun removeAccessKey() {
        if (params.containsKey("accessKey")) {
            params.remove("accessKey")
        }
    }

    val commonParams: MutableMap<String, Any> get() {
        // ConcurrentHashMap rejects null values with a NullPointerException, so every nullable
        // source falls back to an empty string.
        params["deviceId"] = ChannelType.deviceId ?: ""
        params["imei"] = ChannelType.imei ?: ""
        params["product"] = AppInfo.getInstance().product
        // The containsKey-then-put pattern keeps any value already in the map, including one a
        // caller wrote directly into params.
        if (!params.containsKey("brand")) {
            params["brand"] = Build.MANUFACTURER
        }
        if (!params.containsKey("bs")) {
            params["bs"] = "default"
        }
        if (!params.containsKey("appVersion")) {
            params["appVersion"] = "1.1.8"
        }
        if (!params.containsKey("os")) {
            params["os"] = "android"
        }
        if (!params.containsKey("channel")) {
            params["channel"] = ChannelType.channel ?: ""
        }
        if (!params.containsKey("romVersion")) {
            params["romVersion"] = "default"
        }
        if (!params.containsKey("osVersion")) {
            params["osVersion"] = Build.VERSION.RELEASE
        }
        if (!params.containsKey("pkg")) {
            params["pkg"] = "com.velvoto.tyxy"
        }
        if (!params.containsKey("pkgId")) {
            params["pkgId"] = AppInfo.getInstance().pkgId
        }
        if (!params.containsKey("appId")) {
            params["appId"] = AppInfo.getInstance().appId
        }
        if (!params.containsKey("model")) {
            params["model"] = Build.MODEL
        }
        params["oaid"] = ChannelType.oaid ?: ""
        params["androidId"] = ChannelType.androidId ?: ""
        params["mac"] = ChannelType.macAddress ?: ""
        // Joins latitude and longitude with a comma, for example 30.5 and 114.3 become
        // "30.5,114.3". Without a fix, LocationHelper values give "0.0,0.0".
        params["gps"] = "${LocationHelper.getLat()},${LocationHelper.getLon()}"

        if (App.currentUser != null) {
            val currentUser = App.currentUser
            val accessKey = currentUser?.accessKey
            // When there is no user or the key is empty, the map is left as it is, so an accessKey
            // stored on an earlier read is still sent.
            if (StringUtils.isNotEmpty(accessKey)) {
                params["accessKey"] = accessKey ?: ""
            }
        }

        // Callers get the shared map itself, so any change they make shows up in every later
        // request.
        return params
    }
}
