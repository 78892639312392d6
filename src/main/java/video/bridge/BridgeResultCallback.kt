/*
 * Reward request observer: ignores success and passes failures to BaseObserver.
 */
package video.bridge

import error.ApiError
import network.BaseObserver

class BridgeResultCallback : BaseObserver<Any>() {

    override fun onSuccess(result: Any) {
    }

    override fun onFailure(e: ApiError?) {
        super.onFailure(e)
    }
}
