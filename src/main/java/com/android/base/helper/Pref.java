package com.android.base.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.base.application.BaseApp;
import com.google.gson.Gson;

/**
 * The app's stored settings, and the objects it remembers (kept as JSON under their rememberKey).
 */
public final class Pref {

    public interface Rememberable {
        String rememberKey();
    }

    private static final Gson GSON = new Gson();

    private Pref() {
    }

    private static SharedPreferences prefs() {
        // One private file named "pref" holds every setting.
        return BaseApp.instance().getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor edit() {
        return prefs().edit();
    }

    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static boolean contains(String key) {
        return prefs().contains(key);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static <T extends Rememberable> T remember(T rememberable) {
        // apply() updates memory at once and writes to disk in the background.
        edit().putString(rememberable.rememberKey(), GSON.toJson(rememberable)).apply();
        return rememberable;
    }

    public static void forget(Rememberable rememberable) {
        // Removes only the key; the object passed in is left as it is.
        edit().remove(rememberable.rememberKey()).apply();
    }

    /** The stored copy of a class whose rememberKey is its class name, or null. */
    public static <T> T restore(Class<T> clazz) {
        // Finds the object only when its rememberKey equals the class name; otherwise this gives
        // null.
        String json = getString(clazz.getName());
        return json == null ? null : GSON.fromJson(json, clazz);
    }
}
