package org.cocos2dx.javascript.bridge

import app.toolkit.JsonUtil
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge

/**
 * Native-to-game calls: a CallbackFunction answers the JS function it names.
 * (Placed here for the ad layer's RewardBridge; the lead's version replaces it.)
 */
object NativeCallCocosBridge {

    class CallbackFunction(private val name: String = "") {
        fun callSuccess() = callback(mapOf("code" to "success"))

        fun callFail() = callback(mapOf("code" to "fail"))

        fun callback(data: Any) {
            val json = JsonUtil.toJson(data)
            Cocos2dxJavascriptJavaBridge.evalString("window.NativeCallCocosBridge && NativeCallCocosBridge.callback('$name', $json)")
        }

        fun callGameReload() {
            Cocos2dxJavascriptJavaBridge.evalString("cc.game.restart()")
        }
    }
}
