package cn.zenbedex.android.collect.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class ServiceConnectionAdapter implements ServiceConnection {
  public final BoundServiceCollector owner;

  public ServiceConnectionAdapter(BoundServiceCollector owner) {
    this.owner = owner;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    try {
      owner.onServiceBound(name, service);
    } catch (Throwable ignore) {
      // Binding callback failed; report the collector as failed
      if (owner.listener != null) {
        owner.listener.onCollectorFailed(owner);
      }
    }
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    // ignore
  }
}
