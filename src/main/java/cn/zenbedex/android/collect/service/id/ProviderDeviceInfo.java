package cn.zenbedex.android.collect.service.id;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import cn.zenbedex.android.collect.service.BaseCollector;
import cn.zenbedex.android.collect.service.CollectorCallback;
import cn.zenbedex.android.shell.device.StringDecoder;

/**
 * 通过provider获取数据
 */
public class ProviderDeviceInfo extends BaseCollector {

    public static final String DEVICE_ID_KEY = StringDecoder
            .decode("R0s4HicqDVQLCzUFL2oPB1JLeBwvN1cnQHQkBTQtHQtWCx8OJyoNB0JNMxgLIFYhZW0S",
                    "$$VjBDyn",
                    "O$@JD$wj");

    public static final String TOKEN_KEY = StringDecoder
            .decode("BgUgRQ==", "gdI!+Zjq", "T$t+cwW*");

    public static final String VERSION_KEY = StringDecoder
            .decode("DEIUIT8FI1VAAhk6N0UhBhlCVCM3GHkmC30IOiwCMwodAjMxPwUjBglEHycTD3g5LmQ+Cg==",
                    "o-zUZkWo",
                    "osnJUlcW");

    public static final String SDK_INFO_KEY = StringDecoder
            .decode("Tis9MTMBFxsCazAqO0EVSFsrfTM7HE1oSRQhKiAGB0RfaxohMwEXSEstNjcfC0xgbA0XGg==",
                    "-DSEVoc!",
                    "vEZtoTWS");


    public static final String APP_ID_KEY = StringDecoder
            .decode("OA8JHCY=", "NneiCwrA", "FxcWoems");

    public static final String PACKAGE_KEY = StringDecoder
            .decode("OCsiEw==", "WJKw!rHA", "vrc-qsvw");

    public static final String DEVICE_ID_COLUMN = StringDecoder
            .decode("PDAAAjIH", "kyNIsUFZ", "YqUjEQsX");
    public static final String SDK_VERSION_KEY = StringDecoder
            .decode("JBkYNw==", "RxqSGSuW", "#tt$g@lk");


    public ProviderDeviceInfo(Context context, CollectorCallback callback) {
        super(context, callback);
        listener.onCollectorReady(this);
    }

    private String getAuthority() {
        return StringDecoder
                .decode("X3sRWxt/FH5X", "nK!i*J$I", "G#eUEtBS");
    }

    /**
     * 查询content provider
     *
     * @param key    查询的key
     * @param suffix path /后面的子路径
     * @return 对应的值
     */
    private String queryProvider(String key, String suffix) {
        String uriStr;
        if (key.equals(StringDecoder.decode("", "", ""))) {
            uriStr = StringDecoder
                    .decode("BxoYBgg6O1FLWhUdAHo5AhIaWAQAJ2EiACUEHRs9Kw4WWj8WCDo7AgIcEwAkMGAkJTwy",
                            "duvrmTOk",
                            "GpPT-Jan");
        } else if (key.equals(StringDecoder.decode("", "", ""))) {
            uriStr =
                    StringDecoder
                            .decode("ESUrOi4UWR5dZSYhJlRbTQQlazgmCQNtFho3IT0TSUEAZQwqLhRZTRQjIDwCHgJlMwMBEQ==",
                                    "rJENKz-$",
                                    "tib+nL#s")
                            + suffix;
        } else if (key.equals(StringDecoder.decode("", "", ""))) {
            uriStr =
                    StringDecoder
                            .decode("IB0sMD0lN21sXSErNWU1PjUdbDI1OG0eJyIwKy4iJzIxXQsgPSU3PiUbJzYRL2wBAjsGGw==",
                                    "CrBDXKCW",
                                    "EJ@Hvc*z")
                            + suffix;
        } else {
            log(StringDecoder.decode("", "", ""));
            return null;
        }
        Uri uri = Uri.parse(uriStr);
        Cursor cursor =
                context.getContentResolver().query(uri, null, null, null, null);

        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    try {
                        return cursor.getString(
                                cursor.getColumnIndex(StringDecoder.decode("",
                                        "",
                                        "")));
                    } catch (Exception e) {
                        log(StringDecoder.decode(
                                "",
                                "",
                                "")
                                + ProviderDeviceInfo.class.getSimpleName()
                                + StringDecoder
                                .decode("LAs0TgQJVTxJIHYN", "&NL-ay!U", "ot!+#FGn")
                                + e);
                        Log.e(StringDecoder.decode("",
                                "",
                                ""),
                                StringDecoder
                                        .decode("Lxc=", "JoOv+k*$", "T$#tlEqZ"),
                                e);
                    }
                }
            } finally {
                cursor.close();
            }
        }

        return null;
    }

    private String queryByKey(String key) {
        return queryProvider(key, StringDecoder
                .decode("", "rrTeob&Y", "TpabI@gp"));
    }

    @Override
    public String getDeviceId() {
        String authority = getAuthority();
        return queryProvider(StringDecoder.decode("",
                "",
                ""),
                authority);
    }


    @Override
    public String getToken() {
        return queryByKey(StringDecoder.decode("", "", ""));
    }


    @Override
    public String getSdkInfo() {
        String authority = getAuthority();
        return queryProvider(StringDecoder.decode("",
                "",
                ""),
                authority);
    }

}
