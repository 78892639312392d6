package com.android.base.view

import android.os.Looper
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.TextView
import com.mivono.base.ui.HostActivity
import com.mivono.base.ui.TestApp
import com.velvoto.tyxy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class OverlayTest {

    /**
     * Runs all queued main-looper work, so what showIn, clicks and key events queue has happened
     * before each assert.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * JUnit builds one test instance per test method, so each test gets a fresh host activity.
     */
    private val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

    @Test
    fun alertButtonCallsBackAndDismisses() {
        var positive = 0
        val alert = Overlay.createAlertWithMessage("确认退出?")
        alert.positiveText = "好"
        alert.positiveCallback = callback.BackCallback { positive++ }
        alert.showIn(activity)
        idle()
        assertTrue(alert.isAdded)
        assertEquals("确认退出?", alert.contentView.findViewById<TextView>(R.id.base_alert_message).text.toString())
        val actions = alert.contentView.findViewById<ViewGroup>(R.id.base_alert_actions_parent)
        // Only a positive action is set, so it is expected as the first child of the actions
        // parent.
        val button = actions.getChildAt(0) as TextView
        assertEquals("好", button.text.toString())
        button.performClick()
        idle()
        assertEquals(1, positive)
        assertFalse(alert.isAdded)
    }

    @Test
    fun customOverlayGoesOnBackUnlessNotDismissable() {
        var content: Any? = null
        val overlay = Overlay.createWithLayout(R.layout.base_overlay_version_upgrade3)
            .setViewListener { _, view -> content = view }
            .setDismissable(false)
            .showIn(activity)
        idle()
        // The view listener is handed the inflated layout's root view.
        assertTrue(content is android.widget.RelativeLayout)
        // One ACTION_DOWN back event, dispatched twice: once with dismissing off and once with it
        // on.
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        overlay.root.dispatchKeyEvent(back)
        idle()
        assertTrue(overlay.isAdded)
        overlay.setDismissable(true)
        overlay.root.dispatchKeyEvent(back)
        idle()
        assertFalse(overlay.isAdded)
    }
}
