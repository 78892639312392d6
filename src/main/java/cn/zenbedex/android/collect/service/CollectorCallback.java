package cn.zenbedex.android.collect.service;

public interface CollectorCallback {
  void onCollectorReady(ResultProvider result);

  void onCollectorFailed(ResultProvider collector);
}
