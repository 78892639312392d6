package cn.zenbedex.android.collect.service.id;

/**
 * 关联服务连接状态
 */
public class ServiceState {
    public final SupportedProviderDeviceInfo callback;
    public String token;
    public long timestamp;
    public int retryCount;

    public ServiceState(SupportedProviderDeviceInfo callback) {
        this.callback = callback;
    }
}
