package cn.zenbedex.android.collect.service.id;

import android.content.Context;

import androidx.annotation.Nullable;

import java.lang.reflect.Method;

import cn.zenbedex.android.collect.service.BaseCollector;
import cn.zenbedex.android.collect.service.CollectorCallback;
import cn.zenbedex.android.shell.device.StringDecoder;

/**
 * 反射客户端连接
 */
public class ReflectiveIdProvider extends BaseCollector {

    public Class targetClass;
    public Object instance;

    public ReflectiveIdProvider(Context context, CollectorCallback listener) {
        super(context, listener);
        loadProviderClass();
        new ReflectInitThread(this, listener).start();
    }


    // 通过反射加载提供方类并创建实例
    private void loadProviderClass() {
        try {
            targetClass = Class.forName(StringDecoder.decode("", "", ""));
            instance = targetClass.newInstance();
        } catch (Exception e) {
            log(StringDecoder.decode("", "", ""));
        }
    }


    @Override
    public String getDeviceId() {
        if (instance == null) {
            return null;
        }
        try {
            Method method = targetClass.getDeclaredMethod(StringDecoder.decode("", "", ""), Context.class);
            return (String) method.invoke(instance, context);
        } catch (Exception e) {
        }
        return null;
    }

    @Nullable
    @Override
    public String getToken() {
        if (instance == null) {
            return null;
        }
        try {
            Method method = targetClass.getDeclaredMethod(StringDecoder.decode("", "", ""), Context.class);
            return (String) method.invoke(instance, context);
        } catch (Exception e) {
            log(StringDecoder.decode("", "", ""));
        }
        return null;
    }

    @Nullable
    @Override
    public String getSdkInfo() {
        if (instance == null) {
            return null;
        }
        try {
            Method method = targetClass.getDeclaredMethod(StringDecoder.decode("", "", ""), Context.class);
            return (String) method.invoke(instance, context);
        } catch (Exception e) {
        }
        return null;
    }

}
