/*
 * Keeps a start/stop counter. The first start switches to foreground and records startTime. The
 * stop that brings the counter to zero switches back, fires onBackground and sends the elapsed
 * span to AppTracker. Resumes also publish the current activity as a weak reference.
 */
package app.lifecycle

import analytics.AppTracker
import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ss.android.downloadlib.activity.TTDelegateActivity
import java.lang.ref.WeakReference
import org.cocos2dx.javascript.AppActivityObserver

/**
 * Activity生命周期回调，负责前后台切换和前台时长统计
 */
class ActivityCallbacks(private val listener: ForegroundListener?) : Application.ActivityLifecycleCallbacks {
    private var startTime: Long = 0
    private var startedCount = 0
    private var foreground = false

    interface ForegroundListener {
        fun onForeground()
        fun onBackground()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        if (startedCount > 0 && !foreground) {
            foreground = true
            listener?.onForeground()
            startTime = System.currentTimeMillis()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        AppActivityObserver.currentActivity = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // Example: A starts (1), B starts (2), A stops (1), B stops (0), and only at that point is
        // the app treated as backgrounded.
        startedCount--
        if (startedCount <= 0) {
            foreground = false
            val stopTime = System.currentTimeMillis()
            // A stop by TTDelegateActivity returns here after foreground has already been cleared.
            // No background event or usage report is sent, yet the next start still counts as a
            // new foreground entry and resets startTime.
            if (activity.javaClass.simpleName == TTDelegateActivity::class.java.simpleName) return
            listener?.onBackground()
            AppTracker.trackAppUse(startTime, stopTime, stopTime - startTime)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
