/*
 * Logs every error that reaches RxJava's global handler by its message, under one fixed tag.
 */
package com.velvoto.tyxy.application

import io.reactivex.functions.Consumer
import app.toolkit.AppLog

object RxErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        AppLog.debugWithTag("RxJava-ErrorHandler", if (e != null) e.message else "subscriber error")
    }

}
