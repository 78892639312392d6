package org.cocos2dx.javascript.bridge

import com.google.gson.Gson
import com.velvoto.tyxy.game.model.ResultCall
import org.cocos2dx.javascript.AppActivityObserver
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge

/**
 * Where the game's JS calls the native shell (through the engine's static-method reflection), and
 * the JS functions the shell calls back.
 */
object NativeCallCocosBridge {
    private val gson = Gson()

    /** A function of the game's JS, called with a result turned into JSON. */
    class CallbackFunction(private val name: String = "") {

        fun callSuccess() = callback(ResultCall("success"))

        fun callFail() = callback(ResultCall("fail"))

        fun callback(result: Any) {
            val script = "window.$name && window.$name(${gson.toJson(result)})"
            AppActivityObserver.cocosActivity?.runOnUiThread { Cocos2dxJavascriptJavaBridge.evalString(script) }
        }

        fun callGameReload() {
            AppActivityObserver.cocosActivity?.callGameReload()
        }
    }
}
