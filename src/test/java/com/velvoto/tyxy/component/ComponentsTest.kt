package com.velvoto.tyxy.component

import android.content.Intent
import com.velvoto.tyxy.component.broadcast.ReceiverHomeWatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ComponentsTest {

    @Test
    fun homeKeyReachesTheListenersAndOtherReasonsDoNot() {
        var homeKeys = 0
        val listener = object : ReceiverHomeWatcher.OnHomeKeyListener {
            override fun onHomeKey() {
                homeKeys++
            }
        }
        // The list is static: the listener is removed before the assert, so even a failing run
        // leaves nothing for other tests.
        ReceiverHomeWatcher.listeners.add(listener)
        val app = RuntimeEnvironment.getApplication()
        for (reason in listOf("homekey", "recentapps")) {
            // The receiver is joined to Android through the manifest.
            app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).setPackage(app.packageName).putExtra("reason", reason))
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        ReceiverHomeWatcher.listeners.remove(listener)
        // Of the two broadcasts, only the "homekey" reason counts.
        assertEquals(1, homeKeys)
    }
}
