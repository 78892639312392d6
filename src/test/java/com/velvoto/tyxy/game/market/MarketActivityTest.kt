package com.velvoto.tyxy.game.market

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.api.ServerTestSupport
import app.common.CacheUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.android.base.helper.Pref
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivono.base.ui.BaseFragment
import com.velvoto.tyxy.R
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.databinding.FragmentMarketMineBinding
import com.velvoto.tyxy.game.activity.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The market shell as LoginActivity opens it: MarketActivity, its bottom tabs and the nav graph. */
@RunWith(RobolectricTestRunner::class)
class MarketActivityTest {


    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(): MarketActivity = Robolectric.buildActivity(MarketActivity::class.java).setup().get().also { idle() }

    private fun current(a: MarketActivity): Fragment =
        (a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.last()

    private fun <V : View> View.find(cls: Class<V>): List<V> =
        if (cls.isInstance(this)) listOf(cls.cast(this)!!)
        else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).find(cls) } } ?: emptyList()

    private fun tab(a: MarketActivity, id: Int) {
        a.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = id
        idle()
    }

    private fun current(a: MarketActivity, name: String): Fragment =
        current(a).also { assertEquals(name, it.javaClass.simpleName) }

    private fun texts(f: Fragment) = f.requireView().find(TextView::class.java).map { it.text.toString() }

    @Test
    fun theMarketIsScaledToTheScreenWidthAfterTheLogin() {
        // The login scales its screen first; the market's, opened after it, is scaled as well.
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        val metrics = start().resources.displayMetrics
        assertEquals(metrics.widthPixels / 375f, metrics.density, 0.001f)
    }

    @Test
    fun homeListsMergeJsonAndItemOpensDetail() {
        val a = start()
        val home = current(a, "FragmentMarketHome")
        val lists = home.requireView().find(RecyclerView::class.java).filter { it.adapter is com.android.base.adapter.BaseAdapter<*> }
        assertEquals(listOf(2, 2), lists.map { it.adapter!!.itemCount })
        val banner = home.requireView().find(com.youth.banner.Banner::class.java).single()
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(2, banner.realCount)

        lists[1].getChildAt(0).performClick()
        idle()
        val detail = current(a, "FragmentMarketDetail")
        assertTrue(texts(detail).contains("玉米"))
    }

    @Test
    fun videosTabListsVideosJson() {
        val a = start()
        tab(a, R.id.fragmentMarketVideos)
        val videos = current(a, "FragmentMarketVideos")
        assertTrue(texts(videos).containsAll(listOf("水稻的种植", "玉米的收获")))
        assertEquals(2, videos.requireView().find(RecyclerView::class.java).single().adapter!!.itemCount)
    }

    @Test
    fun videoItemOpensPlayerThatPlays() {
        val a = start()
        tab(a, R.id.fragmentMarketVideos)
        current(a, "FragmentMarketVideos").requireView().find(RecyclerView::class.java).single().getChildAt(0).performClick()
        idle()
        val player = current(a, "VideoFragment").requireView().find(IjkVideoPlayer::class.java).single()
        assertTrue(player.isPlaying)
        a.findViewById<View>(R.id.imageView1_21f).performClick() // back
        idle()
        current(a, "FragmentMarketVideos")
    }

    @Test
    fun mineShowsAccountCopiesQqClearsCacheAndLogsOut() {
        ServerTestSupport.freshServer()
        ServerTestSupport.login("wx-mine")
        App.currentUser!!.withWxCode("wx-mine").rememberSelf()
        val a = start()
        tab(a, R.id.fragmentMarketMine)
        val mine = FragmentMarketMineBinding.bind(current(a, "FragmentMarketMine").requireView())
        fun click(v: View) { Thread.sleep(310); idle(); v.performClick(); idle() }
        val end = System.currentTimeMillis() + 10_000
        while (mine.textView11.text.isEmpty() && System.currentTimeMillis() < end) { idle(); Thread.sleep(5) }
        val qq = mine.textView11.text.toString()
        assertEquals("87654321", qq) // the server stand-in's QQ code
        assertTrue(mine.textView9.text.startsWith("微信用户"))

        click(mine.textView15) // copy the QQ code
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(qq, cm.primaryClip!!.getItemAt(0).text.toString())

        // CacheUtil fixes its dir once per JVM (an earlier test's temp dir may be gone): made again here.
        val cached = File(CacheUtil.cacheDir, "page.html").apply { parentFile!!.mkdirs(); writeText("x") }
        click(mine.textView8) // clear storage
        while (cached.parentFile!!.exists() && System.currentTimeMillis() < end + 5_000) { idle(); Thread.sleep(5) }
        assertFalse(cached.parentFile!!.exists())

        click(mine.textView9) // the nickname: a WeChat user is asked to log out
        val confirm = a.findViewById<ViewGroup>(R.id.base_alert_actions_parent).getChildAt(0) as TextView
        assertEquals("退出", confirm.text.toString())
        click(confirm)
        assertTrue(App.currentUser?.wxCode.isNullOrEmpty()) // a visitor again
        val next = shadowOf(a).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBundleExtra("keyOfBundle")!!.getBoolean("re_login"))
    }

    @Test
    fun versionRowOpensTheAboutScreen() {
        val a = start()
        tab(a, R.id.fragmentMarketMine)
        val mine = FragmentMarketMineBinding.bind(current(a, "FragmentMarketMine").requireView())
        Thread.sleep(310) // past the shared fast-click window
        idle()
        mine.textView4.performClick() // tvVersionDesc
        idle()
        assertTrue(texts(current(a, "FragmentMarketAbout")).contains("版本号v1.1.8"))
    }

    @Test
    fun unregisteredCopiesQqGroup() {
        val a = start()
        // FragmentMarketMine's service row navigates so, with the QQ group from the account info.
        NavHostFragment.findNavController(current(a)).navigate(R.id.fragmentMarketUnregistered, Bundle().apply { putString("qqGroup", "123456") })
        idle()
        val page = current(a, "FragmentMarketUnregistered")
        page.requireView().findViewById<View>(2131297957).performClick() // registerRadiusView
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("123456", cm.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun webPageLoadsItsLinkUnderItsTitle() {
        val a = start()
        // FragmentMarketMine's privacy row navigates so.
        NavHostFragment.findNavController(current(a)).navigate(R.id.fragmentMarketWebView,
            Bundle().apply { putString("linkUrl", "https://example.org/Privacy.html"); putString("title", "隐私政策") })
        idle()
        val page = current(a, "FragmentMarketWeb")
        assertTrue(texts(page).contains("隐私政策"))
        val web = page.requireView().find(android.webkit.WebView::class.java).single()
        assertEquals("https://example.org/Privacy.html", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun installAgreementReportsAgreeAndDismiss() {
        val a = start()
        val results = mutableListOf<Int>()
        for (agree in listOf(true, false)) {
            val cb = object : callback.ResultCallback<Int> {
                override fun back(t: Int) { results.add(t) }
            }
            // MarketInstallAgreement.create(cb)
            val factory = Class.forName("com.velvoto.tyxy.game.market.MarketInstallAgreement").getField("Factory").get(null)
            val dialog = factory.javaClass.getMethod("create", callback.ResultCallback::class.java).invoke(factory, cb) as BaseFragment<*>
            a.open(dialog)
            idle()
            val root = dialog.requireView()
            val images = root.find(android.widget.ImageView::class.java)
            Thread.sleep(350) // past the shared fast-click window
            // The arrow agrees; the close image dismisses.
            (if (agree) images.first { it.id == 2131296757 } else images.first { it.id == 2131296761 }).performClick()
            idle()
        }
        assertEquals(listOf(0, 1), results)
    }
}
