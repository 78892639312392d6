/*
 * Holds app and device identity values as static fields that other code reads directly. The static
 * initializer sets defaults, and separate init methods each update some of the fields.
 * initAppVersion resolves the version name, the channel pair and an escaped user agent.
 * initPhoneInfo and initAndroidId set device and SIM identifiers, while initNetworkInfo and
 * initMacAddress set the network type and hardware addresses. Nothing enforces a call order, but
 * initPhoneInfo calls initAndroidId itself when androidId is still empty.
 */
package app.info;

import util.StringUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import app.toolkit.AppLog;
import app.toolkit.DeviceUtil;
import app.toolkit.NetworkState;

import com.android.base.application.BaseApp;
import com.android.base.helper.Pref;

import core.network.AppConfig;

import app.channel.ChannelReader;

import java.lang.reflect.Field;
import java.net.NetworkInterface;

import app.metadata.MetaDataReader;

/**
 * 渠道管理
 */
public class ChannelType {

    public static String versionName; // 版本名
    public static final String NAME = "ChannelType";
    public static final String MAIN = "ks"; // the main channel (App.isMainChannel)
    public static String channel; // 渠道ID
    public static final String vest = "vest"; // 马甲包渠道
    /**
     * Channel found on the latest start; channel instead keeps the first value stored in
     * preferences (see initAppVersion).
     */
    public static String marketChannel;
    public static String deviceId = ""; // 设备唯一码
    public static String networkType; // 网络类型
    public static String imei = ""; // 国际移动设备识别码
    public static String imsi = ""; // 手机卡设备唯一码
    public static String androidId = ""; // 安卓ID
    public static String oaid = ""; // 匿名设备标识
    public static String operatorName;
    public static String appName;
    public static String userAgent = ""; // 用户代理
    public static String ethernetMac = ""; // MAC地址
    public static String macAddress = "";
    public static String carrierInfo = "";
    public static String mcc;
    public static String mnc;

    public static boolean isRooted;
    public static boolean isEmulator;

    static {
        versionName = "1.0.0";
        channel = "";
        marketChannel = "";
        deviceId = "";
        imei = "";
        imsi = "";
        androidId = "";
        userAgent = "";
        // operatorName copies this default, so it reads "4G" until initPhoneInfo replaces it.
        networkType = "4G";
        operatorName = networkType;
        ethernetMac = "";
        macAddress = "";
        carrierInfo = "";
    }

    /**
     * Tries interface "eth1", then "wlan0", and formats the hardware address as uppercase
     * colon-separated hex, e.g. bytes 0x0a,0x1b give "0A:1B". It returns a fixed address string
     * when neither interface exists, and "" on any exception, including iterating a null hardware
     * address.
     */
    public static String getEthernetMac() {
        try {
            StringBuffer stringBuilder = new StringBuffer();
            NetworkInterface networkInterface = NetworkInterface.getByName("eth1");
            if (networkInterface == null) {
                networkInterface = NetworkInterface.getByName("wlan0");
            }
            if (networkInterface == null) {
                return "02:00:00:00:00:02";
            }

            byte[] addr = networkInterface.getHardwareAddress();
            for (byte b : addr
            ) {
                stringBuilder.append(String.format("%02X:", b));
            }
            // Drops the trailing colon left by the "%02X:" format; an empty address array yields
            // "".
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            // 转化为字符串
            return stringBuilder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        // Uses the application-wide instance rather than a passed context, so BaseApp must be
        // initialized before this runs.
        return Settings.Secure.getString(BaseApp.instance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static void initAndroidId() {
        androidId = getAndroidId();
        // From API 29 on, deviceId takes androidId instead of the telephony device id.
        if (Build.VERSION.SDK_INT >= 29) {
            deviceId = androidId;
        }
    }

    public static void initPhoneInfo(Context context) {
        try {
            // Loads androidId only when it is still empty, so the API 29 branch below has a value
            // to copy.
            if (StringUtils.isEmpty(ChannelType.androidId)) {
                initAndroidId();
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {

                if (Build.VERSION.SDK_INT >= 29) {
                    ChannelType.deviceId = androidId;
                } else {
                    // Below API 29, deviceId and imei both come from getDeviceId.
                    ChannelType.deviceId = tm.getDeviceId();
                    imei = tm.getDeviceId();
                }
                imsi = tm.getSubscriberId();
                operatorName = tm.getNetworkOperatorName();
                CellLocation cellLocation = tm.getCellLocation();

                if (cellLocation instanceof GsmCellLocation) {
                    int lac = ((GsmCellLocation) cellLocation).getLac();
                    int cellId = ((GsmCellLocation) cellLocation).getCid();

                    // mcc is the first three IMSI characters and mnc the next two, e.g.
                    // "123456789012345" gives mcc "123" and mnc "45". An IMSI shorter than five
                    // characters throws into the catch block.
                    if (StringUtils.isNotEmpty(imsi)) {
                        mcc = imsi.substring(0, 3);
                        mnc = imsi.substring(3, 5);
                    }
                } else if (cellLocation instanceof CdmaCellLocation) {
                    // Reads the private mCid and mLac fields by reflection; if either field is
                    // absent, getDeclaredField throws into the catch block.
                    CdmaCellLocation cdma = (CdmaCellLocation) cellLocation;

                    //以下是使用反射这些东西,先获取CdmaCellLocation这个类的class对象
                    Class cdmaClass = cdma.getClass();
                    //然后获取这个对象的属性对象私有的mCid
                    Field cidFiled = cdmaClass.getDeclaredField("mCid");
                    //开启对该对象的访问权限,默认是关闭的
                    cidFiled.setAccessible(true);
                    //通过反射,获取该属性对象的当前值
                    int cid = cidFiled.getInt(cdma);
                    //同上
                    Field lacFiled = cdmaClass.getDeclaredField("mLac");
                    lacFiled.setAccessible(true);
                    int lac = lacFiled.getInt(cdma);

                    int systemId = cdma.getSystemId();
                    int SID = cdma.getNetworkId();
                    int nid = cdma.getBaseStationId();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // On failure, only a null deviceId is reset to ""; fields assigned before the
            // exception keep their new values.
            if (ChannelType.deviceId == null) {
                ChannelType.deviceId = "";
            }
        }
    }

    /**
     * Sets networkType from NetworkState for the given context and refreshes ethernetMac through
     * getEthernetMac.
     */
    public static void initNetworkInfo(Context context) {
        NetworkState state = NetworkState.forContext(context);

        state.isUnavailable();
        networkType = state.getNetworkType(); // 网络类型
        state.isWifi();
        ethernetMac = getEthernetMac();
    }


    /**
     * Fills macAddress from DeviceUtil, separately from ethernetMac, and logs it under tag
     * "AppInfo".
     */
    public static void initMacAddress(Context context) {
        macAddress = DeviceUtil.getMacAddress(context);
        AppLog.debugTagged("AppInfo", "macAddress===" + macAddress);
    }

    /**
     * 初始化渠道相关信息
     */
    public static void initAppVersion(Context context) {

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            int versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;

            // The channel lookup order is ChannelReader, then MetaDataReader, then a fixed default
            // chosen by AppConfig.isAdLogEnv(). Once "beforeUpdateMarket" is stored it wins for
            // channel, while marketChannel follows the current package. E.g. a first run reading
            // "abc" stores "abc" in both; a later run reading "xyz" gives channel "abc" and
            // marketChannel "xyz".
            String cache = Pref.getString("beforeUpdateMarket");
            String newChannelId = ChannelReader.getChannel(BaseApp.instance());
            if (StringUtils.isEmpty(newChannelId)) {
                newChannelId = MetaDataReader.getChannel(BaseApp.instance());
            }
            if (StringUtils.isEmpty(newChannelId)) {
                if (AppConfig.isAdLogEnv()) {
                    newChannelId = "hyl233";
                } else {
                    newChannelId = "ALIYUN_MAN_CHANNEL";
                }
            }

            if (StringUtils.isEmpty(cache)) {
                channel = marketChannel = newChannelId;
                Pref.edit().putString("beforeUpdateMarket", channel).apply();
            } else {
                channel = cache;
                marketChannel = newChannelId;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String ua = "";
        try {
            ua = System.getProperty("http.agent");
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0, length = ua.length(); i < length; i++) {
            char c = ua.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        userAgent = sb.toString();
    }

}
