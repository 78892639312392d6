/*
 * Adapts a ResultCallback to the bridge: whatever result arrives in back(), it answers the
 * optional Cocos callback with a ResultCall of "fail" and value 0.
 */
package org.cocos2dx.javascript.bridge

import callback.ResultCallback
import com.velvoto.tyxy.game.model.ResultCall
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge.CallbackFunction

/**
 * 广告加载失败时，回调失败结果
 */
class FailCallback(activity: AppActivity, private val videoFrom: String, private val position: String, private val callback: CallbackFunction?, private val toast: String): ResultCallback<String?> {
    override fun back(result: String?) {
        callback?.callback(ResultCall("fail", value = 0))
    }
}
