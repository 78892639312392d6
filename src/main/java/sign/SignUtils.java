package sign;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.http.NameValuePair;

/**
 * Signs an app.http request: MD5 hex of path, the sorted query and body pairs, and the token.
 */
public final class SignUtils {

    private SignUtils() {
    }

    public static String sign(String path, String query, List<NameValuePair> bodyParams, String token) {
        List<String> parts = new ArrayList<>();
        if (query != null && !query.isEmpty()) {
            // Query pairs are taken as written, not decoded; body pairs are joined as key=value.
            Collections.addAll(parts, query.split("&"));
        }
        if (bodyParams != null) {
            for (NameValuePair pair : bodyParams) {
                parts.add(pair.getKey() + "=" + pair.getValue());
            }
        }
        // Sorted as whole "key=value" strings. For example, path "/a", query "b=2&a=1" and token
        // "t" sign "/a&a=1&b=2t".
        Collections.sort(parts);
        StringBuilder sb = new StringBuilder(path == null ? "" : path);
        for (String part : parts) {
            sb.append('&').append(part);
        }
        // The token follows with no separator; a null token adds "null".
        sb.append(token);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure gives an empty signature.
            return "";
        }
    }
}
