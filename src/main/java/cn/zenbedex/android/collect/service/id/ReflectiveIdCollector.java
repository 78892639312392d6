package cn.zenbedex.android.collect.service.id;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.zenbedex.android.collect.service.BaseCollector;
import cn.zenbedex.android.collect.service.CollectorCallback;

/**
 * ID采集器，委托给ReflectiveIdProvider
 */
public class ReflectiveIdCollector extends BaseCollector {

    public final ReflectiveIdProvider provider;

    public ReflectiveIdCollector(Context context, CollectorCallback listener) {
        super(context, listener);
        provider = new ReflectiveIdProvider(context, listener);
    }

    @Nullable
    @Override
    public String getDeviceId() {
        if (provider != null) {
            return provider.getDeviceId();
        }
        return null;
    }

    @Nullable
    @Override
    public String getToken() {
        if (provider != null) {
            return provider.getToken();
        }
        return null;
    }

    @Nullable
    @Override
    public String getSdkInfo() {
        if (provider != null) {
            return provider.getSdkInfo();
        }
        return null;
    }
}
