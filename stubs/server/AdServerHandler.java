// Stand-in for the Mimo-style ad server's union/fetchAds (not available here): answers from the
// request alone. Each impRequest of the clientInfo form field (tagId, adsCount) gets adsCount ads
// made from its tag id; a blank tag id answers the server's error code. Routed by StandInServer.
package server;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class AdServerHandler {
    /** The server's code for an unknown or blank tag id. */
    static final int INVALID_TAG = 10001;
    static final int MAX_ADS = 10;

    private AdServerHandler() {
    }

    static Map<String, Object> fetchAds(Map<String, String> params) {
        Map<?, ?> clientInfo = params.containsKey("clientInfo") ? new Gson().fromJson(params.get("clientInfo"), Map.class) : null;
        Object imps = clientInfo == null ? null : clientInfo.get("impRequests");
        List<Object> ads = new ArrayList<>();
        for (Object o : imps instanceof List ? (List<?>) imps : Collections.emptyList()) {
            Map<?, ?> imp = (Map<?, ?>) o;
            String tagId = imp.get("tagId") == null ? "" : String.valueOf(imp.get("tagId"));
            if (tagId.trim().isEmpty()) {
                return StandInServer.map("status", 0, "code", INVALID_TAG, "message", "invalid tagId", "upId", params.get("upId"));
            }
            int count = imp.get("adsCount") instanceof Number ? ((Number) imp.get("adsCount")).intValue() : 1;
            for (int i = 1; i <= Math.min(count, MAX_ADS); i++) {
                String url = "http://api.test.example/ad/" + tagId + "/" + i;
                ads.add(StandInServer.map("id", (long) (tagId.hashCode() & 0xffff) * 100 + i, "upId", tagId,
                        "materialType", 1, "targetType", 1, "adStyle", 1,
                        "title", "广告 " + tagId + " #" + i, "summary", "第" + i + "条，共" + count + "条",
                        "landingPageUrl", url, "iconUrl", url + "/icon.png",
                        "assets", Collections.singletonList(StandInServer.map("url", url + "/image.png", "materialType", 1))));
            }
        }
        return StandInServer.map("status", 0, "code", 0, "message", "ok", "upId", params.get("upId"), "adInfos", ads,
                "adSdkInfo", StandInServer.map("refreshInterval", 30, "carouselLimit", ads.size(), "diagnosis", true));
    }
}
