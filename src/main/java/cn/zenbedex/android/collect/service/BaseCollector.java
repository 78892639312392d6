package cn.zenbedex.android.collect.service;

import static cn.zenbedex.android.shell.device.StringDecoder.decode;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCollector implements ResultProvider {
  public static final String LOG_TAG = decode("HjwmB2UL", "IuhL$YVu", "ufPCeN+A");

  public Context context;
  public CollectorCallback listener;

  public List<String> logLines = new ArrayList<>();

  public BaseCollector(Context context, CollectorCallback listener) {
    this.context = context;
    this.listener = listener;
  }

  @Nullable
  @Override
  public String getLog() {
    StringBuilder content = new StringBuilder();
    for (String log : logLines) {
      content.append(log);
      content.append('\n');
    }
    return content.toString();
  }

  public void logException(Exception ex) {
    logLines.add(decode("Iz8hDzwHORYIfWI=", "fGBjLsPy", "xO$@$OJ$") + ex);
  }

  public void log(String message) {
    logLines.add(message);
  }

  @Override
  public void release() {
  }

  public String resolvePackageName() {
    ApplicationInfo appInfo = context.getApplicationInfo();
    if (appInfo != null) {
      String packageName = appInfo.packageName;
      if (!TextUtils.isEmpty(packageName)) {
        return packageName;
      }
    }
    return context.getPackageName();
  }
}
