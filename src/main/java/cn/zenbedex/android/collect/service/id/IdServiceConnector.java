package cn.zenbedex.android.collect.service.id;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.zenbedex.android.collect.service.BoundServiceCollector;
import cn.zenbedex.android.collect.service.CollectorCallback;
import cn.zenbedex.android.shell.device.StringDecoder;
import ipc.devicequery.DeviceQueryStub;
import ipc.devicequery.IDeviceQuery;

/**
 * 通信连接客户端
 */
public class IdServiceConnector extends BoundServiceCollector {


    public static IDeviceQuery serviceClient;

    public IdServiceConnector(Context context, CollectorCallback listener) {
        super(context, listener);
    }

    @Nullable
    @Override
    public String getDeviceId() {
        if (serviceClient == null) {
            return null;
        }
        try {
            return serviceClient.getDeviceName(context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        intent.setClassName(
                StringDecoder.decode("", "", ""),
                StringDecoder.decode("", "", ""));
        return intent;
    }


    @Nullable
    @Override
    public String getToken() {
        if (serviceClient == null) {
            return null;
        }
        try {
            return serviceClient.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    public void onServiceBound(ComponentName name, IBinder service) {
        serviceClient = DeviceQueryStub.asInterface(service);
        listener.onCollectorReady(this);
    }

    @Nullable
    @Override
    public String getSdkInfo() {
        if (serviceClient == null) {
            return null;
        }
        try {
            return serviceClient.getDeviceIdFor(context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
