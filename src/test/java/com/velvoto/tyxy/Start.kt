package com.velvoto.tyxy

import android.Manifest
import android.app.Activity
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.ServerTestSupport
import com.velvoto.tyxy.databinding.FragmentLoginBinding
import com.velvoto.tyxy.game.activity.LoginActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.time.Duration

/**
 * The start command (README), not a test: with the server stand-in running, starts the launcher
 * activity of the Application that Robolectric made from the manifest, follows the screens it hands
 * on to, and prints what each one shows. It logs in with WeChat as a user does, playing WeChat's reply.
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    @Test
    fun start() {
        StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        // The user grants the permissions the app asks for after the agreement.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Makes WeChat count as installed, so the login goes on to ask it.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" }) // WeChat
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screens = 0
        // At most five screens, so activities handing on to each other in a loop still end the
        // run.
        while (intent != null && screens++ < 5) {
            // The intent's component names the class; an intent with no component fails here.
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // Five seconds of looper time let timers and delayed hand-ons fire before the screen
            // is printed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            println("== ${type.name}")
            print(describe(activity.window.decorView, ""))
            // The first run's agreement waits for the user: the start taps "agree", as a user does.
            activity.findViewById<View?>(R.id.confirmText)?.takeIf { it.isShown }?.let {
                println("-- taps #confirmText")
                it.performClick()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            }
            // The login waits for the user: ticks the agreement and taps WeChat, whose reply the start plays.
            if (activity is LoginActivity) {
                val login = FragmentLoginBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
                println("-- ticks #agreeCheckBox, taps WeChat")
                login.agreeCheckBox.isChecked = true
                login.sixthImage.performClick()
                // Consumes the request to WeChat, so the later nextStartedActivity is the screen
                // the login hands on to.
                shadowOf(activity).nextStartedActivity // the request to WeChat, answered here
                ServerTestSupport.weChatReply("wx-start")
                // Polls for up to 10 s of real time, one second of looper time a round, and stops
                // once the login starts an activity.
                val end = System.currentTimeMillis() + 10_000
                while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                    Thread.sleep(50)
                }
            }
            // A null intent means the screen handed on to nothing and ends the loop.
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    private fun describe(view: View, indent: String): String {
        // Hidden and gone views are left out, with all their children.
        if (view.visibility != View.VISIBLE) return ""
        // NO_ID (-1) is skipped. Ids with no resource entry make getResourceEntryName throw, and
        // print without a name.
        val id = if (view.id > 0) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        val line = "$indent${view.javaClass.simpleName}$id$text\n"
        val children = (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).joinToString("") { describe(group.getChildAt(it), "$indent  ") }
        } ?: ""
        return line + children
    }
}
