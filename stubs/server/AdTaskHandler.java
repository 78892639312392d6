// Stand-in for the ad SDK's own server, task part (not available here): answers the task wall,
// read task and download task endpoints of SdkLoaderAd ("task/..."), from a small in-memory state,
// in the {"code":0,...} envelope of the SDK's BaseResponse. Mount it on the server stand-in with
// server.createContext("/task/", new AdTaskHandler()) and point the SDK at that server
// (-Dadsdk.server.url=http://127.0.0.1:<port>/, or the hosts file mapping sdk-test.example).
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdTaskHandler implements HttpHandler {
    /** Gold of a download task, a sign-in (wake-up) task, and the three red envelopes' limits. */
    static final int DOWNLOAD_GOLD = 300, WAKE_UP_GOLD = 100;
    static final int[] RED_LIMITS = {30, 60, 100};

    private final Gson gson = new Gson();
    /** Task wall tasks by adId: state 0 to do, 1 to claim, 2 done. */
    public final Map<Integer, Map<String, Object>> tasks = new LinkedHashMap<>();
    public final List<Map<String, Object>> wakeUps = new ArrayList<>();
    public final int[] redStates = {1, 1, 1};
    public int activeNum;
    public int gold;

    public AdTaskHandler() {
        task(1, "阅读资讯", 2, 30, 10);
        task(2, "浏览热文", 0, 20, 10);
        task(3, "看视频", 3, 20, 15);
        Map<String, Object> wakeUp = new HashMap<>();
        wakeUp.put("pkgName", "com.example.game");
        wakeUp.put("appName", "Example Game");
        wakeUp.put("title", "Example Game");
        wakeUp.put("state", 1);
        wakeUp.put("gold", WAKE_UP_GOLD);
        wakeUp.put("time", 30);
        // A sign-in row (taskState 2) due today: the task lists read its date as yyyyMMdd.
        wakeUp.put("taskState", 2);
        wakeUp.put("date", new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()));
        wakeUps.add(wakeUp);
    }

    private void task(int adId, String title, int openType, int gold, int readTime) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("adId", adId);
        t.put("title", title);
        t.put("detail", "阅读" + readTime + "秒");
        t.put("openType", openType);
        t.put("clkUrl", "https://news.example/" + adId);
        t.put("rewardGold", gold);
        t.put("readTime", readTime);
        t.put("clickEarnType", 2);
        t.put("state", 0);
        tasks.put(adId, t);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/", "");
        Map<String, String> p = params(ex);
        Object answer;
        synchronized (this) {
            answer = answer(path, p);
        }
        byte[] body = gson.toJson(answer == null ? error(404, "no such endpoint: " + path) : answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    Object answer(String path, Map<String, String> p) {
        Map<String, Object> r = ok();
        switch (path) {
            case "task/wall": {
                List<Object> open = new ArrayList<>(), spent = new ArrayList<>();
                for (Map<String, Object> t : tasks.values()) ((int) t.get("state") == 2 ? spent : open).add(t);
                r.put("read60Cache", map("adCaches", open, "invalidAds", spent));
                return r;
            }
            case "task/wall/red": {
                List<Object> reds = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    if (redStates[i] == 1 && activeNum >= RED_LIMITS[i]) redStates[i] = 2;
                    reds.add(map("activeLimit", RED_LIMITS[i], "state", redStates[i], "rewardNum", 30 * (i + 1)));
                }
                r.put("creditName", "金币");
                r.put("activeNum", activeNum);
                r.put("redEnvelopeDTOList", reds);
                r.put("adRewardDTO", map("customRewardDomain", map("luckyMax", 50, "luckyMin", 20),
                        "sdkRewardMap", map("left", map("type", 1036), "right", map("type", 1037))));
                return r;
            }
            case "task/wall/msg":
                r.put("nameList", Arrays.asList("小王", "阿花", "老李"));
                r.put("valueList", Arrays.asList("0.3", "0.6", "1"));
                return r;
            case "task/read/state": {
                Map<String, Object> t = tasks.get(intOf(p.get("adId")));
                if (t == null) return error(1, "no such task");
                if ((int) t.get("state") == 0) t.put("state", 1);
                return r;
            }
            case "task/wall/reward": {
                Map<String, Object> t = tasks.get(intOf(p.get("adId")));
                if (t == null || (int) t.get("state") != 1) return error(1, "task not ready");
                t.put("state", 2);
                activeNum += intOf(p.get("gold"));
                return r;
            }
            case "task/wall/red/open":
                for (int i = 0; i < 3; i++) {
                    if (redStates[i] == 2) {
                        redStates[i] = 3;
                        return r;
                    }
                }
                return error(1, "no red envelope to open");
            case "task/read/reward":
                gold += intOf(p.get("gold"));
                return r;
            case "task/download/config": {
                Map<String, Object> cfg = map("gold", DOWNLOAD_GOLD, "timeout", 1800, "downloadRemain", 3, "windowShowProbability", 0);
                r.put("rewardName", "金币");
                r.put("playTime", 30);
                r.put("checkpoint", 5);
                r.put("adTypeConfig", map("ad_tt", cfg, "ad_gdt", cfg, "tt", cfg, "gdt", cfg));
                return r;
            }
            case "task/download/reward":
                r.put("gold", Boolean.parseBoolean(p.get("expired")) ? DOWNLOAD_GOLD / 3 : DOWNLOAD_GOLD);
                r.put("buildRemain", 1);
                gold += (int) r.get("gold");
                return r;
            case "task/download/wakeup":
                r.put("result", wakeUps);
                return r;
            case "task/download/wakeup/reward":
                for (Map<String, Object> w : wakeUps) {
                    if (w.get("pkgName").equals(p.get("pkgName")) && (int) w.get("state") == 1) {
                        w.put("state", 2);
                        gold += WAKE_UP_GOLD;
                        r.put("gold", WAKE_UP_GOLD);
                        return r;
                    }
                }
                return error(1, "no such sign-in task");
            case "task/download/wakeup/remove":
                wakeUps.removeIf(w -> w.get("pkgName").equals(p.get("pkgName")));
                return r;
            default:
                return null;
        }
    }

    private static int intOf(String s) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Map<String, Object> ok() {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", 0);
        return r;
    }

    private static Map<String, Object> error(int code, String msg) {
        return map("code", code, "msg", msg);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parse(buf.toString("UTF-8"), p);
            }
        }
        return p;
    }

    private static void parse(String query, Map<String, String> p) throws IOException {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }
}
