/*
 * Builds ad renderers from a numeric ad type and sets up the shared AdSdk singleton with app, user
 * and ad-network settings. initAdSdk chooses one of two auth controllers, depending on whether the
 * remembered config holds a matching vest-channel permission. It then feeds a UserProperty and any
 * configured network app IDs into AdSdk. isSdkReady treats a non-null context and userProperty on
 * AdSdk as proof that setup finished, and initIfNotReady relies on that check. updateUserProperty
 * falls back to initAdSdk when AdSdk has no userProperty, and both setup paths return early while
 * ChannelChecker.needCheck() is true.
 */
package app.ads

import logging.AdLogger
import app.ads.render.BaseAdRenderer
import app.ads.render.DrawAdRenderer
import app.ads.render.NativeFeedAdRenderer
import app.ads.render.NativeLargeAdRenderer
import app.ads.render.TemplateAdRenderer
import app.adsdk.AdSdk
import app.info.ChannelType
import app.common.ChannelChecker
import com.velvoto.tyxy.game.helper.LocationHelper
import config.AppInfo
import app.pangle.PangleSdkHelper
import app.toolkit.AppLog
import toolkit.ToastUtils
import com.android.base.application.BaseApp
import com.android.base.helper.Pref
import com.bytedance.sdk.openadsdk.LocationProvider
import com.bytedance.sdk.openadsdk.TTLocation
import com.meltezo.adsdkgroup.hit.UserProperty
import com.meltezo.adsdkgroup.model.AdAuthCustomerController
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.game.helper.Helper
import com.gardevio.VmConf
import com.tencent.bugly.crashreport.CrashReport
import core.network.AppConfig
import kotlin.jvm.JvmOverloads
import util.StringUtils

object AdSdkManager {

    /**
     * 检查 SDK 是否初始化完成
     *
     * @return true 表示已初始化，false 表示未初始化
     */
    fun isSdkReady(): Boolean {
        val adSdk = AdSdk.instance()
        // AdSdk.instance() 不会返回 null，通过检查关键字段判断是否初始化完成
        // 如果 context 或 userProperty 任一为 null，说明 SDK 未初始化
        return adSdk.context != null && adSdk.userProperty != null
    }

    /**
     * 如果 SDK 未初始化则重新初始化
     *
     * @param isColdBoot 是否为冷启动，默认为 true
     */
    fun initIfNotReady(isColdBoot: Boolean = true) {
        // Repeated calls do nothing once both fields are set; if a channel check is pending,
        // initAdSdk returns early and the SDK stays not ready.
        if (!isSdkReady()) {
            initAdSdk(isColdBoot)
        }
    }

    @JvmOverloads
    fun obtainAdProvider(adType: Int, isLarge: Boolean): BaseAdRenderer? {
        // Uses the same mapping as createAdProvider, but an unmatched adType also shows a short
        // toast and logs an error; callers still receive null and must handle it.
        val adProvider = createAdProvider(adType, isLarge)
        if (adProvider == null) {
            ToastUtils.showShort("\u914d\u7f6e\u9519\u8bef!")
            AppLog.error("\u5e7f\u544a\u914d\u7f6e\u9519\u8bef\uff0cadType \u5339\u914d\u4e0d\u4e0a\uff01\uff01\uff01")
        }
        return adProvider
    }

    // adType：1 信息流（可选大图），2 draw，3 模板；其余返回 null
    fun createAdProvider(adType: Int, isLarge: Boolean): BaseAdRenderer? {
        // Example: adType 1 with isLarge true gives NativeLargeAdRenderer, adType 2 ignores
        // isLarge and gives DrawAdRenderer, and adType 0 or 4 gives null; each call creates a new
        // renderer.
        return when (adType) {
            1 -> if (isLarge) NativeLargeAdRenderer() else NativeFeedAdRenderer()
            2 -> DrawAdRenderer()
            3 -> TemplateAdRenderer()
            else -> null
        }
    }

    fun initAdSdk(isColdBoot: Boolean = true) {
        // Returns before touching AdSdk, so a later call has to run the whole setup again.
        if (ChannelChecker.needCheck()) return
        val conf = VmConf.rememberedNN()
        // A null channels list counts as vest disabled.
        val enableVest = conf.channels?.contains(ChannelType.vest) ?: false
        // Picks the first vest-channel permission whose version compared against the fixed string
        // does not yield -1; a null list or no match leaves vestPerm null and selects
        // OaidAuthController.
        val vestPerm = conf.permissions?.firstOrNull {
            it.channel == ChannelType.vest && Helper.compareVersion("1.1.8", it.version) != -1
        }
        //马甲包走个流程
        val oaid = Pref.getString("oaid", "")
        try {
            // Both branches pass identical arguments except the auth controller.
            if (vestPerm == null) {
                AdSdk.instance().init(
                    BaseApp.instance().applicationContext,
                    BaseApp.instance(),
                    App.user?.accessKey,
                    AppInfo.get().appId.toString(),
                    AppInfo.get().appKey,
                    enableVest,
                    true,
                    OaidAuthController(oaid)
                )
            } else {
                AdSdk.instance().init(
                    BaseApp.instance().applicationContext,
                    BaseApp.instance(),
                    App.user?.accessKey,
                    AppInfo.get().appId.toString(),
                    AppInfo.get().appKey,
                    enableVest,
                    true,
                    NoPermissionAuthController(oaid)
                )
            }

            AdSdk.instance().setDebug(AppConfig.isDebugEnv())

            //配置用户信息
            val property = UserProperty.Builder()
                .setAppid(AppInfo.get().appId.toString())
                .setOaid(oaid)
                .setUserid(
                    if (StringUtils.isNotEmpty(App.user?.userId)) App.userId!!.toLong() else 0)
                .setActiveChannel(ChannelType.vest)
                .setAnonymous(App.isAnonymous())
                .setFilterRegion(false)
                .setMac_Address(ChannelType.macAddress)
                .setIsColdBoot(isColdBoot)
                .setVestPackge("com.velvoto.tyxy")
                .setProduct(AppInfo.get().product)
                .setLocation(arrayOf(LocationHelper.getLat(), LocationHelper.getLon()))
                .build()

            // Must run after init; isSdkReady and updateUserProperty read AdSdk's userProperty, so
            // an exception before this point affects what they see.
            AdSdk.instance().setUserProperty(property)
            //配置广点通 appId
            VmConf.adConf?.gdtAppId?.let {
                // Each network ID is set only when adConf and that ID are non-null, so missing
                // config just skips that network.
                AdSdk.instance().setGdtAppId(it)
            }
            //配置快手
            VmConf.adConf?.ksAppId?.let {
                AdSdk.instance().setKsAppId(it)
            }

            //配置穿山甲 appId
            VmConf.adConf?.ttAppId?.let {
                // The Pangle helper runs only when a tt app ID exists, calling initConfig, initSdk
                // and start in that order.
                AdSdk.instance().setTtAppId(it)

                //穿山甲新sdk初始化
                PangleSdkHelper.initConfig()
                PangleSdkHelper.initSdk()
                PangleSdkHelper.start(App.context())
            }

            // Runs only if nothing above threw, so a failed setup leaves this flag unchanged.
            AdLogger.enabled = AppConfig.isAdLogEnv() || AppConfig.isDebugEnv()
        } catch (e: Exception) {
            e.printStackTrace()
            // Errors are swallowed: the trace is printed and a wrapped RuntimeException carrying
            // the original's text is sent to Bugly, so callers never see the failure.
            CrashReport.postCatchedException(RuntimeException("\u5e7f\u544asdk\u521d\u59cb\u5316\u9519\u8bef$e"))
        }
    }

    fun updateUserProperty() {
        if (ChannelChecker.needCheck()) return
        try {
            // Only the user ID and access key are refreshed on the existing property; without a
            // property the full initAdSdk runs with isColdBoot true.
            var ua = AdSdk.instance().userProperty
            if (ua == null) {
                initAdSdk()
            } else {
                // A missing or empty user ID becomes 0, as in initAdSdk; exceptions here are
                // printed but not reported.
                ua.setUserid(if (StringUtils.isNotEmpty(App.user?.userId)) App.userId!!.toLong() else 0)
                AdSdk.instance().setUserProperty(ua)
                AdSdk.instance().setAccessKey(App.user?.accessKey)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Used when no matching vest permission exists; it overrides only the OAID getter and leaves
     * every other answer to AdAuthCustomerController.
     */
    private class OaidAuthController(private val oaid: String) : AdAuthCustomerController() {
        override fun getDevOaid(): String {
            return oaid
        }
    }

    /**
     * Used when a matching vest permission exists; it supplies the OAID, IMEI, MAC address and
     * location directly while returning false from alist and from every isCanUse check.
     */
    private class NoPermissionAuthController(private val oaid: String) : AdAuthCustomerController() {
        override fun getDevImei(): String {
            return ChannelType.imei
        }

        override fun getDevOaid(): String {
            return oaid
        }

        override fun getMacAddress(): String {
            return ChannelType.macAddress
        }

        /**
         * Builds a new TTLocation from LocationHelper's current values on each call.
         */
        override fun getTTLocation(): LocationProvider? {
            return TTLocation(LocationHelper.getLat(), LocationHelper.getLon())
        }

        override fun alist(): Boolean {
            return false
        }

        override fun isCanUseLocation(): Boolean {
            return false
        }

        override fun isCanUsePhoneState(): Boolean {
            return false
        }

        override fun isCanUseWifiState(): Boolean {
            return false
        }

        override fun isCanUseWriteExternal(): Boolean {
            return false
        }
    }
}
