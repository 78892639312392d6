package org.cocos2dx.javascript

import android.annotation.SuppressLint
import android.app.Activity
import androidx.lifecycle.LifecycleObserver
import java.lang.ref.WeakReference

/**
 * 持有 Cocos 根 Activity（AppActivity）及当前 Activity 的引用。
 */
object AppActivityObserver : LifecycleObserver {
    /**
     * Weak so a finished Activity can still be collected.
     */
    var currentActivity: WeakReference<Activity>? = null

    /**
     * A strong static reference, held from onCreate until onDestroy clears it.
     */
    @SuppressLint("StaticFieldLeak")
    var cocosActivity: AppActivity? = null

    /** 记录 AppActivity 引用 */
    fun onCreate(activity: AppActivity) {
        cocosActivity = activity
    }

    /** 清除 AppActivity 引用 */
    fun onDestroy() {
        cocosActivity = null
    }
}
