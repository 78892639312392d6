package cn.zenbedex.android.callback;

import cn.zenbedex.android.shell.device.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectResult {


    public String name;
    public int code;
    public String platform;
    public long duration;
    public String version;
    public String message;
    public String timestamp;

    public static CollectResult fromCollector(DeviceCollector deviceCollector, String log) {

        CollectResult result = new CollectResult();
        result.timestamp = deviceCollector.getSerial();
        result.version = deviceCollector.getVersion();
        result.name = deviceCollector.getPlatform();
        result.platform = deviceCollector.getName();
        result.duration = deviceCollector.endTime - deviceCollector.startTime;
        result.code = 0;
        result.message = log;
        return result;
    }

    public static CollectResult fromError(String stackTraceToString, long duration) {

        CollectResult result = new CollectResult();
        result.code = 1;
        result.message = stackTraceToString;
        result.duration = duration;

        return result;

    }

    public JSONObject toJson() {


        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode("", "", ""), timestamp);
            jsonObject.put(StringDecoder.decode("", "", ""), version);
            jsonObject.put(StringDecoder.decode("", "", ""), name);
            jsonObject.put(StringDecoder.decode("", "", ""), platform);
            jsonObject.put(StringDecoder.decode("", "", ""), duration);
            jsonObject.put(StringDecoder.decode("", "", ""), code);
            jsonObject.put(StringDecoder.decode("", "", ""), message);
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
