package a1;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.android.base.application.BaseApp;

import java.util.Map;

/**
 * Urls of the ad tasks: web or app scheme, the scheme's parameters, opening a deep link.
 */
public final class UrlSchemeChecker {
    private UrlSchemeChecker() {
    }

    public static boolean isWebUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** Puts the url's query parameters into params; returns scheme://host, or null for no url. */
    public static String parseParams(String url, Map<String, String> params) {
        if (url == null) return null;
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) params.put(name, uri.getQueryParameter(name));
        return uri.getScheme() + "://" + uri.getHost();
    }

    /** Opens the deep link in the app that handles it; false when none does. */
    public static boolean check(Uri uri) {
        if (uri == null) return false;
        try {
            BaseApp.instance().startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
