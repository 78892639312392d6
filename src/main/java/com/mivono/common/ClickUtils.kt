/*
 * Debounces taps with one app-wide timestamp: a call within 300 ms of the previous call counts as
 * fast, and every call moves the timestamp.
 */
package com.mivono.common

object ClickUtils {

    private var lastClickTime: Long = -1

    fun isFastClick(): Boolean {
        val curTime = System.currentTimeMillis()
        if (lastClickTime == -1L) {
            lastClickTime = curTime
            return false
        }

        val isFastClick = (curTime - lastClickTime <= 300)
        lastClickTime = curTime
        return isFastClick
    }

}
