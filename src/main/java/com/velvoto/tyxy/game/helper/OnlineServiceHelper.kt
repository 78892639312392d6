/*
 * Holds chat session values in memory, keeps a persisted contact counter in Pref, and opens the
 * support chat page in WebActivity. servicePriorityPlus raises the counter. extracted compares the
 * counter with the configured times to choose between the normal and the priority URL, and sets HT
 * while doing so.
 */
package com.velvoto.tyxy.game.helper

import android.os.Bundle
import config.AppInfo
import com.android.base.application.BaseApp
import com.android.base.helper.Pref
import com.velvoto.tyxy.R
import com.mivono.base.ui.BaseActivity
import com.velvoto.tyxy.game.activity.WebActivity
import com.gardevio.VmConf
import app.common.ShortUrlHelper

object OnlineServiceHelper {

    const val keyServicePriority = "keyServicePriority"

    // 会话id
    private var sessionId: Long = 0

    private var params = ""

    //url_token
    private var HT = ""

    fun getHT(): String {
        return HT
    }

    fun getParams(): String {
        return params
    }

    fun getSessionId(): Long {
        return sessionId
    }

    fun setHT(ht: String) {
        HT = ht
    }

    fun setParams(params: String) {
        this.params = params
    }

    fun setSessionId(sessionId: Long) {
        this.sessionId = sessionId
    }

    private fun setPriority(priority: Int) {
        Pref.edit().putInt(keyServicePriority, priority).commit()
    }

    private fun priority(): Int {
        return Pref.getInt(keyServicePriority, 0)
    }

    private fun extracted(normalUrl: String, prioritykfUrl: String, num: Int): String {
        var realUrl = normalUrl
        val onlineService = VmConf.rememberedNN().onlineService
        onlineService?.let {
            // Once num reaches it.times the priority URL is used. HT takes the text after the last
            // '=', so a url ending in "t=abc" gives "abc". Without onlineService config the result
            // is an empty string.
            if (num >= it.times) {
                realUrl = prioritykfUrl
                HT = it.url.substring(it.url.lastIndexOf("=") + 1)
            } else {
                HT = it.keywordsUrl.substring(it.url.lastIndexOf("=") + 1)
            }
            return realUrl
        }
        return ""
    }

    fun servicePriorityPlus() {
        val onlineService = VmConf.rememberedNN().onlineService
        onlineService?.let {
            // A disabled online service leaves the stored counter untouched.
            if (!it.enable) return
            val num = priority()
            // Counting stops one past the limit: with times 3 the stored value goes 0, 1, 2, 3, 4
            // and then stays at 4.
            if (num <= it.times) {
                setPriority(num + 1)
            }
        }
    }

    /**
     * @param app 上下文对象
     */
    fun startChat(app: BaseActivity) {
        val normal =
            "https://chat.helpdesk.example/chat.html?groupid=GROUP_ID&product=${AppInfo.getInstance().getProduct()}&productName=${BaseApp.instance().getString(R.string.app_name)}"
        val bundle = Bundle()
        bundle.putString("title", "在线客服")
        // The chat URL is passed through ShortUrlHelper before WebActivity receives it under
        // linkUrl, together with a fixed title.
        bundle.putString("linkUrl", ShortUrlHelper.shortenUrl(normal))
        app.open(WebActivity::class.java, bundle)
    }

    /**
     * 离开客服
     */
    fun closeChat() {}
}
