package com.velvoto.tyxy

import android.app.NotificationManager
import android.content.Context
import com.android.base.application.BaseApp
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.game.activity.SplashActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun appStartsOnTheSplashScreen() {
        val app = RuntimeEnvironment.getApplication() as App
        // The cast succeeding and this check together show App registered itself as the BaseApp
        // instance.
        assertSame(app, BaseApp.instance())
        // onAppCreate ran to its end: the user is restored and the notification channel made.
        assertNotNull(App.user)
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(notifications.getNotificationChannel("dragon_notifycation"))

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash's layout was inflated during setup.
        assertNotNull(splash.findViewById(R.id.frameLayout))
    }
}
