/*
 * Builds one notification and posts it under a fixed id through the system NotificationManager.
 * Factory.create sets the manager, id, context and channel, and configure then builds the builder
 * with a content intent and custom views. After that, show posts it. If configure has not run,
 * show returns without posting because builder is null. On API 26 and above, configure also
 * registers the channel first.
 */
package notify

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.velvoto.tyxy.R

class NotificationHelper {
    private var notification: Notification? = null
    private var builder: NotificationCompat.Builder? = null
    private var notificationManager: NotificationManager? = null
    private var notificationId = 0
    private var context: Context? = null
    private var channelId: String? = null

    companion object Factory {
        /**
         * The builder uses the passed context, but the manager comes from the application context.
         */
        fun create(context: Context, channelId: String?, notifyId: Int): NotificationHelper {
            val notificationHelper = NotificationHelper()
            val systemService = context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)
            notificationHelper.notificationManager = systemService as NotificationManager
            notificationHelper.notificationId = notifyId
            notificationHelper.context = context
            notificationHelper.channelId = channelId
            return notificationHelper
        }
    }

    /**
     * At least two views must be passed: index 0 is the collapsed layout and index 1 the expanded
     * one, and either may be null to skip it.
     */
    fun configure(intent: PendingIntent?, vararg view: RemoteViews?): NotificationHelper {
        // 通知小图标资源
        builder = if (Build.VERSION.SDK_INT >= 26) {
            createChannel(channelId)
            // Context and channelId must be non-null here, or the !! operators throw.
            NotificationCompat.Builder(context!!, channelId!!)
                .setSmallIcon(R.mipmap.logo_small)
                .setContentIntent(intent)
        } else {
            // Below API 26 there are no channels, so silence is set on the builder with a
            // zero-length vibration pattern and no sound.
            NotificationCompat.Builder(context!!)
                .setSmallIcon(R.mipmap.logo_small)
                .setVibrate(longArrayOf(0L))
                .setSound(null)
                .setContentIntent(intent)
        }
        if (view[1] != null && builder != null) {
            builder!!.setCustomBigContentView(view[1])
        }
        if (view[0] != null) {
            builder?.setCustomContentView(view[0])
        }
        return this
    }

    /**
     * NotificationChannel needs API 26, and configure calls this only in its API 26 branch.
     */
    @SuppressLint("NewApi")
    fun createChannel(channel: String?) {
        // Every channel gets the same visible name, and its id is reused as the description.
        val channel1 = NotificationChannel(channel, "消息通知", NotificationManager.IMPORTANCE_DEFAULT)
        // Only the resident channel id gets lights, vibration and sound turned off.
        if (channel == "resident_notification_id") {
            channel1.enableLights(false)
            channel1.enableVibration(false)
            channel1.setSound(null, null)
        }
        channel1.setDescription(channel)
        notificationManager?.createNotificationChannel(channel1)
    }

    fun show(receive: Boolean) {
        if (builder == null || notificationManager == null) return
        
        // When receive is true, the built notification is kept in the field and given ongoing,
        // no-clear and foreground-service flags, so the user cannot swipe it away.
        if (receive) {
            notification = builder?.build()
            if (notification == null) return
            notification!!.flags = notification!!.flags or (
                Notification.FLAG_ONGOING_EVENT or
                Notification.FLAG_NO_CLEAR or
                Notification.FLAG_FOREGROUND_SERVICE
            )
            notificationManager?.notify(notificationId, notification)
            return
        }
        // Otherwise a fresh build is posted without those flags under the same id, replacing any
        // notification already shown with that id.
        postNotification(builder?.build())
    }

    fun postNotification(notification: Notification?) {
        val nm = notificationManager ?: return
        nm.notify(notificationId, notification)
    }
}
