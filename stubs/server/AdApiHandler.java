// Stand-in for the ad SDK's own server, config and API ad part (not available here): answers
// SdkLoaderAd's "ad/config" (the ad sources of each request position, from its positions state),
// "ad/3rd" (an API ad made from the request: its id, and the host it was asked on for every url),
// records "ad/hit" events and the tracking urls it hands out ("ad/track"), and serves the ad's
// landing page ("ad/lp/<id>"), pictures ("ad/img/...", of one colour) and app file ("ad/apk/<id>.apk").
// Ids in downloadAds answer an app-download ad, the others a landing-page ad; an empty id answers
// no ad. StandInServer mounts it at "/ad/" (the SDK's test host is mapped to it); a test may mount
// its own with
// server.createContext("/ad/", new AdApiHandler()) and point the SDK at that server
// (-Dadsdk.server.url=http://127.0.0.1:<port>/).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class AdApiHandler implements HttpHandler {
    private final Gson gson = new Gson();
    /** Ad ids answered as app-download ads. */
    public final Set<String> downloadAds = Collections.synchronizedSet(new HashSet<>());
    /** Hit actions ("click", "download" ...) and tracking events ("pv", "click" ...) received, in order. */
    public final List<String> hits = Collections.synchronizedList(new ArrayList<>());
    public final List<String> tracks = Collections.synchronizedList(new ArrayList<>());
    /** The ad sources of each request position, best first, as "ad/config" lists them (see position). */
    public final Map<Integer, List<Map<String, Object>>> positions = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Ad type and price of each kind of source: the Pangle and GDT stand-ins' ads, and this server's API ad. */
    private static final Map<String, Object> KINDS = map("tt", new Object[]{1002, "3"}, "gdt", new Object[]{1011, "2"}, "api", new Object[]{1009, "1"});

    /** Lists the sources of request position pos, in the order given: kinds "tt", "gdt", "api", each with id and slot "kind-pos". */
    public void position(int pos, String... kinds) {
        List<Map<String, Object>> sources = new ArrayList<>();
        for (String kind : kinds) {
            Object[] k = (Object[]) KINDS.get(kind);
            sources.add(map("id", kind + "-" + pos, "adType", k[0], "posId", kind + "-" + pos, "renderType", 1, "ecpm", k[1]));
        }
        positions.put(pos, sources);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/", "");
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String body = read(ex.getRequestBody());
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        if (path.equals("ad/config")) {
            List<Object> ads = new ArrayList<>();
            synchronized (positions) {
                for (Map.Entry<Integer, List<Map<String, Object>>> e : positions.entrySet()) ads.add(map("pos", e.getKey(), "adInfo", e.getValue()));
            }
            send(ex, "application/json; charset=utf-8", gson.toJson(map("code", 0, "videoLimit", 0, "ads", ads)).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("ad/3rd")) {
            String id = q.get("adId");
            Map<String, Object> r = map("code", 0, "result", id == null || id.isEmpty() ? null : ad(base, id));
            send(ex, "application/json; charset=utf-8", gson.toJson(r).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("ad/hit")) {
            hits.add(gson.fromJson(body, JsonObject.class).get("action").getAsString());
            send(ex, "application/json", "{\"code\":0}".getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("ad/track")) {
            tracks.add(q.get("e"));
            send(ex, "text/plain", new byte[0]);
        } else if (path.startsWith("ad/lp/")) {
            String page = "<html><body><h1>" + path.substring(6) + "</h1></body></html>";
            send(ex, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("ad/img/")) {
            BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            send(ex, "image/png", png.toByteArray());
        } else if (path.startsWith("ad/apk/")) {
            send(ex, "application/vnd.android.package-archive", ("apk of " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            byte[] b = "{\"code\":404,\"msg\":\"no such endpoint\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(404, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        }
    }

    /** The API ad of id: content, images, landing page or app, and tracking urls back to this server. */
    private Map<String, Object> ad(String base, String id) {
        Map<String, Object> ad = map("title", "广告 " + id, "content", "API ad " + id, "adSource", "api",
                "icon", base + "ad/img/" + id + "-icon.png", "imgs", Collections.singletonList(base + "ad/img/" + id + ".png"),
                "videourl", base + "ad/video/" + id + ".mp4", "style", 101, "lpUrl", base + "ad/lp/" + id,
                "endcardhtml", "<html><script>var endCardReward=0</script><a href=\"" + base + "ad/lp/" + id + "\">" + id + "</a></html>");
        if (downloadAds.contains(id)) {
            ad.put("packageName", "com.example.ad" + id);
            ad.put("downloadUrl", base + "ad/apk/" + id + ".apk");
            ad.put("startDownloadMonitorUrls", track(base, id, "download_start"));
            ad.put("finishDownloadMonitorUrls", track(base, id, "download_finish"));
        }
        ad.put("pvUrls", track(base, id, "pv"));
        ad.put("cliUrls", track(base, id, "click"));
        for (String e : new String[]{"videoloaded", "play40", "play44", "videoStartTrackUrl", "videoFinishTrackUrl"}) {
            ad.put(e, track(base, id, e));
        }
        return ad;
    }

    private static List<String> track(String base, String id, String event) {
        return Collections.singletonList(base + "ad/track?e=" + event + "&adId=" + id + "&w=__WIDTH__");
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        if (raw == null) return p;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return p;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toString("UTF-8");
    }
}
