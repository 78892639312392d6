package cn.zenbedex.android.shell.device;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonTrimmer {

    public static long sizeBudget;

    public static String trim(JSONObject jsonObject, int sizeLimit) throws JSONException {
        if ((4 * jsonObject.toString().length()) / 3 < sizeLimit) {
            return jsonObject.toString();
        }
        JSONObject detail = jsonObject.getJSONObject(
                StringDecoder.decode("", "", ""));
        JSONArray appInfoList = new JSONArray(detail.getString(
                StringDecoder.decode("", "", "")));
        JSONArray appInfoList2 = new JSONArray();
        for (int i = 0; i < appInfoList.length(); i++) {
            JSONObject appInfo = appInfoList.getJSONObject(i);
            appInfo.put(StringDecoder.decode("", "", ""),
                    StringDecoder.decode("", "", ""));
            appInfoList2.put(appInfo);
        }
        detail.put(StringDecoder.decode("", "", ""), appInfoList2);
        jsonObject.put(StringDecoder.decode("", "", ""), detail);

        if ((4 * jsonObject.toString().length()) / 3 > sizeLimit) {
            detail.put(StringDecoder.decode("", "", ""),
                    StringDecoder.decode("", "", ""));
            detail.put(StringDecoder.decode("", "", ""),
                    StringDecoder.decode("", "", ""));
            jsonObject.put(StringDecoder.decode("", "", ""), detail);
        }
        return jsonObject.toString();
    }

}
