/*
 * Requests a video ad reward for a multiplier and tag, subscribing a BridgeResultCallback to the
 * returned stream.
 */
package video.bridge

import app.api.AdVideoApi
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge

object RewardBridge {

    fun callBridge(multiple: Int, tag: String = "") {
        AdVideoApi
            .getVideoAdReward(multiple, tag)
            .subscribe(BridgeResultCallback())
    }

    fun reset() {
    }

    private val callFunction by lazy { NativeCallCocosBridge.CallbackFunction("videoReward") }
}
