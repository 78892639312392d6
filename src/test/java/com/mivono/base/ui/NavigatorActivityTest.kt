package com.mivono.base.ui

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Pages are put straight into the window's content view.
 */
class HostActivity : NavigatorActivity() {
    override fun getContainerId() = android.R.id.content
    override fun getLayout() = 0
    override fun onInit() {}
    override fun click(view: View?) {}
}

/**
 * The binding is built by hand around a bare FrameLayout, so no layout file is needed.
 */
class PageBinding(private val root: FrameLayout) : ViewBinding {
    override fun getRoot(): View = root
}

class Page : BaseFragment<PageBinding>() {
    /**
     * The counters are what the tests assert: onInit per open, onClickView per click that gets
     * through.
     */
    var inits = 0
    var clicks = 0
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = PageBinding(FrameLayout(inflater.context))
    override fun onInit() { inits++ }
    override fun onClickView(v: View?) { clicks++ }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class NavigatorActivityTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun opensFragmentsAndGoesBack() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val first = Page().apply { setTag("first") }
        val second = Page().apply { setTag("second") }
        activity.open(first)
        idle()
        assertNotNull(first.binding)
        assertEquals(1, first.inits)
        activity.open(second)
        idle()
        assertEquals(2, activity.navigator!!.size())
        assertSame(second, activity.navigator!!.current())

        activity.onBackPressed()
        idle()
        assertFalse(second.isAdded)
        assertSame(first, activity.navigator!!.current())
        // With one page left, Back only pops; the activity stays.
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        idle()
        // Back on the last page empties the navigator without finishing the activity.
        assertEquals(0, activity.navigator!!.size())
        activity.onBackPressed()
        // Only a Back with no pages left finishes it.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun fastSecondClickIsDropped() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val page = Page()
        activity.open(page)
        idle()
        // This is real time, not looper time, so the first click is not taken as too fast.
        Thread.sleep(350)
        page.binding!!.root.performClick()
        page.binding!!.root.performClick()
        idle()
        // Two clicks in a row: the second is dropped and the toast says why.
        assertEquals(1, page.clicks)
        assertEquals("请勿快速点击~", ShadowToast.getTextOfLatestToast())
    }
}
