package network

import app.common.EventPoster
import error.ApiError
import toolkit.ToastUtils

/**
 * Global API error handler: shows a message for the error, or posts a token-expired event.
 * Returns whether the error code is one of the known codes.
 */
object ErrorHandler {
    fun handleError(error: ApiError?): Boolean {
        // A null error has a null code and falls to the else branch, which returns false.
        when (error?.code) {
            1003,
            1001 -> {
                ToastUtils.showOnce("网络错误，请稍后重试")
                return true
            }
            -1 -> {
                ToastUtils.showOnce(error?.displayMessage)
                return true
            }
            403 -> {
                ToastUtils.showOnce(error?.displayMessage)
                return true
            }
            // Token expiry is reported through an event, not a toast, so listeners can handle
            // re-login.
            401 -> {
                // Side effect: notify token expired, no toast here
                EventPoster.postEvent("TOKEN_EXPIRED")
                return true
            }
            1002 -> {
                ToastUtils.showOnce("您的网络有点不给力，请稍后再试～")
                return true
            }
            1000 -> {
                ToastUtils.showOnce("获取数据失败，请稍后再试")
                return true
            }
            else -> {
                ToastUtils.showOnce(error?.displayMessage)
                return false
            }
        }
    }
}
