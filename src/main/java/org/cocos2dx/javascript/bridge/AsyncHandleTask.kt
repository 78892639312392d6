/*
 * Wraps one bridge call as a Runnable: run() hands function, params and callback to
 * EventHandler.onHandleInner and reports any Exception to Bugly instead of letting it escape.
 */
package org.cocos2dx.javascript.bridge

import com.tencent.bugly.crashreport.CrashReport
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge.CallbackFunction
import exception.WrappedException

class AsyncHandleTask(
    val app: AppActivity,
    val function: String,
    val params: Map<String, Any>?,
    val callback: CallbackFunction?
) : Runnable {

    override fun run() {
        try {
            EventHandler.onHandleInner(app, function, params, callback)
        } catch (e: Exception) {
            e.printStackTrace()

            // The message joins the function name and error text, e.g. "share:null" when e.message
            // is null.
            val we: WrappedException = WrappedException(100, function + ":" + e.message)
            we.initCause(e)

            we.stackTrace = e.stackTrace
            CrashReport.postCatchedException(we)
        }
    }

}
