package cn.zenbedex.android.bugly.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import cn.zenbedex.android.shell.device.StringDecoder;

import java.util.Arrays;

/**
 * Description: 设备参数信息
 */
public class DeviceInfo {
    public static String packageName = StringDecoder.decode("", "", "");
    public static String versionName = StringDecoder.decode("", "", "");
    public static String appKey = StringDecoder.decode("", "", "");
    public static String appId = StringDecoder.decode("", "", "");

    public static String getAppKey() {return appKey;}

    public static String  getAbiList(){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            return Arrays.toString(android.os.Build.SUPPORTED_ABIS);
        } else {
            return Arrays.toString(new String[]{android.os.Build.CPU_ABI, android.os.Build.CPU_ABI2});
        }
    }

    public static String getPackageName() {
        return packageName;
    }

    public static int getAppType() {
        if(isAppIdMatched()) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * 初始化设备参数
     *
     * @param context 上下文
     * @param appId  应用id
     * @param appKey 应用秘钥
     */
    public static void init(Context context, String appId, String appKey) {
        DeviceInfo.appKey=appKey;
        DeviceInfo.appId=appId;
        packageName = context.getPackageName();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static String getAppId() {
        return appId;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static boolean isAppIdMatched() {
        return !TextUtils.isEmpty(appId) && appId.equals(packageName);
    }

}
