package cn.zenbedex.android.shell.device;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtil {
    public static final String DEFAULT_FILE = StringDecoder.decode("", "", "");

    public PreferenceUtil() {

    }

    public static Object getPref(Context paramContext, String paramString, Object paramObject) {
        return getPrefInFile(paramContext, StringDecoder.decode("", "", ""), paramString, paramObject);
    }

    public static Object getPrefInFile(Context paramContext, String paramString1, String paramString2, Object paramObject) {
        SharedPreferences localSharedPreferences = paramContext.getSharedPreferences(paramString1, 0);
        return getPrefFrom(localSharedPreferences, paramString2, paramObject);
    }

    public static Object getPrefFrom(SharedPreferences sharedPref, String paramString, Object paramObject) {
        Object localObject;
        if ((paramObject instanceof Boolean)) {
            localObject = Boolean.valueOf(sharedPref.getBoolean(paramString, ((Boolean) paramObject).booleanValue()));
        } else if ((paramObject instanceof Integer)) {
            localObject = Integer.valueOf(sharedPref.getInt(paramString, ((Integer) paramObject).intValue()));
        } else if ((paramObject instanceof Float)) {
            localObject = Float.valueOf(sharedPref.getFloat(paramString, ((Float) paramObject).floatValue()));
        } else if ((paramObject instanceof Long)) {
            localObject = Long.valueOf(sharedPref.getLong(paramString, ((Long) paramObject).longValue()));
        } else if ((paramObject instanceof String)) {
            localObject = sharedPref.getString(paramString, (String) paramObject);
        } else {
            return null;
        }
        return localObject;
    }
}
