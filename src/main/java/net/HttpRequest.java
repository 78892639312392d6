package net;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import app.http.NameValuePair;

/**
 * A request for app.http's executor: URL, method, headers and parameters. GET sends the
 * parameters in the query string, POST in a form-encoded body.
 */
public class HttpRequest {

    public enum HttpMethod {GET, POST}

    private final String baseUrl;
    private HttpMethod method = HttpMethod.GET;
    private final List<NameValuePair> params = new ArrayList<>();
    private final List<NameValuePair> headers = new ArrayList<>();

    private HttpRequest(String url) {
        this.baseUrl = url;
    }

    public static HttpRequest create(String url) {
        return new HttpRequest(url);
    }

    /**
     * Same as create; the method stays GET until setMethod.
     */
    public static HttpRequest get(String url) {
        return new HttpRequest(url);
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public void addParam(String key, String value) {
        // A null value is sent as empty; duplicate keys are all kept, in order.
        params.add(new NameValuePair(key, value == null ? "" : value));
    }

    public void addHeader(String key, String value) {
        headers.add(new NameValuePair(key, value == null ? "" : value));
    }

    public List<NameValuePair> getHeaders() {
        return headers;
    }

    /** The body's parameters; a GET has none. */
    public List<NameValuePair> getBodyParams() {
        // A new empty list on each call for a GET, so adding to it adds no parameters.
        return method == HttpMethod.POST ? params : new ArrayList<NameValuePair>();
    }

    public String getPath() {
        // The base URL's path only, without its query.
        return Uri.parse(baseUrl).getPath();
    }

    /** The query string, with the parameters of a GET added to the URL's own. */
    public String getQuery() {
        return Uri.parse(getUrl()).getEncodedQuery();
    }

    public String getUrl() {
        // A POST's URL never carries the parameters; they go in the body.
        if (method == HttpMethod.POST || params.isEmpty()) {
            return baseUrl;
        }
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        for (NameValuePair pair : params) {
            // Appended after the URL's own query and encoded: base /a?x=1 with b = "c d" gives
            // /a?x=1&b=c%20d.
            builder.appendQueryParameter(pair.getKey(), pair.getValue());
        }
        return builder.build().toString();
    }

    @Override
    public String toString() {
        return method + " " + getUrl() + " params=" + params + " headers=" + headers;
    }
}
