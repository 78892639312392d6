package notice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.android.base.application.BaseApp;

/** A notification over a custom layout that shows a download's progress, on the app's notification channel. */
public class ProgressNotification {
    /** The channel App creates at start. */
    public static final String CHANNEL_ID = "dragon_notifycation";

    private final RemoteViews views;
    private final NotificationCompat.Builder builder;
    private final NotificationManager manager;

    public ProgressNotification(int layoutId, Intent intent) {
        Context context = BaseApp.instance();
        views = new RemoteViews(context.getPackageName(), layoutId);
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // setOnlyAlertOnce keeps repeated progress updates under one id from sounding each time.
        builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setCustomContentView(views)
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent(intent));
    }

    private static PendingIntent pendingIntent(Intent intent) {
        // Request code 0 with FLAG_UPDATE_CURRENT: matching intents share one PendingIntent, so a
        // newer intent's extras replace earlier ones. FLAG_IMMUTABLE is required from Android 12.
        return PendingIntent.getActivity(BaseApp.instance(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void setSmallIcon(int icon) {
        // A small icon must be set before show, or the notification is rejected.
        builder.setSmallIcon(icon);
    }

    public void setImageViewIcon(int viewId, int icon) {
        views.setImageViewResource(viewId, icon);
    }

    public void setText(int viewId, CharSequence text) {
        views.setTextViewText(viewId, text);
    }

    public void setProgress(int viewId, int max, int progress, boolean indeterminate) {
        // Only changes the views; nothing shows until show is called.
        views.setProgressBar(viewId, max, progress, indeterminate);
    }

    public void show(int id) {
        Notification notification = builder.build();
        // Notifying the same id again replaces the shown notification.
        manager.notify(id, notification);
    }

    /** Shows it again with a new intent (it then carries the file's length). */
    public void showWithIntent(int id, Intent intent) {
        builder.setContentIntent(pendingIntent(intent));
        show(id);
    }

    public void cancel(int id) {
        manager.cancel(id);
    }
}
