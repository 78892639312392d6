package cn.zenbedex.android.collect.service.id;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.zenbedex.android.collect.service.BaseCollector;
import cn.zenbedex.android.collect.service.CollectorCallback;
import cn.zenbedex.android.shell.device.StringDecoder;

/**
 * Content Provider采集
 * */
public class ContentIdCollector extends BaseCollector {

    public final static Uri PROVIDER_URI = Uri.parse(StringDecoder.decode("",
            "", ""));

    public boolean providerAvailable;

    public ContentIdCollector(Context context, CollectorCallback listener) {
        super(context, listener);
        this.providerAvailable = isProviderAvailable();
        listener.onCollectorReady(this);
    }

    private boolean isProviderAvailable() {
        String isSupport = StringDecoder.decode("", "", "");
        String bundleSupport = StringDecoder.decode("", "", "");
        try {
            Bundle bundle = null;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                ContentProviderClient client = context.getContentResolver().acquireUnstableContentProviderClient(PROVIDER_URI);
                bundle = client.call(isSupport,null,null);
                if(client != null) {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        client.close();
                    }else{
                        client.release();
                    }
                }
            }else{
                bundle = context.getContentResolver().call(PROVIDER_URI, isSupport, null, null);
            }

            if (bundle.getInt(StringDecoder.decode("", "", ""), -1) == 0) {
                return bundle.getBoolean(bundleSupport, true);
            }
        } catch (Exception e) {
            logException(e);
        }
        return false;
    }

    // 获取包名
    private String getProviderPackageName() {
        ApplicationInfo appInfo = context.getApplicationInfo();
        if(appInfo != null && !TextUtils.isEmpty(appInfo.packageName)){
            return appInfo.packageName;
        }
        return context.getPackageName();
    }

    private String callProvider(String requestId, String resultKey, String packageName) {
        try {
            Bundle bundle = null;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                ContentProviderClient client = context.getContentResolver().acquireUnstableContentProviderClient(PROVIDER_URI);
                bundle = client.call(requestId, packageName, null);
                if(client != null) {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        client.close();
                    }else{
                        client.release();
                    }
                }
            }else{
                bundle = context.getContentResolver().call(PROVIDER_URI, requestId,
                        packageName, null);
            }

            if (bundle.getInt(StringDecoder.decode("", "", ""), -1) == 0) {
                return bundle.getString(resultKey);
            }
        } catch (Exception e) {
            logException(e);
        }
        return null;
    }

    @Nullable
    @Override
    public String getDeviceId() {
        if (!providerAvailable) {
            log(StringDecoder.decode("", "", ""));
            return null;
        }

        return callProvider(StringDecoder.decode("", "", ""),
                StringDecoder.decode("", "", ""), getProviderPackageName());
    }

    @Nullable
    @Override
    public String getToken() {
        if (!providerAvailable) {
            log(StringDecoder.decode("", "", ""));
            return null;
        }

        return callProvider(StringDecoder.decode("", "", ""),
                StringDecoder.decode("", "", ""), null);
    }

    @Nullable
    @Override
    public String getSdkInfo() {
        if (!providerAvailable) {
            log(StringDecoder.decode("", "", ""));
            return null;
        }

        return callProvider(StringDecoder.decode("", "", ""),
                StringDecoder.decode("", "", ""), getProviderPackageName());
    }
}
