package cn.zenbedex.android.collect.service.id;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.zenbedex.android.collect.service.BoundServiceCollector;
import cn.zenbedex.android.collect.service.CollectorCallback;
import cn.zenbedex.android.shell.device.StringDecoder;
import app.ipc.service.DeviceServiceStub;
import app.ipc.service.DeviceService;

/**
 * 通信连接客户端
 */
public class IdServiceClient extends BoundServiceCollector {

    public DeviceService service;
    public static final String serviceKey = StringDecoder.decode("", "", "");

    public IdServiceClient(Context context, CollectorCallback listener) {
        super(context, listener);
    }

    @Nullable
    @Override
    public String getDeviceId() {
        if (null != service) {
            try {
                return service.getVersion();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent(StringDecoder.decode("",
                "", ""));
        intent.setComponent(new ComponentName(
                StringDecoder.decode("", "", ""),
                StringDecoder.decode("",
                        "", ""))
        );
        return intent;
    }


    @Nullable
    @Override
    public String getToken() {
        if (null != service) {
            try {
                return service.getStatus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    @Override
    public void onServiceBound(ComponentName name, IBinder service) {
        this.service = DeviceServiceStub.asInterface(service);
        listener.onCollectorReady(this);
    }

    @Nullable
    @Override
    public String getSdkInfo() {
        if (null != service) {
            try {
                return service.getDeviceId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
