package cn.zenbedex.android.collect.service.id;

import cn.zenbedex.android.collect.service.CollectorCallback;

public class ReflectInitThread extends Thread {

    public final ReflectiveIdProvider reflector;
    public final CollectorCallback stub;

    public ReflectInitThread(ReflectiveIdProvider reflector, CollectorCallback listener) {
        this.reflector = reflector;
        this.stub = listener;
    }

    @Override
    public void run() {
        stub.onCollectorReady(reflector);
    }
}
