package web;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

/** Query parameters of an ad's landing-page URL: look up and replace by name. */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** True when the URL carries at least one of the named query parameters. */
    public static boolean containsQueryParameters(String url, List<String> names) {
        if (TextUtils.isEmpty(url) || names == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // An opaque URI such as mailto: has no query, and asking it for parameters throws.
        if (uri.isOpaque()) {
            return false;
        }
        for (String name : names) {
            // A parameter present with an empty value counts.
            if (uri.getQueryParameter(name) != null) {
                return true;
            }
        }
        return false;
    }

    /** The URL with the values of the map's parameters replaced; other parameters keep their order and values. */
    public static String replaceQueryParameters(String url, Map<String, String> values) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        // Names come in their first order. A name in the map keeps one value even if repeated, and
        // map names absent from the URL are not added.
        for (String name : uri.getQueryParameterNames()) {
            if (values.containsKey(name)) {
                builder.appendQueryParameter(name, values.get(name));
            } else {
                // Repeated parameters not in the map keep every value.
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        return builder.build().toString();
    }
}
