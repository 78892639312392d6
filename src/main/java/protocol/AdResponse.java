package protocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.http.BaseResponse2;

/**
 * The ad server's answer to union/fetchAds: code 0 with the ads in "adInfos" and the SDK settings in
 * "adSdkInfo", or a nonzero code with its message.
 */
public class AdResponse extends BaseResponse2 {
    private JSONArray ads;
    private JSONObject adSdkInfo;

    public AdResponse(String content) throws JSONException {
        super(content);
    }

    public static AdResponse parse(String content) throws JSONException {
        return new AdResponse(content);
    }

    @Override
    public void parseBody(JSONObject json) {
        // Each is null when absent or of another JSON type; hasAds handles the null.
        ads = json.optJSONArray("adInfos");
        adSdkInfo = json.optJSONObject("adSdkInfo");
    }

    @Override
    public boolean hasContent() {
        // Content means at least one ad, so a successful answer with an empty adInfos has none.
        return hasAds();
    }

    public boolean isSuccess() {
        // Both the base response's status check and code 0 are needed.
        return isStatusOk() && getCode() == 0;
    }

    public boolean hasAds() {
        return ads != null && ads.length() > 0;
    }

    public JSONArray getAds() {
        return ads;
    }

    public JSONObject getAdSdkInfo() {
        return adSdkInfo;
    }

    public int getErrorCode() {
        return getCode();
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
