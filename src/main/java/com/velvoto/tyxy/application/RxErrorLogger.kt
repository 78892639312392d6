package com.velvoto.tyxy.application

import m7.f_2
import app.toolkit.AppLog

object RxErrorLogger : f_2<Throwable> {
    override fun accept(e: Throwable?) {
        // Logs the message only and does not rethrow; a null Throwable is logged as "subscriber
        // error".
        AppLog.debugWithTag("RxJava-ErrorHandler", if (e != null) e.message else "subscriber error")
    }

}
