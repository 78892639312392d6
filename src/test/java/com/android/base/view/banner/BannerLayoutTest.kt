package com.android.base.view.banner

import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import com.mivono.base.ui.HostActivity
import com.mivono.base.ui.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class BannerLayoutTest {

    @Test
    fun bannerPagesThroughItsImagesEveryFourSecondsAndWraps() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val banner = BannerLayout(activity, null)
        activity.findViewById<FrameLayout>(android.R.id.content).addView(banner)
        repeat(3) { banner.images.add(ImageView(activity)) }
        // The images were added to the list directly, so the adapter has to be told before the
        // pager holds any page.
        banner.adapter.notifyDataSetChanged()
        val looper = shadowOf(Looper.getMainLooper())
        // Lets the pager lay out its first page before the check.
        looper.idle()
        assertSame(banner.images[0], banner.pager.getChildAt(0))

        // Each 4000 ms of looper time advances one page. Starting from page 0 with three images,
        // the steps give 1, 2, then wrap to 0.
        val pages = (1..3).map { looper.idleFor(Duration.ofMillis(4000)); banner.pager.currentItem }
        assertEquals(listOf(1, 2, 0), pages)
    }
}
