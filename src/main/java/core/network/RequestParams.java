package core.network;

import com.android.base.helper.Pref;

import config.AppInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RequestParams {

    public final ConcurrentHashMap<String, Object> params = new ConcurrentHashMap<>();

    /**
     * Create a instance of RequestParams.
     */
    public static RequestParams create() {
        return new RequestParams();
    }

    public static RequestParams createDefault() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("appId", AppInfo.getInstance().getAppId());
        requestParams.put("pkgId", AppInfo.getInstance().getPkgId());
        requestParams.put("oaid", Pref.getString("oaid", ""));
        return requestParams;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Put key and value pair in request params; null values are skipped.
     */
    public RequestParams put(String key, Object value) {

        Object putValue = value == null ? "" : value;

        if (value != null) {
            params.put(key, putValue);
        }
        return this;
    }
}
