/*
 * Contract with the signatures of Android service lifecycle callbacks, plus attach for a context
 * and getVersion returning a numeric version.
 */
package app.location;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public interface PluginService {
    void attach(Context context);

    void onDestroy();

    void onTaskRemoved(Intent intent);

    int onStartCommand(Intent intent, int flags, int startId);

    IBinder onBind(Intent intent);

    double getVersion();
}
