/*
 * Sends HTTP requests synchronously over HttpURLConnection and wraps the result in an
 * HttpResponse. A static block installs a process-wide default HTTPS socket factory that limits
 * each SSL socket it creates to TLSv1.1 and TLSv1.2. execute passes the default timeout to
 * performRequest, which calls openConnection; that applies headers, method and timeouts and, for
 * POST, calls writeBody to send form-encoded parameters before connecting. A 301 or 302 is
 * followed once to its Location, and a 200 body comes back as a stream, GZIP-unwrapped when the
 * content encoding mentions gzip.
 */
package app.http;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import net.HttpRequest;

import stream.IoUtil;

import util.Config;
import app.toolkit.AppLog;

/**
 * http 请求执行器，进行真正的网络请求发送<p>
 * 使用URL创建连接来请求网络，同步方式执行
 */
public class UrlConnectionExecutor implements HttpExecutor {
    static {
        // The factory becomes the default for every HttpsURLConnection opened in the process after
        // this class loads; if the TLS context cannot be built, the stack trace is printed and the
        // platform default stays in place.
        try {
            // 设置 TLSv1.1 TLSv1.2
            HttpsURLConnection.setDefaultSSLSocketFactory(new SSLSocketFactory() {

                public SSLSocketFactory delegate;

                {
                    SSLContext context = SSLContext.getInstance("TLS");
                    // Null key managers, trust managers and random source make the context use the
                    // platform defaults for each.
                    context.init(null, null, null);
                    delegate = context.getSocketFactory();
                }

                // Non-SSL sockets pass through unchanged, while SSL sockets get exactly TLSv1.1
                // and TLSv1.2 enabled, replacing whatever protocols the delegate had enabled.
                public final Socket enableTls(Socket socket) {
                    if (null != socket && socket instanceof SSLSocket) {
                        ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.1", "TLSv1.2"});
                    }
                    return socket;
                }

                @Override
                public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
                    return enableTls(delegate.createSocket(host, port));
                }

                @Override
                public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
                        throws IOException, UnknownHostException {
                    return enableTls(delegate.createSocket(host, port, localHost, localPort));
                }

                @Override
                public Socket createSocket(InetAddress host, int port) throws IOException {
                    return enableTls(delegate.createSocket(host, port));
                }

                @Override
                public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
                        throws IOException {
                    return enableTls(delegate.createSocket(address, port, localAddress, localPort));
                }

                // This variant layers SSL over an already connected socket, so it gets the same
                // protocol restriction as freshly created sockets.
                @Override
                public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
                    return enableTls(delegate.createSocket(s, host, port, autoClose));
                }

                // Cipher suites come straight from the delegate; only the protocol versions
                // differ.
                @Override
                public String[] getDefaultCipherSuites() {
                    return delegate.getDefaultCipherSuites();
                }

                @Override
                public String[] getSupportedCipherSuites() {
                    return delegate.getSupportedCipherSuites();
                }

            });
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Three times Config.TIMEOUT_UNIT, used as both connect and read timeout, which
     * HttpURLConnection reads as milliseconds.
     */
    public static final int DefaultTimeout = Config.TIMEOUT_UNIT * 3;

    @Override
    public HttpResponse execute(HttpRequest request) {
        return performRequest(request, DefaultTimeout);
    }

    /**
     * Returns null if any step throws, such as URL parsing, connecting or writing the body; a
     * non-200 status gives a response with length 0 and no stream.
     */
    public HttpResponse performRequest(HttpRequest request, int timeout) {
        try {
            HttpURLConnection connection = openConnection(request.getUrl(), request, timeout);
            int statusCode = connection.getResponseCode();
            String statusMessage = connection.getResponseMessage();

            // Handle redirects
            if (statusCode == HttpURLConnection.HTTP_MOVED_PERM || statusCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                // Only one hop is followed, reusing the original headers and method, so a POST
                // body is written again; a second 301 or 302 is returned as a non-200 response,
                // and a missing Location makes new URL throw, ending in null.
                String newUrl = connection.getHeaderField("Location");
                connection.disconnect();
                AppLog.debugTagged(
                    "URLClient",
                    "HttpResponse : statusCode=" + statusCode + " statusMessage=" + statusMessage + " Location=\"" + newUrl + "\"");
                connection = openConnection(newUrl, request, timeout);
                statusCode = connection.getResponseCode();
                statusMessage = connection.getResponseMessage();
            }
            if (TextUtils.isEmpty(statusMessage)) {
                AppLog.debugTagged("URLClient", "HttpResponse : statusCode = " + statusCode);
            } else {
                AppLog.debugTagged("URLClient", "HttpResponse : statusCode = " + statusCode + "  statusMessage=" + statusMessage);
            }

            // Any other status, including 303 and 307, is returned here without a body.
            if (statusCode != HttpURLConnection.HTTP_OK) {
                return new HttpResponse(statusCode, statusMessage, 0, null);
            }

            InputStream inputStream = connection.getInputStream();
            if (!TextUtils.isEmpty(connection.getContentEncoding())) {
                String contentEncoding = connection.getContentEncoding().toLowerCase(Locale.getDefault());
                if (!TextUtils.isEmpty(contentEncoding)) {
                    // A substring match, applied after lowercasing, so "GZIP" and "x-gzip" both
                    // select decompression.
                    int index = contentEncoding.indexOf("gzip");
                    if (index >= 0) {
                        inputStream = new GZIPInputStream(connection.getInputStream());
                    }
                }
            }
            // The length is the raw header value, -1 when unknown and the compressed size for
            // gzip; the stream stays open for the caller to read and close.
            return new HttpResponse(statusCode, statusMessage, connection.getContentLength(), inputStream);
        } catch (Exception e) {
            AppLog.errorTagged("URLClient", "performRequest failed", e);
        }
        return null;
    }

    public final HttpURLConnection openConnection(String url, HttpRequest request, int timeout) throws Exception {
        URL connectionUrl = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) connectionUrl.openConnection();
        List<NameValuePair> headers = request.getHeaders();
        if (headers != null) {
            for (NameValuePair pairs : headers) {
                connection.setRequestProperty(pairs.getKey(), pairs.getValue());
            }
        }
        // Every method other than GET is sent as POST, yet a body is written only when the method
        // is POST itself.
        connection.setRequestMethod(request.getMethod() == HttpRequest.HttpMethod.GET ? "GET" : "POST");
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        // getOutputStream inside writeBody already connects, so the connect call below then has no
        // effect.
        if (request.getMethod() == HttpRequest.HttpMethod.POST) {
            writeBody(connection, request);
        }
        connection.connect();
        return connection;
    }

    public final void writeBody(HttpURLConnection connection, HttpRequest request) {
        OutputStreamWriter writer = null;
        try {
            // Output is enabled before the empty check, so a POST with no parameters still goes
            // out with an empty body.
            connection.setDoOutput(true);
            List<NameValuePair> params = request.getBodyParams();
            if (params == null || params.size() <= 0) {
                return;
            }

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < params.size(); i++) {
                NameValuePair pairs = params.get(i);
                // Pairs with an empty key or value are dropped; for example (a,"1"), (b,""), (c,"x
                // y") builds "a=1&c=x+y&".
                if (pairs != null && !TextUtils.isEmpty(pairs.getKey()) && !TextUtils.isEmpty(pairs.getValue())) {
                    builder.append(URLEncoder.encode(pairs.getKey(), "UTF8"))
                        .append("=")
                        .append(URLEncoder.encode(pairs.getValue(), "UTF8"))
                        .append("&");
                }
            }
            // Removes the trailing separator, turning "a=1&c=x+y&" into "a=1&c=x+y"; if every pair
            // was dropped the builder is empty and an empty body is written.
            if (builder.length() > 0) {
                builder = builder.deleteCharAt(builder.length() - 1);
            }
            // No charset is given, so the platform default is used, which does not change the
            // result because URLEncoder output is plain ASCII.
            writer = new OutputStreamWriter(connection.getOutputStream());
            writer.write(builder.toString());
            writer.flush();
        } catch (Exception e) {
            // 写入失败时忽略
        } finally {
            // Closing the writer also closes the connection's output stream, completing the body
            // before the response is read.
            IoUtil.close(writer);
        }
    }
}
