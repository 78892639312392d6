package cn.zenbedex.android.callback;

import cn.zenbedex.android.collect.service.CollectorCallback;
import cn.zenbedex.android.collect.service.ResultProvider;

public class DeviceCallbackAdapter implements CollectorCallback {
    public final DeviceCollector device;

    public DeviceCallbackAdapter(DeviceCollector paramDevice) {
        this.device = paramDevice;
    }

    @Override
    public void onCollectorReady(ResultProvider paramResultProvider) {
        DeviceCollector.collectAndNotify(this.device, paramResultProvider);
    }

    @Override
    public void onCollectorFailed(ResultProvider paramResultProvider) {
        DeviceCollector.notifyListener(this.device, paramResultProvider);
    }
}
