/*
 * Turns the system's close-system-dialogs broadcast into home-key callbacks. onReceive reads the
 * broadcast's reason extra. Only the home-key reason notifies listeners, using one list shared by
 * every receiver instance through the companion object. Other reasons, and a missing or empty
 * reason, do nothing.
 */
package com.velvoto.tyxy.component.broadcast

import util.StringUtils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ReceiverHomeWatcher : BroadcastReceiver() {
    companion object {
        /**
         * Nothing in this class adds or removes entries, so callers manage registration
         * themselves.
         */
        val listeners = mutableListOf<OnHomeKeyListener>()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS) {
            val reason = intent?.getStringExtra("reason")
            if (!StringUtils.isEmpty(reason)) {
                when (reason) {
                    "homekey" -> { //表示按了home键,程序到了后台
                        listeners.forEach { it?.onHomeKey() }
                    }
                    "assist" -> { //表示长按了home键
                    }
                    "lock" -> { //表示屏幕锁定
                    }
                    "recentapps" -> { //表示按了最近应用键
                    }
                }
            }
        }
    }

    interface OnHomeKeyListener {
        fun onHomeKey()
    }
}
