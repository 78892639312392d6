package cn.zenbedex.android.collect.service.id;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Nullable;

import cn.zenbedex.android.collect.service.BaseCollector;
import cn.zenbedex.android.collect.service.CollectorCallback;
import cn.zenbedex.android.shell.device.StringDecoder;

/**
 * 通过系统内的provider获取设备信息
 */
public class SupportedProviderDeviceInfo extends BaseCollector {

    public static final String ID_KEY = StringDecoder
            .decode("Ji8vTg==", "GNF*bp@z", "NGPPBE$#");
    public static final String ID_COLUMN = StringDecoder
            .decode("JAEHJzEQKQ==", "AywNCuMy", "QM$aufUk");
    public static final String TOKEN_KEY = StringDecoder
            .decode("MC1NMAo=", "FL!Eour+", "fKzRP$+#");
    public static final String TIMESTAMP_KEY = StringDecoder
            .decode("NhApEQ==", "Yq@uKplM", "EE!Sopw*");
    public static final String VALUE_KEY = StringDecoder
            .decode("NwIWSA==", "Tmr-EEds", "FNQfs-nD");
    public static final String RETRY_KEY = StringDecoder
            .decode("NjAAHQcTMkMh", "EEpmhaF&", "ie*k+dvD");
    public static final String PATH_KEY = StringDecoder
            .decode("DS8uHTElI1xBbyMGOWU6Awc6NUcyJy4LC24vGTElPgIdJCtG",
                    "n@@iTKWf",
                    "m-K@oPtm");
    public static final String SUFFIX_KEY = StringDecoder
            .decode("MksLSQ==", "D*b-j@-l", "sYqskJJO");

    /**
     * 是否是一个受支持的设备
     */
    public boolean supported = false;

    public SupportedProviderDeviceInfo(Context context, CollectorCallback callback) {
        super(context, callback);
        supported = isSupported();
        callback.onCollectorReady(this);
    }

    /**
     * 通过查询系统内的一个provider验证是否是一个受支持的设备
     */
    private boolean isSupported() {
        Uri uri = Uri.parse(StringDecoder
                .decode("DgUGMw0qNEhCRQsoBWotFwQQHWkOKDkfCEQHNw0qKRYeDgNo",
                        "mjhGhD@r",
                        "tWB!uSZn"));
        Cursor cursor = context.getContentResolver()
                .query(uri, null, null, new String[]{
                        StringDecoder
                                .decode("FRwJGjcGA08C", "fiyjXtw*", "LmccypsV")},
                        null);

        if (cursor != null && cursor.moveToFirst()) {
            try {
                String supported = cursor.getString(cursor
                        .getColumnIndex(StringDecoder.decode("",
                                "",
                                "")));
                return StringDecoder.decode("", "", "")
                        .equals(supported);
            } finally {
                cursor.close();
            }
        }
        log(StringDecoder
                .decode("JwQuTS0dSAgBBCQDMRwYCgsXNEYmSQEUAgo=",
                        "de@#Bihz",
                        "HiiffZi&"));
        return false;
    }

    /**
     * 将请求结果的游标转化成一个封装好的记录对象
     */
    private ServiceState readRow(Cursor cursor) {
        ServiceState row = new ServiceState(this);
        if (cursor == null) {
            log(StringDecoder
                    .decode("YiZRIQUXTQpSc00nBglD", "!S#Rjemc", "WedMMRij"));
            return null;
        }

        if (cursor.isClosed()) {
            log(StringDecoder
                    .decode("FAA6AD4RYhokVSsfPhAnF3k=", "WuHsQcBs", "ZQNvWa**"));
            return null;
        }

        try {
            cursor.moveToFirst();

            final int tokenIndex =
                    cursor.getColumnIndex(StringDecoder.decode("", "", ""));
            if (tokenIndex < 0) {
                log(StringDecoder.decode("", "", ""));
            }
            row.token = cursor.getString(tokenIndex);

            final int retryIndex =
                    cursor.getColumnIndex(StringDecoder.decode("", "", ""));
            if (retryIndex < 0) {
                log(StringDecoder.decode("", "", ""));
            }
            row.retryCount = cursor.getInt(retryIndex);

            final int timestampIndex =
                    cursor.getColumnIndex(StringDecoder.decode("", "", ""));
            if (timestampIndex < 0) {
                log(StringDecoder.decode("", "", ""));
            }
            row.timestamp = cursor.getLong(timestampIndex);
        } catch (Exception e) {
            log(StringDecoder.decode("", "", "") + e.toString());
        } finally {
            cursor.close();
        }

        return row;
    }


    private String queryValue(String key) {
        Uri uri = Uri.parse(StringDecoder.decode(
                "", "", ""));
        Cursor cursor = context.getContentResolver().query(uri, null, null, new String[]{key}, null);
        ServiceState row = readRow(cursor);
        if (row == null) {
            return null;
        }
        int retryCount = row.retryCount;
        return row.token;
    }

    @Nullable
    @Override
    public String getDeviceId() {
        if (!supported) {
            log(StringDecoder.decode("", "", ""));
            return null;
        }
        return queryValue(StringDecoder.decode("", "", ""));
    }

    @Nullable
    @Override
    public String getToken() {
        if (!supported) {
            log(StringDecoder.decode("", "", ""));
            return null;
        }
        return queryValue(StringDecoder.decode("", "", ""));

    }

    @Nullable
    @Override
    public String getSdkInfo() {
        if (!supported) {
            log(StringDecoder.decode("", "", ""));
            return null;
        }
        return queryValue(StringDecoder.decode("",
                "",
                ""));
    }

}
