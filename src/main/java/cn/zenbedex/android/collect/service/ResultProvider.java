package cn.zenbedex.android.collect.service;

import androidx.annotation.Nullable;

public interface ResultProvider {
  @Nullable
  String getDeviceId();

  @Nullable
  String getToken();

  @Nullable
  String getLog();

  void release();

  @Nullable
  String getSdkInfo();
}
