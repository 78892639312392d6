package cn.zenbedex.android.collect.service.id;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.ipc.query.QueryService;
import app.ipc.query.QueryServiceStub;
import cn.zenbedex.android.collect.service.BoundServiceCollector;
import cn.zenbedex.android.collect.service.CollectorCallback;
import cn.zenbedex.android.shell.device.StringDecoder;

/**
 * 查询服务采集
 * */
public class QueryIdCollector extends BoundServiceCollector {

    public QueryService queryService;

    public QueryIdCollector(Context context, CollectorCallback listener) {
        super(context, listener);
    }

    @Nullable
    @Override
    public String getDeviceId() {
        if(queryService != null){
            String packagename = context.getPackageName();
            try {
                return queryService.getValue(packagename);
            } catch (Exception e) {
                log(StringDecoder.decode("", "", ""));
            }
        }
        return null;
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        intent.setClassName(StringDecoder.decode("",
                "", ""),
                StringDecoder.decode("",
                        "", ""));
        return intent;
    }

    @Nullable
    @Override
    public String getToken() {
        if(queryService != null){
            try {
                return queryService.getToken();
            } catch (Exception e) {
                log(StringDecoder.decode("", "", ""));
            }
        }
        return null;
    }

    @Override
    public void onServiceBound(ComponentName name, IBinder service) {
        this.queryService = QueryServiceStub.asInterface(service);
        listener.onCollectorReady(this);
    }

    @Nullable
    @Override
    public String getSdkInfo() {
        if(queryService != null){
            String packagename = context.getPackageName();
            try {
                return queryService.getAlias(packagename);
            } catch (Exception e) {
                log(StringDecoder.decode("", "", ""));
            }
        }
        return null;
    }
}
