/*
 * Initializes crash reporting on the IntentService worker thread. This happens only for intents
 * whose action equals ACTION; null intents and any other action are ignored.
 */
package com.velvoto.tyxy.component.service

import android.app.IntentService
import android.content.Intent

import com.tencent.bugly.crashreport.CrashReport

class InitializeService : IntentService("InitializeService") {
    companion object {
        private const val ACTION = "com.ch.dragon.component.service.action.INIT"
    }

    private fun initCrash() {
        CrashReport.initCrashReport(applicationContext)
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val action = intent.action
            if (ACTION == action) {
                initCrash()
            }
        }
    }
}
