package cn.zenbedex.android.callback;

import android.content.Context;
import android.os.Build;

import cn.zenbedex.android.collect.service.ResultProvider;
import cn.zenbedex.android.collect.service.id.ReflectiveIdCollector;
import cn.zenbedex.android.collect.service.id.IdServiceClient;
import cn.zenbedex.android.collect.service.id.HexIdServiceConnector;
import cn.zenbedex.android.collect.service.id.IdServiceConnector;
import cn.zenbedex.android.collect.service.id.ManagedIdClient;
import cn.zenbedex.android.collect.service.id.ContentIdCollector;
import cn.zenbedex.android.collect.service.id.SignatureIdCollector;
import cn.zenbedex.android.collect.service.id.ProviderDeviceInfo;
import cn.zenbedex.android.collect.service.id.ReflectiveIdProvider;
import cn.zenbedex.android.collect.service.id.SupportedProviderDeviceInfo;
import cn.zenbedex.android.collect.service.id.QueryIdCollector;
import cn.zenbedex.android.shell.device.StringDecoder;

import java.io.PrintWriter;
import java.io.StringWriter;

public class DeviceCollector {

    public static DeviceCollector instance = null;

    public static final String LABEL = StringDecoder.decode("", "", "");


    public String serial, hostName, version, platform;


    public ResultProvider strategy;

    public long startTime, endTime;

    public boolean initialized = false;

    public Context context;

    public ResultListener listener;

    public static DeviceCollector getInstance() {

        // double check
        if (instance == null) {

            synchronized (DeviceCollector.class) {

                if (instance == null) {

                    instance = new DeviceCollector();
                }
            }
        }
        return instance;
    }


    private void collect(ResultProvider strategy) {
        endTime = System.currentTimeMillis();
        if (!initialized) {
            synchronized (DeviceCollector.class) {
                if (!initialized) {
                    initialized = true;

                    try {
                        setSerial(strategy.getToken());
                        setPlatform(strategy.getSdkInfo());
                        setHost(strategy.getDeviceId());


                        strategy.release();
                    } catch (Exception e) {

                        CollectResult error = CollectResult.fromError(stackTraceToString(e), endTime - startTime);
                        listener.onResult(error);
                        return;
                    }

                }
            }
        }
        listener.onResult(CollectResult.fromCollector(this, strategy.getLog()));
    }

    private String stackTraceToString(Exception e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    // Matches Build.MANUFACTURER against the enum constant names, case-insensitively.
    private Manufacturer detectManufacturer() {
        String key = Build.MANUFACTURER;
        for (Manufacturer manufacturer : Manufacturer.values()) {
            if (key.equalsIgnoreCase(manufacturer.name()))
                return manufacturer;
        }
        return Manufacturer.UNKNOWN;
    }


    private void startCollect(Context context, ResultListener listener) {

        this.listener = listener;

        this.context = context;

        try {

            Manufacturer manufacturer = detectManufacturer();

            setVersion(manufacturer.name());

            DeviceCallbackAdapter callback = new DeviceCallbackAdapter(this);


            switch (manufacturer) {

                case MANAGED_ID:
                    strategy = new ManagedIdClient(context, callback);
                    break;
                case BOUND_SERVICE:
                    strategy = new IdServiceClient(context, callback);
                    break;
                case OEM_PRIMARY:
                case OEM_SECONDARY:
                    strategy = new SignatureIdCollector(context, callback);
                    break;
                case SUPPORTED_PROVIDER:
                    strategy = new SupportedProviderDeviceInfo(context, callback);
                    break;
                case ID_SERVICE_PRIMARY:
                case ID_SERVICE_SECONDARY:
                    strategy = new IdServiceConnector(context, callback);
                    break;
                case HEX_ID_SERVICE:
                    strategy = new HexIdServiceConnector(context, callback);
                    break;
                case PROVIDER:
                    strategy = new ProviderDeviceInfo(context, callback);
                    break;
                case VENDOR_PRIMARY:
                case VENDOR_SECONDARY:
                    strategy =new QueryIdCollector(context,callback);
                    break;
                case REFLECTIVE:
                    strategy = new ReflectiveIdProvider(context, callback);
                    break;
                case MANUFACTURER_PRIMARY:
                case MANUFACTURER_SECONDARY:
                case MANUFACTURER_TERTIARY:
                    strategy = new ContentIdCollector(context, callback);
                    break;
                case GENERIC:
                    strategy = new ReflectiveIdCollector(context, callback);
                    break;
                default:
                    strategy = null;
                    break;
            }


            if (strategy == null) {

                endTime = System.currentTimeMillis();

                CollectResult error = CollectResult.fromError(String.format(StringDecoder.decode("", "", ""), manufacturer.name()), endTime - startTime);

                this.listener.onResult(error);
                return;
            }


        } catch (Exception e) {
            endTime = System.currentTimeMillis();

            CollectResult error = CollectResult.fromError(stackTraceToString(e), endTime - startTime);
            this.listener.onResult(error);
        }


    }

    private void collectWithTimer(ResultProvider strategy) {

        endTime = System.currentTimeMillis();

        CollectResult error = CollectResult.fromError(strategy.getLog(), endTime - startTime);

        listener.onResult(error);

    }

    @Override
    public String toString() {
        return platform +
                StringDecoder.decode("", "", "") +
                getSerial() +
                StringDecoder.decode("", "", "") +
                getVersion() +
                StringDecoder.decode("", "", "") +
                getPlatform() +
                StringDecoder.decode("", "", "");
    }

    public String getVersion() {
        if (strategy == null) return null;
        return version;
    }


    public void setVersion(String deviceType) {
        this.platform = deviceType;
    }

    public String getName() {
        return platform;
    }

    public void setSerial(String token) {
        this.serial = token == null ? StringDecoder.decode("", "", "") : token;
    }

    public static void collectAndNotify(DeviceCollector collector, ResultProvider provider) {
        collector.collect(provider);
    }

    public static void notifyListener(DeviceCollector collector, ResultProvider strategy) {
        collector.collectWithTimer(strategy);
    }


    public void init(Context context, ResultListener listener) {
        try {
            startTime = System.currentTimeMillis();
            startCollect(context, listener);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public String getPlatform() {
        if (strategy == null) return null;
        return hostName;
    }

    public void setHost(String hostName) {
        this.hostName = hostName == null ? StringDecoder.decode("", "", "") : hostName;
    }

    public String getSerial() {
        if (strategy == null) return null;
        return serial;
    }

    public void setPlatform(String sdkName) {
        this.version = sdkName == null ? StringDecoder.decode("", "", "") : sdkName;
    }
}
