/*
 * Holds remotely supplied app configuration with built-in defaults, restored from Pref by
 * rememberedNN(). The companion keeps one shared adConf. It is set in two ways: each assignment to
 * androidAdConf on any instance overwrites it, and a restore fills it only while it is still null.
 * enableOnlineService() performs a fresh restore on every call.
 */
package com.gardevio

import com.android.base.helper.Pref
import com.velvoto.BaseVmAndRemember

class VmConf : BaseVmAndRemember() {
    var hotTime = 150
    var splashAdTimeOut = 5200L

    var agreements: ArrayList<ChannelsConf>? = null
    var channels: ArrayList<String?>? = null
    var ysdk: ArrayList<ChannelsConf>? = null
    var notApplyPermissions: ArrayList<ChannelsConf>? = null
    var permissions: ArrayList<ChannelsConf>? = null

    var newUser = true
    var friendDescription ="未达到6级或未完成实名"
    var invitePageDescription = "有效徒弟定义：徒弟猪猪等级达到6级且完成实名认证（首次提现成功即算完成实名）"
    var realNameAuthentication = "徒弟猪猪等级达到6级且完成实名认证（首次提现成功即算完成实名）"
    var zhike = false
    var ttDrawAdClickChance = false

    var onlineReport = false
    var marketReview = false
    var onlineService: OnlineService? = null
    var staticSkipTimes = 0
    var adSkipTimes = 0
    var insertSkipTimes = 0
    var largeImageSkip = 0
    var multiAdDistance = 0
    var maxAdTimes = 500
    var videoTimeout = 5000L
    var isPartner = false
    var isShowTable = false
    var isShow = false
    var remote = false
    var androidAdConf: AndroidAdConf? = null
        set(value) {
            field = value
            adConf = value
        }

    var showInsertAd = true
    var showStaticAd = true
    var showLargeImage = true
    var newCheckStrategy: ArrayList<ChannelsConf>? = null
    var oaidCert: String? = null

    companion object {
        var adConf: AndroidAdConf? = null
        @JvmField
        val testAd: AndroidAdConf = AndroidAdConf(
            1001403, 1001400, 1001180, "1111589882", 1001402, "549900013",
            1001401, 1001398, 1001399, 1001399, "5119641"
        )

        fun rememberedNN(): VmConf {
            // When Pref returns null, a new default instance is returned without being stored.
            val conf = Pref.restore(VmConf::class.java) ?: VmConf()
            // Seeds adConf only once, so a value already set by the setter or an earlier restore
            // is kept.
            if(adConf == null) {
                adConf = conf.androidAdConf
            }
            return conf
        }

        /**
         * Yields false when onlineService is null. Each call restores the configuration from Pref
         * again.
         */
        fun enableOnlineService(): Boolean = rememberedNN().onlineService?.enable ?: false

    }
}
