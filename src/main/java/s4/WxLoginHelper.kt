package s4

import com.android.base.application.BaseApp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import pkg.PkgModifyManager
import java.util.UUID

/**
 * WeChat login: asks WeChat for an auth code; the reply comes to WXEntryActivity.
 */
class WxLoginHelper private constructor() {

    /**
     * The app id comes from meta-data and is "" when unset. The app is registered before any
     * request.
     */
    val api: IWXAPI = PkgModifyManager.instance().wxAppId.let { appId ->
        WXAPIFactory.createWXAPI(BaseApp.instance(), appId, false).also { it.registerApp(appId) }
    }

    fun sendAuth() {
        // A fresh state per request, so a reply to an earlier request no longer matches.
        state = UUID.randomUUID().toString()
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = state
        api.sendReq(req)
    }

    companion object {
        /** The state of the last request; a reply carrying another one is not ours. */
        var state: String = ""
            private set
        private var helper: WxLoginHelper? = null

        @JvmStatic
        fun instance(): WxLoginHelper = helper ?: WxLoginHelper().also { helper = it }
    }
}
