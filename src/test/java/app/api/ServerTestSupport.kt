package app.api

import android.os.Looper
import android.view.View
import com.velvoto.tyxy.application.App
import error.ApiError
import io.reactivex.Observable
import network.BaseObserver
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StandInServer

/** Starts the server stand-in, and runs a call the way the app's screens do: through BaseObserver. */
object ServerTestSupport {

    fun freshServer() {
        StandInServer.start()
        StandInServer.reset()
        // Game hosts of earlier tests are never destroyed and stay subscribed: a new bus leaves them behind.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }

    class Outcome<T>(val value: T?, val error: ApiError?)

    /** Subscribes with a BaseObserver; handled = false keeps BaseObserver's own onFailure (ErrorHandler). */
    fun <T> call(observable: Observable<T>, handled: Boolean = true): Outcome<T> {
        var value: T? = null
        var error: ApiError? = null
        var done = false
        observable.subscribe(object : BaseObserver<T>() {
            override fun onSuccess(value1: T) {
                value = value1; done = true
            }

            override fun onFailure(error1: ApiError?) {
                if (!handled) super.onFailure(error1)
                error = error1; done = true
            }
        })
        val end = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return Outcome(value, error)
    }

    /** Logs in with a WeChat code as LoginActivity does and keeps the key on the current user. */
    fun login(code: String): String {
        val key = call(RemoteRepository.instance.bindOrLoginByWechat(code)).value!!.accessKey!!
        App.currentUser!!.withAccessKey(key)
        return key
    }

    /** Runs the main looper until what() holds (10 s at most); fails with the last toast. */
    fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("last toast: " + ShadowToast.getTextOfLatestToast(), what())
    }

    /** Clicks after the screens' fast-click guard has let go. */
    fun click(view: View) {
        Thread.sleep(310)
        shadowOf(Looper.getMainLooper()).idle()
        view.performClick()
    }

    fun toast(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowToast.getTextOfLatestToast()
    }
}
