package notify

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.widget.RemoteViews
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Robolectric with a plain Application, so only NotificationHelper itself runs, not the app's
 * start-up code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class NotificationHelperTest {
    @Test
    fun residentNotificationIsPostedOngoingOnTheChannel() {
        val app = RuntimeEnvironment.getApplication()
        // Any layout the package can inflate will do; the same RemoteViews fills both view
        // arguments, as only the posting is checked.
        val views = RemoteViews(app.packageName, android.R.layout.simple_list_item_1)
        NotificationHelper.create(app, "dragon_notifycation", 7).configure(null, views, views).show(true)

        val nm = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val posted = nm.getNotification(7)
        assertEquals("dragon_notifycation", posted.channelId)
        // Masking lets other flags the builder sets pass; show(true) must add the ongoing flag.
        assertEquals(android.app.Notification.FLAG_ONGOING_EVENT, posted.flags and android.app.Notification.FLAG_ONGOING_EVENT)
    }
}
