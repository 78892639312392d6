package cn.zenbedex.android.collect.service;

import static cn.zenbedex.android.shell.device.StringDecoder.decode;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import device.risk.aidl.RiskService;
import device.risk.aidl.RiskServiceStub;

public class ServiceCollector extends BoundServiceCollector {
  public static String LOG_TAG_SERVICE = decode("", "", "");

  public RiskService collector = null;

  public ServiceCollector(Context context, CollectorCallback listener) {
    super(context, listener);
  }

  public static void sendToService(Context context, String log) {
    Intent intent = new Intent();
    intent.setClassName(
        decode("", "", ""),
        decode("", "", ""));
    intent.setAction(decode("", "", ""));
    intent.putExtra(decode("", "", ""), log);
    try {
      intent.putExtra(decode("", "", ""), true);
      if (context.startService(intent) == null) {
        Log.d(LOG_TAG_SERVICE, decode("", "", ""));
      }
    } catch (Throwable e) {
      Log.e(LOG_TAG_SERVICE, decode("", "", ""), e);
    }
  }

  @Override
  @Nullable
  public String getDeviceId() {
    if (collector == null) {
      return null;
    }
    try {
      return collector.getSdkToken();
    } catch (Exception ex) {
      log(decode("", "", ""));
      return null;
    }
  }

  @Override
  public Intent createIntent() {
    Intent intent = new Intent();
    intent.setClassName(
        decode("", "", ""),
        decode("", "", ""));
    intent.setAction(decode("", "", ""));
    intent.putExtra(decode("", "", ""), resolvePackageName());
    return intent;
  }

  @Nullable
  @Override
  public String getToken() {
    if (collector == null) {
      return null;
    }
    try {
      return collector.getDeviceInfo();
    } catch (Exception ex) {
      log(decode("", "", ""));
      return null;
    }
  }

  @Override
  public void onServiceBound(ComponentName name, IBinder service) {
    collector = RiskServiceStub.asInterface(service);
    listener.onCollectorReady(this);
  }

  @Override
  @Nullable
  public String getSdkInfo() {
    if (collector == null) {
      return null;
    }
    try {
      return collector.getRequestId();
    } catch (Exception ex) {
      log(decode("", "", ""));
      return null;
    }
  }
}
