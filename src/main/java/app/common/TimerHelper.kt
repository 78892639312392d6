/*
 * Cancels a CountDownTimer when one is given; a null timer is ignored.
 */
package app.common

import android.os.CountDownTimer

internal object TimerHelper {
    fun cancelTimer(countDownTimer: CountDownTimer?) {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }
}
