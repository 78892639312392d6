package cn.zenbedex.android.collect.service;

import static cn.zenbedex.android.shell.device.StringDecoder.decode;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

public abstract class BoundServiceCollector extends BaseCollector {
  public static final String SERVICE_LOG_TAG = decode("Ow4EL2sE", "lGJd*VFH", "Wbwk+aN*");

  public ServiceConnection connection;

  public BoundServiceCollector(Context context, CollectorCallback listener) {
    super(context, listener);
    bind();
  }

  private void reportFailure() {
    listener.onCollectorFailed(this);
  }

  public abstract Intent createIntent();

  public ServiceConnection createConnection() {
    return new ServiceConnectionAdapter(this);
  }

  public abstract void onServiceBound(ComponentName name, IBinder service);

  @Override
  public void release() {
    super.release();

    if (connection != null && context != null) {
      context.unbindService(connection);
    }
  }

  public void bind() {
    Intent intent = createIntent();
    connection = createConnection();
    boolean bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    if (!bound) {
      log(decode("GCc/DCknM0QoLSMUJSciDSQsbRwhLToBL2IkFGA=", "KBMz@DVd", "EXBem$Jz") + getClass().getSimpleName());
      Log.d(decode("Li9jJDk7", "yf-oxixv", "bocBbNSu"), decode("ByMzOT8iNnE3KS8hMyInODsoYSk3KD80MA==", "TFAOVASQ", "ZjBBymZu"));
      reportFailure();
    }
  }
}
