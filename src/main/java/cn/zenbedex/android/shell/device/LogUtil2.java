package cn.zenbedex.android.shell.device;

import android.util.Log;

public class LogUtil2 {

    public static final String TAG = StringDecoder.decode("", "", "");

    public static void logNothing(String paramString) {

    }

    public static void debug(String paramString, Object... paramVarArgs) {
        String.format(paramString, paramVarArgs);
    }

    public static void info(String paramString) {
        Log.i(StringDecoder.decode("", "", ""), paramString);
    }

    public static void error(String paramString) {
        Log.e(StringDecoder.decode("", "", ""), paramString);
    }

}
