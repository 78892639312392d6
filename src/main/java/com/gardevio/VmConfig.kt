/*
 * Holds home-page, ad, wheel and egg configuration that saves itself through Pref under its class
 * name. remember() and forget() wrap Pref, and the companion restores the saved copy. margetReView
 * merges the field marketReview with a separately stored "ismarket" boolean.
 */
package com.gardevio

import com.android.base.helper.Pref
import com.velvoto.AdVideoShow
import com.velvoto.BaseVm
import com.velvoto.CircleGold
import com.velvoto.CircleRewardGold
import com.velvoto.CircleTime
import com.velvoto.GoldenEgg
import com.velvoto.VmGold

class VmConfig : BaseVm(), Pref.Rememberable {
    var firstPageGold = 0//首页金币数字
    var firstPageWin = 0//首页风火轮显示

    var noticeBoard = false
    var wechatEarn = 0
    var earnFast = 0
    var videoAwardCount = 0
    var closeWinVideo = 0
    var ttdrawCountDown = 0

    var noticeAward = 20//通知栏奖励金币
    var adSpaceCount = 5//广告默认位置
    var countDown = 3100//广告倒计时
    var treasurePages: ArrayList<VmPage>? = null
    var circleTime: ArrayList<CircleTime>? = null
    var circleGold: ArrayList<CircleGold>? = null
    var marketReview = false
    var adVideoShow: AdVideoShow? = null//现金大转盘远程配置广告
    var goldenEgg: ArrayList<GoldenEgg>? = null
    var goldenEggCount: CircleRewardGold.CircleGoldenEgg? = null //现金大转盘金蛋数量
    var winStyle = false//风火轮是否显示3d效果
    var zhibo = false
    var redbagPosition = 0//红包定位
    var redbagHotZone = 0//热区

    var extraGold: List<VmGold>? = null //额外金币金币，以服务器为准
    var duiba = false //兑吧入口
    var entry = false //兑吧入口2
    fun remember(): Pref.Rememberable? = Pref.remember(this)
    /**
     * Returns this so a call can be chained after clearing the stored copy.
     */
    fun forget(): Pref.Rememberable {
        Pref.forget(this)
        return this
    }
    /**
     * The fully qualified class name gives every instance the same key.
     */
    override fun rememberKey(): String {
        return VmConfig::class.java.name
    }

    val margetReView: Boolean
        get() {
            // Latches marketReview to true once the "ismarket" preference reads true. It stays
            // true on this instance even if the preference later turns false, and a false
            // preference leaves the field unchanged.
            if (Pref.getBoolean("ismarket", false)) {
                marketReview = true
            }
            return marketReview
        }

    companion object {
        /**
         * May return null when nothing has been stored.
         */
        fun remembered() = Pref.restore(VmConfig::class.java)
        /**
         * Falls back to a new default instance, which is not saved.
         */
        fun rememberedNN() = Pref.restore(VmConfig::class.java) ?: VmConfig()
    }
}
