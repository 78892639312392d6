package org.cocos2dx.javascript.bridge

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.velvoto.tyxy.game.model.ResultCall
import org.cocos2dx.javascript.AppActivityObserver
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge

/**
 * Where the game's JS calls the native shell (through the engine's static-method reflection), and
 * the JS functions the shell calls back.
 */
object NativeCallCocosBridge {
    private val gson = Gson()

    /** Runs a native function; it answers through the game's function named by callback, if any. */
    @JvmStatic
    fun callNative(function: String, params: String?, callback: String?) {
        val answer = callback?.takeIf { it.isNotEmpty() }?.let { CallbackFunction(it) }
        EventHandler.onHandle(AppActivityObserver.cocosActivity, function, toMap(params), answer)
    }

    /** Runs a native function that answers at once. */
    @JvmStatic
    fun callNativeImmediately(function: String, params: String?): String =
        EventHandler.onHandleImmediately(AppActivityObserver.cocosActivity, function, toMap(params))

    /** The game's parameters; numbers keep the form the game wrote them in (50 stays 50, not 50.0). */
    private fun toMap(json: String?): Map<String, Any>? =
        if (json.isNullOrEmpty()) null else gson.fromJson<Map<String, JsonElement>>(json, object : TypeToken<Map<String, JsonElement>>() {}.type)
            .mapValues { (_, v) -> if (v is JsonPrimitive && v.isNumber) v.asNumber else gson.fromJson(v, Any::class.java) }

    /** A function of the game's JS, called with a result turned into JSON. */
    class CallbackFunction(private val name: String = "") {

        fun callSuccess() = callback(ResultCall("success"))

        fun callFail() = callback(ResultCall("fail"))

        fun callback(result: Any) {
            val script = "window.$name && window.$name(${gson.toJson(result)})"
            AppActivityObserver.cocosActivity?.runOnGLThread { Cocos2dxJavascriptJavaBridge.evalString(script) }
        }

        fun callGameReload() {
            AppActivityObserver.cocosActivity?.callGameReload()
        }
    }
}
