package cn.zenbedex.android.collect.service.id;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.zenbedex.android.collect.service.BaseCollector;
import cn.zenbedex.android.collect.service.CollectorCallback;
import cn.zenbedex.android.collect.service.ServiceCollector;

/**
 * 通信连接客户端
 */
public class ManagedIdClient extends BaseCollector {

    public final ServiceCollector manager;

    public ManagedIdClient(Context context, CollectorCallback listener) {
        super(context, listener);
        ServiceCollector.sendToService(context, resolvePackageName());
        manager = new ServiceCollector(context, listener);
    }


    @Nullable
    @Override
    public String getDeviceId() {
        if (null != manager) {
            return manager.getDeviceId();
        }
        return null;
    }


    @Nullable
    @Override
    public String getToken() {
        if (null != manager) {
            return manager.getToken();
        }
        return null;
    }

    @Nullable
    @Override
    public String getSdkInfo() {
        if (null != manager) {
            return manager.getSdkInfo();
        }
        return null;
    }


}
