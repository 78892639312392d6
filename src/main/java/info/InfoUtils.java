package info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import app.info.ChannelType;

/** The device, user and app parts of the ad server's clientInfo. */
public final class InfoUtils {
    private InfoUtils() {
    }

    public static JSONObject getDeviceInfo(Context context) throws JSONException {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        JSONObject device = new JSONObject();
        device.put("make", Build.MANUFACTURER);
        device.put("model", Build.MODEL);
        device.put("osVersion", Build.VERSION.RELEASE);
        device.put("androidVersion", Build.VERSION.SDK_INT);
        // Pixels of the current display metrics, so width and height swap with orientation.
        device.put("screenWidth", metrics.widthPixels);
        device.put("screenHeight", metrics.heightPixels);
        device.put("screenDensity", metrics.densityDpi);
        // Read from ChannelType's static fields at call time; a null field leaves its key out, as
        // JSONObject.put with null removes the key.
        device.put("androidId", ChannelType.androidId);
        device.put("oaid", ChannelType.oaid);
        device.put("imei", ChannelType.imei);
        return device;
    }

    public static JSONObject getUserInfo(Context context) throws JSONException {
        // The default locale at call time: zh_CN gives language zh and country CN.
        Locale locale = Locale.getDefault();
        JSONObject user = new JSONObject();
        user.put("locale", locale.toString());
        user.put("language", locale.getLanguage());
        user.put("country", locale.getCountry());
        user.put("ua", ChannelType.userAgent);
        user.put("connectionType", ChannelType.networkType);
        return user;
    }

    public static JSONObject getAppInfo(Context context) throws JSONException {
        JSONObject app = new JSONObject();
        app.put("packageName", context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            app.put("version", info.versionName);
            app.put("versionCode", info.versionCode);
        } catch (Exception e) {
            // unknown version: sent without it
        }
        return app;
    }
}
