package com.velvoto.tyxy.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import s4.WxLoginHelper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The activity WeChat replies to: hands the reply on to the added handlers and closes.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent() on the newest reply, since this activity may be reused for a later
        // one.
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent?) {
        try {
            WxLoginHelper.instance().api.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Finishes whether or not the reply was handled, so this screen does not stay open.
        finish()
    }

    override fun onReq(req: BaseReq?) {
        handlers.forEach { it.onReq(req) }
    }

    override fun onResp(resp: BaseResp?) {
        handlers.forEach { it.onResp(resp) }
    }

    companion object {
        /**
         * Copy-on-write, so a handler may add or remove itself while a reply is handed on;
         * addIfAbsent keeps one entry per handler.
         */
        private val handlers = CopyOnWriteArrayList<IWXAPIEventHandler>()

        fun add(handler: IWXAPIEventHandler) {
            handlers.addIfAbsent(handler)
        }

        fun remove(handler: IWXAPIEventHandler) {
            handlers.remove(handler)
        }
    }
}
