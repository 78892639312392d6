package cn.zenbedex.android.collect.service.id;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.zenbedex.android.collect.service.BoundServiceCollector;
import cn.zenbedex.android.collect.service.CollectorCallback;
import cn.zenbedex.android.shell.device.StringDecoder;
import ipc.deviceinfo.DeviceServiceStub;
import ipc.deviceinfo.IDeviceService;

/**
 * 通信连接客户端
 */
public class HexIdServiceConnector extends BoundServiceCollector {

    public IDeviceService service;

    public static final char[] HEX_UPPER_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    public static final char[] HEX_LOWER_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    public static final String serviceKey = StringDecoder.decode("", "", "");

    public HexIdServiceConnector(Context context, CollectorCallback listener) {
        super(context, listener);
    }


    private IDeviceService reportFailure() {
        return service;
    }

    @Nullable
    @Override
    public String getDeviceId() {
        return null;
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent(
                StringDecoder.decode("", "", ""));
        intent.setPackage(StringDecoder.decode("", "", ""));
        return intent;
    }


    @Nullable
    @Override
    public String getToken() {
        IDeviceService service = reportFailure();
        if (null != service) {
            try {
                String result = service.getDeviceId();
                service.isEnabled();
                return result;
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
        return null;
    }
}
