// Stand-in for the app's server (not available here): a plain local HTTP server that answers every
// endpoint the app calls (app/api, app/api2, RemoteRepository, ReportApi, the ad server of app/http)
// from its own small in-memory state, in the {"code","message","result"} envelope of BaseResponse.
// It listens on port 80 of 127.0.0.1 (override: -Dstandin.port); the hosts file
// stubs/server/hosts maps the hosts AppConfig names for env "debug" (and the fixed sapi/tianapi
// hosts) to this machine. Run it alone with: java -cp <classpath> server.StandInServer
// The https hosts in TLS_HOSTS (the ad server's and sapi's) get the same routes over TLS on port 443
// (-Dstandin.tlsPort), with a self-signed certificate: the trust store named standin.p12 that the JVM
// was given (javax.net.ssl.trustStore, as the tests are), else one the JDK's keytool makes at the
// first start, to which the JVM is then pointed.
// The ad SDK's server (its test host, also mapped here) is answered by AdApiHandler at "/ad/" and
// AdTaskHandler at "/task/": the ad positions that app/common names are the ones ad/config lists.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    /** Coins a watched ad pays, a sign-in day pays, and the one-time invite reward. */
    static final int VIDEO_REWARD = 100, SIGN_REWARD = 50, ONCE_REWARD = 300;
    /** Withdraw products: id, cash (cents), coins needed, sign-in days needed, friends needed for a sign-in cash.
     *  The sign-in and welfare pages read their cash in ten-thousandths of a yuan (cents * 100). */
    static final int[][] PRODUCTS = {{1, 30, 3000, 1, 1}, {2, 100, 10000, 3, 2}, {3, 500, 50000, 7, 3}};
    static final int ACTIVE_VIDEOS = 5;
    /** What a friend not yet valid would bring on the invite page (ten-thousandths of a yuan). */
    static final int STEP_REWARD = 3000;

    static final class User {
        int id;
        String accessKey, wxCode, deviceId, nickName, photoUrl;
        int coins, signDays, masterId, activeSchedule, videosLeft = ACTIVE_VIDEOS;
        String lastSignDay, certName, certId;
        boolean onceRewarded, anonymous = true;
        double latitude, longitude;
        long createTime = System.currentTimeMillis();
        final List<Map<String, Object>> withdraws = new ArrayList<>();
        final java.util.Set<Integer> claimedActive = new java.util.HashSet<>();
    }

    /** The endpoints that answer a signed-in user only. */
    private static final java.util.Set<String> USER_PATHS = new java.util.HashSet<>(java.util.Arrays.asList(
            "bp/user/info",
            "shua-tyxy/user/message",
            "shua-tyxy/invite/shareUrl",
            "bp/user/uploadLbs/client",
            "bp/user/uploadInstalledApps",
            "shua-tyxy/look/ad/video",
            "shua-tyxy/cooperation/receiveOnceReward",
            "shua-tyxy/friend/bound",
            "shua-tyxy/friend/myPrenticeList",
            "shua-tyxy/friend/myDiscipleList",
            "shua-tyxy/cooperation/data",
            "shua-tyxy/cooperation/record",
            "shua-tyxy/virtual/user/info",
            "shua-tyxy/active/page",
            "shua-tyxy/active/cash",
            "shua-tyxy/active/weal/page",
            "shua-tyxy/add/active/schel",
            "shua-tyxy/active/weal/cash",
            "shua-tyxy/last/cash/detail",
            "shua-tyxy/cooperation/cash/page",
            "shua-tyxy/cooperation/cash",
            "shua-tyxy/cooperation/cash/record",
            "shua-tyxy/real/name",
            "shua-tyxy/get/certification",
            "bp-extra-service/cert/match"));

    /** The ad SDK's server: its positions' sources and API ads, and its tasks. */
    public static final AdApiHandler AD_API = new AdApiHandler();
    public static final AdTaskHandler AD_TASKS = new AdTaskHandler();
    /** The ad positions of app/common's androidAdConf (the test positions the app names, VmConf.testAd). */
    static final int SPLASH = 1001398, STATIC_IMAGE = 1001399, FIXED_IMAGE = 1001400, REWARD_VIDEO = 1001401,
            INSERT = 1001402, BANNER = 1001403;

    private static HttpServer server;
    private static HttpsServer tlsServer;
    /** The hosts the app calls over https, named in the stand-in's certificate. */
    static final String[] TLS_HOSTS = {"test.ad.adserver.example", "sapi.example"};
    private static final String STORE_PASS = "standin";
    private static final Gson GSON = new Gson();
    private static final Map<String, User> USERS = new LinkedHashMap<>();
    private static final Map<String, Object> CONFIG = new LinkedHashMap<>();
    private static final List<Map<String, Object>> REPORTS = new ArrayList<>();
    private static int nextId = 1000;
    /** The official QQ number the account page shows. */
    static final String QQ_CODE = "87654321";
    /** The app version offered by version/check (null: none), whether it is forced, and what is new. */
    private static String latestVersion, latestDesc;
    private static int latestForce;

    private StandInServer() {
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stand-in server on port " + port());
    }

    static int port() {
        return Integer.getInteger("standin.port", 80);
    }

    /** Starts the server once; when the port is already served (an earlier start), does nothing. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port()), 0);
        } catch (BindException alreadyServed) {
            return;
        }
        server.createContext("/", StandInServer::handle);
        server.createContext("/ad/", AD_API);
        server.createContext("/task/", AD_TASKS);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        startTls();
        reset();
    }

    static int tlsPort() {
        return Integer.getInteger("standin.tlsPort", 443);
    }

    /** The same routes over TLS; without keytool or the port, https stays unanswered. */
    private static void startTls() {
        try {
            File store = new File(System.getProperty("javax.net.ssl.trustStore", ""));
            if (!store.getName().equals("standin.p12") || !store.isFile()) {
                File dir = Files.createTempDirectory("standin").toFile();
                dir.deleteOnExit();
                store = new File(dir, "standin.p12");
                store.deleteOnExit();
                Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                        "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                        "-dname", "CN=stand-in server", "-ext", "SAN=dns:" + String.join(",dns:", TLS_HOSTS),
                        "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", STORE_PASS)
                        .redirectErrorStream(true).start();
                keytool.getInputStream().readAllBytes();
                if (keytool.waitFor() != 0) return;
                System.setProperty("javax.net.ssl.trustStore", store.getPath());
                System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
                System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASS);
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, STORE_PASS.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, STORE_PASS.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            tlsServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), tlsPort()), 0);
            tlsServer.setHttpsConfigurator(new HttpsConfigurator(tls));
            tlsServer.createContext("/", StandInServer::handle);
            tlsServer.setExecutor(Executors.newCachedThreadPool());
            tlsServer.start();
        } catch (Exception noTls) {
            tlsServer = null;
        }
    }

    /** Stops the server, freeing the port for the next test class (each runs in its own class loader). */
    public static synchronized void stop() {
        if (server != null) server.stop(0);
        if (tlsServer != null) tlsServer.stop(0);
        server = null;
        tlsServer = null;
    }

    /** Back to the first state: no users, the default config. */
    public static synchronized void reset() {
        USERS.clear();
        REPORTS.clear();
        CONFIG.clear();
        latestVersion = null;
        CONFIG.put("hotTime", 150);
        // -Dstandin.marketReview=true: the config is in review (LoginActivity then opens the market shell).
        CONFIG.put("marketReview", Boolean.getBoolean("standin.marketReview"));
        CONFIG.put("newUser", true);
        CONFIG.put("maxAdTimes", 500);
        CONFIG.put("androidAdConf", map("splash", SPLASH, "insert", INSERT, "staticImage", STATIC_IMAGE, "largeImage", STATIC_IMAGE,
                "fixedImage", FIXED_IMAGE, "banner", BANNER, "rewardVideo", REWARD_VIDEO,
                "gdtAppId", "1111589882", "ksAppId", "549900013", "ttAppId", "5119641"));
        // Splashes come from API ads only; the other positions from the SDK stand-ins, then the API.
        AD_API.positions.clear();
        AD_API.position(SPLASH, "api");
        for (int pos : new int[]{INSERT, STATIC_IMAGE, FIXED_IMAGE, BANNER}) AD_API.position(pos, "tt", "gdt", "api");
        AD_API.position(REWARD_VIDEO, "tt", "api");
    }

    /** Offers an app version: version/check answers it to older apps, app/download serves its APK. */
    public static synchronized void offerVersion(String version, boolean force, String desc) {
        latestVersion = version;
        latestForce = force ? 1 : 0;
        latestDesc = desc;
    }

    /** A small APK-like file (a zip with a manifest entry) for the offered version. */
    private static byte[] apk(String version) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.velvoto.tyxy\" android:versionName=\"" + version + "\"/>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** Compares dotted versions number by number: below 0 when a is older than b. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
            if (d != 0) return d;
        }
        return 0;
    }

    /** The reports (exception logs, channel clicks, risk checks, location uploads) received so far. */
    public static synchronized List<Map<String, Object>> reports() {
        return new ArrayList<>(REPORTS);
    }

    private static void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String body;
        try {
            synchronized (StandInServer.class) {
                Object reply = route(ex);
                if (reply instanceof byte[]) {
                    ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                    ex.sendResponseHeaders(200, ((byte[]) reply).length);
                    try (OutputStream out = ex.getResponseBody()) {
                        out.write((byte[]) reply);
                    }
                    return;
                }
                body = reply instanceof String ? (String) reply : GSON.toJson(reply);
            }
        } catch (NotFound e) {
            status = 404;
            body = GSON.toJson(envelope(404, e.getMessage(), null));
        } catch (Fail e) {
            body = GSON.toJson(envelope(e.code, e.getMessage(), null));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class NotFound extends RuntimeException {
        NotFound(String path) {
            super("no such endpoint: " + path);
        }
    }

    static Map<String, Object> envelope(int code, String message, Object result) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("message", message);
        map.put("result", result);
        return map;
    }

    static Map<String, Object> ok(Object result) {
        return envelope(0, "ok", result);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private static Map<String, String> params(HttpExchange ex, String body) {
        Map<String, String> params = new LinkedHashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        for (String part : new String[]{query, contentType != null && contentType.contains("form") ? body : null}) {
            if (part == null || part.isEmpty()) continue;
            for (String pair : part.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        return params;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static User user(HttpExchange ex) {
        String key = ex.getRequestHeaders().getFirst("accessKey");
        User user = key == null ? null : USERS.get(key);
        if (user == null) {
            throw new Fail(401, "登录已过期，请重新登录");
        }
        return user;
    }

    private static User newUser(String deviceId) {
        User user = new User();
        user.id = nextId++;
        user.deviceId = deviceId;
        user.accessKey = "ak_" + user.id + "_" + UUID.randomUUID().toString().replace("-", "");
        user.nickName = "用户" + user.id;
        USERS.put(user.accessKey, user);
        return user;
    }

    private static User byId(int id) {
        for (User u : USERS.values()) if (u.id == id) return u;
        return null;
    }

    private static List<User> apprentices(User master) {
        List<User> list = new ArrayList<>();
        for (User u : USERS.values()) if (u.masterId == master.id) list.add(u);
        return list;
    }

    private static int intParam(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(p.get(key));
        } catch (Exception e) {
            throw new Fail(-1, "参数错误: " + key);
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static List<Object> products(User u, int cashUnit) {
        List<Object> list = new ArrayList<>();
        for (int[] p : PRODUCTS) {
            boolean can = u.coins >= p[2] && u.signDays >= p[3];
            list.add(map("id", p[0], "cash", p[1] * cashUnit, "gold", p[2], "target", p[3], "friendsCount", p[4], "status", can ? 1 : 0, "canCash", can ? 1 : 0));
        }
        return list;
    }

    /** Cashes product id out of the user's coins when its coins and sign-in days are reached. */
    private static Object withdraw(User u, int productId, String title) {
        for (int[] p : PRODUCTS) {
            if (p[0] != productId) continue;
            if (u.signDays < p[3]) throw new Fail(-1, "签到天数不足" + p[3] + "天");
            if (u.coins < p[2]) throw new Fail(-1, "金币不足");
            u.coins -= p[2];
            Date at = new Date();
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(at);
            u.withdraws.add(0, map("amount", p[1], "channel", 1, "createTime", now, "status", 1, "title", title, "updateTime", now, "time", at.getTime()));
            return ok(map("amount", p[1], "gold", u.coins));
        }
        throw new Fail(-1, "没有这个提现档位");
    }

    private static Object route(HttpExchange ex) throws IOException {
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String raw = read(ex.getRequestBody());
        Map<String, String> p = params(ex, raw);
        switch (path) {
            // ---- config and account (no user needed) ----
            case "shua-tyxy/app/common":
                return ok(CONFIG);
            case "shua-tyxy/version/check": {
                String app = String.valueOf(ex.getRequestHeaders().getFirst("appVersion"));
                if (latestVersion == null || !app.matches("[\\d.]+") || compareVersions(latestVersion, app) <= 0) {
                    return ok(map("version", app, "force", -1, "desc", "", "downloadUrl", ""));
                }
                return ok(map("version", latestVersion, "force", latestForce, "desc", latestDesc,
                        "downloadUrl", "http://" + host + "/shua-tyxy/app/download/tyxy-" + latestVersion + ".apk"));
            }
            case "bp/user/register": {
                String device = ex.getRequestHeaders().getFirst("deviceId");
                for (User u : USERS.values()) if (u.anonymous && device != null && device.equals(u.deviceId)) return ok(map("accessKey", u.accessKey));
                return ok(map("accessKey", newUser(device).accessKey));
            }
            case "bp/user/bindOrLoginByWechat": {
                String code = p.get("authCode");
                if (code == null || code.isEmpty()) throw new Fail(-1, "微信授权失败");
                for (User u : USERS.values()) if (code.equals(u.wxCode)) return ok(map("accessKey", u.accessKey));
                String key = ex.getRequestHeaders().getFirst("accessKey");
                // An anonymous (registered) account is kept and bound to WeChat; otherwise a new user.
                User u = key != null && USERS.containsKey(key) && USERS.get(key).wxCode == null ? USERS.get(key) : newUser(ex.getRequestHeaders().getFirst("deviceId"));
                u.wxCode = code;
                u.anonymous = false;
                u.nickName = "微信用户" + u.id;
                u.photoUrl = "http://api.test.example/avatar/" + u.id + ".png";
                return ok(map("accessKey", u.accessKey));
            }
            // ---- reports ----
            case "sf/rk/cs":
            case "bp/sls/forward/exception":
            case "shua-tyxy/online/report":
            case "shua-tyxy/inner/channel/click":
                REPORTS.add(map("path", path, "params", p, "body", raw));
                return ok(map("received", REPORTS.size()));
            case "sf/config/check":
                return ok(map("lock", false));
            case "txapi/jiejiari/index": {
                String date = p.getOrDefault("date", today());
                return ok(java.util.Collections.singletonList(map("date", date, "daycode", 0, "weekday", 1, "isnotwork", 0)));
            }
            case "union/fetchAds":
                return AdServerHandler.fetchAds(p);
            default:
                if (latestVersion != null && path.equals("shua-tyxy/app/download/tyxy-" + latestVersion + ".apk")) {
                    return apk(latestVersion);
                }
                break;
        }
        if (!USER_PATHS.contains(path)) throw new NotFound(host + "/" + path);
        User u = user(ex);
        switch (path) {
            case "bp/user/info":
                return ok(map("nickName", u.nickName, "photoUrl", u.photoUrl, "createTime", u.createTime,
                        "isAnonymous", u.anonymous, "isRestricted", false));
            case "shua-tyxy/user/message":
                return ok(map("inviteReward", ONCE_REWARD, "userData", map("userId", u.id, "nickName", u.nickName,
                        "photoUrl", u.photoUrl, "goldAmount", u.coins, "anonymousUser", u.anonymous, "qqCode", QQ_CODE, "showInvite", u.masterId == 0)));
            case "shua-tyxy/invite/shareUrl":
                return ok(map("url", "http://api.test.example/invite?code=" + u.id, "content", "邀请码" + u.id));
            case "bp/user/uploadLbs/client":
                REPORTS.add(map("path", path, "params", p, "body", raw));
                u.latitude = Double.parseDouble(p.getOrDefault("latitude", "0"));
                u.longitude = Double.parseDouble(p.getOrDefault("longitude", "0"));
                return ok(true);
            case "bp/user/uploadInstalledApps":
                return ok(p.containsKey("pkgNames"));
            // ---- rewards ----
            case "shua-tyxy/look/ad/video":
                u.coins += VIDEO_REWARD;
                return ok(map("reward", VIDEO_REWARD));
            case "shua-tyxy/cooperation/receiveOnceReward":
                if (u.onceRewarded) throw new Fail(-1, "奖励已领取");
                u.onceRewarded = true;
                u.coins += ONCE_REWARD;
                return ok(map("reward", ONCE_REWARD));
            // ---- invite ----
            case "shua-tyxy/friend/bound": {
                int masterId = intParam(p, "masterId");
                User master = byId(masterId);
                if (master == null || master == u) throw new Fail(-1, "邀请码无效");
                if (u.masterId != 0) throw new Fail(-1, "已绑定师傅");
                u.masterId = masterId;
                return ok("绑定成功");
            }
            case "shua-tyxy/friend/myPrenticeList": {
                List<Object> list = new ArrayList<>();
                for (User a : apprentices(u)) {
                    list.add(map("masterId", u.id, "prenticeId", a.id, "prenticeName", a.nickName, "prenticeImg", a.photoUrl,
                            "status", a.signDays > 0 ? 1 : 0, "createTime", a.createTime, "tributeValue", a.coins / 10f));
                }
                return ok(map("friendList", list, "apprenCount", list.size(), "validFriendCondition", "签到1天"));
            }
            case "shua-tyxy/friend/myDiscipleList": {
                List<Object> list = new ArrayList<>();
                for (User a : apprentices(u)) for (User d : apprentices(a)) {
                    list.add(map("discipleId", d.id, "grandMasterId", u.id, "discipleName", d.nickName, "discipleImg", d.photoUrl,
                            "tributeValue", d.coins / 20f, "createTime", d.createTime));
                }
                return ok(list);
            }
            case "shua-tyxy/cooperation/data": {
                User master = byId(u.masterId);
                int friends = apprentices(u).size();
                List<Object> prentices = new ArrayList<>();
                for (User a : apprentices(u)) prentices.add(map("nickName", a.nickName, "photoUrl", a.photoUrl, "createTime", a.createTime));
                // Friends not yet valid (no sign-in) and the reward they would bring.
                int pending = (int) apprentices(u).stream().filter(a -> a.signDays == 0).count();
                return ok(map("invited", master != null, "friendCount", friends, "amount", u.coins, "income", 0,
                        "masterNick", master == null ? null : master.nickName, "masterImage", master == null ? null : master.photoUrl,
                        "inviteAmount", friends * ONCE_REWARD, "prenticeList", prentices,
                        "onceState", u.onceRewarded ? 1 : 0, "onceReward", map("friendNum", 1, "reward", ONCE_REWARD),
                        "validCondition", 10, "validPrenticeDesc", "有效好友：" + friends + "人",
                        "friendDiff", pending, "friendDiffReward", pending * STEP_REWARD));
            }
            case "shua-tyxy/cooperation/record": {
                List<Object> list = new ArrayList<>();
                for (User a : apprentices(u)) list.add(map("userId", a.id, "dateMark", today(), "prenticeValue", a.coins / 10f, "selfValue", 0));
                return ok(list);
            }
            case "shua-tyxy/virtual/user/info": {
                List<Object> list = new ArrayList<>();
                for (User a : USERS.values()) list.add(map("nickName", a.nickName, "photoUrl", a.photoUrl));
                return ok(list);
            }
            // ---- sign-in, activity, withdraw ----
            case "shua-tyxy/active/page": {
                if (!today().equals(u.lastSignDay)) {
                    u.lastSignDay = today();
                    u.signDays++;
                    u.coins += SIGN_REWARD;
                }
                return ok(map("activeDays", u.signDays, "productList", products(u, 100), "target", PRODUCTS[0][3],
                        "todayCount", 1, "friendsCount", apprentices(u).size()));
            }
            case "shua-tyxy/active/cash": {
                int productId = intParam(p, "productId");
                for (int[] pr : PRODUCTS) if (pr[0] == productId && u.signDays >= pr[3] && apprentices(u).size() < pr[4]) throw new Fail(-1, "好友数不足" + pr[4] + "人");
                return withdraw(u, productId, "签到提现");
            }
            case "shua-tyxy/active/weal/page": {
                List<Object> list = new ArrayList<>();
                // totalValue: the cash of the tasks claimed so far, in cents as the page's other amounts.
                int claimed = 0;
                // Each task wants pr[3] videos: schel is its progress (1 = done), nextSchel what one more video adds, state 1 = claimed.
                for (int[] pr : PRODUCTS) {
                    list.add(map("id", pr[0], "cash", pr[1] * 100, "schel", (double) u.activeSchedule / pr[3], "nextSchel", 1.0 / pr[3], "state", u.claimedActive.contains(pr[0]) ? 1 : 0));
                    if (u.claimedActive.contains(pr[0])) claimed += pr[1];
                }
                return ok(map("list", list, "nextschel", (double) u.activeSchedule + 1, "todayValue", u.coins, "totalValue", claimed,
                        "totalSchel", (double) u.activeSchedule, "totalUser", USERS.size(), "videoLeftTimes", u.videosLeft));
            }
            case "shua-tyxy/add/active/schel":
                if (u.videosLeft <= 0) throw new Fail(-1, "今日次数已用完");
                u.videosLeft--;
                u.activeSchedule++;
                return ok(map("schel", u.activeSchedule));
            case "shua-tyxy/active/weal/cash": {
                int id = intParam(p, "id");
                for (int[] pr : PRODUCTS) if (pr[0] == id) {
                    if (u.claimedActive.contains(id)) throw new Fail(-1, "奖励已领取");
                    if (u.activeSchedule < pr[3]) throw new Fail(-1, "活跃度不足");
                    u.claimedActive.add(id);
                    u.coins += pr[1] * 10;
                    return ok(map("reward", pr[1] * 10));
                }
                throw new Fail(-1, "没有这个奖励");
            }
            case "shua-tyxy/last/cash/detail": {
                // The withdrawals of the day before today.
                java.time.LocalDate yesterday = java.time.LocalDate.now().minusDays(1);
                List<Object> list = new ArrayList<>();
                int total = 0;
                for (Map<String, Object> w : u.withdraws) {
                    if (!java.time.Instant.ofEpochMilli((Long) w.get("time")).atZone(java.time.ZoneId.systemDefault()).toLocalDate().equals(yesterday)) continue;
                    list.add(map("cash", w.get("amount"), "time", w.get("time")));
                    total += (Integer) w.get("amount");
                }
                return ok(map("list", list, "totalCash", total));
            }
            case "shua-tyxy/cooperation/cash/page":
                return ok(map("amount", u.coins, "productList", products(u, 1)));
            case "shua-tyxy/cooperation/cash":
                return withdraw(u, intParam(p, "productId"), "邀请提现");
            case "shua-tyxy/cooperation/cash/record":
                return ok(u.withdraws);
            // ---- real name ----
            case "shua-tyxy/real/name":
                return ok(map("isShow", u.certId == null, "adultSymbol", u.certId == null ? null : true));
            case "shua-tyxy/get/certification":
                return ok(map("name", u.certName, "certId", u.certId));
            case "bp-extra-service/cert/match": {
                Map<?, ?> json = GSON.fromJson(raw, Map.class);
                String name = json == null ? null : (String) json.get("userName");
                String card = json == null ? null : (String) json.get("cardNumber");
                boolean valid = name != null && !name.isEmpty() && card != null && card.matches("\\d{17}[\\dXx]");
                if (valid) {
                    u.certName = name;
                    u.certId = card;
                }
                return map("code", 0, "success", valid, "message", valid ? "认证成功" : "身份证信息不匹配");
            }
            default:
                throw new NotFound(host + "/" + path);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }
}
