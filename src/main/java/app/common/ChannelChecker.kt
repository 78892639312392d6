package app.common

import app.info.ChannelType
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.game.helper.Helper
import com.gardevio.ChannelsConf
import com.gardevio.VmConf

/**
 * [渠道判断]
 */
object ChannelChecker {

    /**
     * [检测渠道]
     * 使用配置中的渠道数组 ChannelsConf 进行判断
     */
    fun hasValidChannel(ccID: ArrayList<ChannelsConf>? = VmConf.rememberedNN().newCheckStrategy): Boolean {
        // With no channel list, the result depends only on App.isAllowed.
        if (ccID.isNullOrEmpty()) return App.isAllowed()

        for (conf in ccID) {
            if (conf.channel == ChannelType.channel) {
                val baseVersion: String = "1.1.8"
                // Any MAIN channel whose version compareVersion does not rank above 1.1.8 passes
                // at once, skipping the allowed and blocked checks.
                if (Helper.compareVersion(baseVersion, conf.version) != -1) {
                    return true
                }
            }
        }
        return App.isAllowed() && !App.isBlocked()
    }

    /**
     * [是否需要检测]
     */
    fun needCheck(conf: VmConf? = null): Boolean = (conf ?: VmConf.rememberedNN()).let {
        // Only during market review, and then when the channel check fails: its callers hide ads,
        // login and rewards while it holds.
        return it.marketReview && !hasValidChannel(it.newCheckStrategy)
    }

    /** Under market review, but the channel passes the new check strategy (a new check-passed user). */
    fun needNewCheck(conf: VmConf = VmConf.rememberedNN()): Boolean =
        conf.marketReview && hasValidChannel(conf.newCheckStrategy)

    /** LoginActivity opens the market shell instead of the game while the review check holds. */
    fun isMarketChannel(): Boolean = needCheck()

    /** The user is restricted: ad screens close at once. */
    fun isBlocked(): Boolean = App.isBlocked()

    /** Under review no video plays: the reward is given at once. */
    fun shouldSkipVideo(): Boolean = needCheck()
}
