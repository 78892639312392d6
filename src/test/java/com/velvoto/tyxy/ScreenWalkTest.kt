package com.velvoto.tyxy

import android.Manifest
import android.app.Activity
import android.content.pm.PackageInfo
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.CheckBox
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.api.ServerTestSupport
import com.velvoto.tyxy.databinding.FragmentLoginBinding
import com.velvoto.tyxy.databinding.FragmentMarketHomeBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import server.StandInServer
import com.velvoto.tyxy.game.activity.LoginActivity
import com.velvoto.tyxy.game.activity.SplashActivity
import com.velvoto.tyxy.game.market.MarketActivity
import com.velvoto.tyxy.game.overlay.OverlayRealnameVerified
import com.mivono.base.ui.BaseFragment
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The ways in from the start by touch on a phone of 360 by 740 dp: the agreement, the WeChat login, the real-name
 * form, then each screen the game opens and closes again; under review, the market's list, detail and tabs. On each,
 * every control and text that is shown has a size and is seen whole on the screen (or in its scroller), and each tap
 * is a touch at the control's centre. (It runs in the suite's graphics mode: native graphics would start a second
 * native runtime in the suite's JVM, which fails.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest {

    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Runs the main looper, its clock going on, until what() holds (10 s at most). */
    private fun until(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(5)
        }
        assertTrue(what())
    }

    private fun <A : Activity> next(from: Activity, type: Class<A>): A {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { idle(5) }
    }

    /** From the launcher: the first run's agreement, then the WeChat login; returns the login, which has opened the next screen. */
    private fun logIn(): LoginActivity {
        ServerTestSupport.freshServer()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" }) // WeChat

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get().also { idle(5) }
        assertUsable("agreement", splash)
        tap(splash.findViewById(R.id.confirmText))
        idle(5)

        val login = next(splash, LoginActivity::class.java)
        assertUsable("login", login)
        val agree = login.findViewById<CheckBox>(R.id.agreeCheckBox)
        tap(agree)
        assertTrue(agree.isChecked)
        tap(FragmentLoginBinding.bind(login.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).sixthImage) // WeChat
        assertEquals("com.tencent.mm", shadowOf(login).nextStartedActivity?.component?.packageName) // the request, answered here
        ServerTestSupport.weChatReply("wx-walk")
        until { shadowOf(login).peekNextStartedActivity()?.component?.packageName == app.packageName }
        return login
    }

    @Test
    fun eachScreenFromTheStartIsShownWholeAndTakesTouches() {
        val login = logIn()
        val game = next(login, AppActivity::class.java)
        // As the game starts, the server asks for the real name: the user fills the form and sends it.
        var form: OverlayRealnameVerified? = null
        until { form = game.supportFragmentManager.fragments.filterIsInstance<OverlayRealnameVerified>().firstOrNull(); form != null }
        idle()
        assertUsable("real name", game)
        form!!.binding!!.nameEdit.setText("张三")
        form!!.binding!!.idEdit.setText("110105199003071239")
        tap(form!!.binding!!.iconImage)
        until { !form!!.isAdded }
        assertUsable("game", game)
        // The game's buttons open these screens through the bridge; each closes by its own control.
        for ((call, close) in listOf("navigatePunch" to R.id.backImage, "navigateProfile" to R.id.backImage,
            "navigateActiveWelfare" to R.id.backImage, "navigateYesterdayWithdraw" to R.id.logoImage,
            "navigateInviteMoney" to R.id.bottomShareIcon, "navigateAbout" to R.id.backImage, "navigateUnregistered" to R.id.backImage)) {
            Thread.sleep(310) // the bridge's guard against a second navigate at once
            NativeCallCocosBridge.callNative(call, "{}", null)
            var screen: Fragment? = null
            until { screen = game.supportFragmentManager.fragments.lastOrNull { it is BaseFragment<*> && it.isResumed }; screen != null }
            idle(2)
            assertUsable(call, game)
            tap(screen!!.requireView().findViewById(close))
            idle()
            assertTrue("$call closes", !screen!!.isAdded)
        }
    }

    @Test
    fun underReviewTheMarketShellIsShownWholeAndTakesTouches() {
        System.setProperty("standin.marketReview", "true") // the server's config is in review: the login opens the market
        try {
            val market = next(logIn(), MarketActivity::class.java)
            assertUsable("market", market)
            val host = market.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val home = FragmentMarketHomeBinding.bind(host.childFragmentManager.fragments.last().requireView())
            // A row of the home's list opens its detail, whose back returns.
            until { home.secondRecyclerView.childCount > 0 }
            tap(home.secondRecyclerView.getChildAt(0))
            assertEquals(R.id.fragmentMarketDetail, host.navController.currentDestination?.id)
            assertUsable("market detail", market)
            tap(host.childFragmentManager.fragments.last().requireView().findViewById(R.id.icon))
            assertEquals(R.id.fragmentMarketHome, host.navController.currentDestination?.id)
            val tabs = market.findViewById<BottomNavigationView>(R.id.nav_view)
            for (tab in listOf(R.id.fragmentMarketVideos, R.id.fragmentMarketMine, R.id.fragmentMarketHome)) {
                tap(tabs.findViewById(tab))
                assertEquals(tab, tabs.selectedItemId)
                assertUsable(market.resources.getResourceEntryName(tab), market)
            }
        } finally {
            System.clearProperty("standin.marketReview")
            StandInServer.reset()
        }
    }

    private fun isScrolled(view: View): Boolean = generateSequence(view.parent as? View) { it.parent as? View }
        .any { it is ScrollView || it is HorizontalScrollView || it is NestedScrollView || it is RecyclerView || it is AbsListView || it is ViewPager }

    /** Each shown control and text of the window (with a word or a picture) has a size and, unless a scroller holds it, lies on the screen. */
    private fun assertUsable(screen: String, activity: Activity) {
        val root = activity.window.decorView
        fun check(view: View) {
            if (!view.isShown) return
            val text = (view as? TextView)?.text?.isNotEmpty() == true
            val shows = text || view.background != null || (view as? ImageView)?.drawable != null
            if (view.id != View.NO_ID && shows && (view.isClickable || view is TextView)) {
                val name = "$screen: " + name(view)
                assertTrue("$name is 0 px", view.width > 0 && view.height > 0)
                // Not scrolled, it is seen whole: neither its parents nor the screen's edges cut it.
                val seen = Rect()
                assertTrue("$name is off the screen", isScrolled(view) ||
                    view.getGlobalVisibleRect(seen) && seen.width() == view.width && seen.height() == view.height)
            }
            (view as? ViewGroup)?.let { group -> (0 until group.childCount).forEach { check(group.getChildAt(it)) } }
        }
        check(root)
    }

    private fun name(view: View) = if (view.id == View.NO_ID) view.javaClass.simpleName else view.resources.getResourceEntryName(view.id)

    /** A finger's tap at the centre of the view, given to the window as the screen gives it. */
    private fun tap(view: View) {
        Thread.sleep(310) // the screens' guard against a double tap
        idle()
        assertTrue("${name(view)} is 0 px", view.width > 0 && view.height > 0)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, action, x, y, 0))
        }
        idle()
    }
}
