package logging

import android.util.Log

/** The ad layer's log; on in the ad-log and debug environments (AdSdkManager sets it). */
object AdLogger {
    @JvmStatic
    var enabled = false

    @JvmStatic
    fun log(msg: String?) {
        // Log.d rejects a null message, hence the "null" text.
        if (enabled) Log.d("AdLogger", msg ?: "null")
    }
}
