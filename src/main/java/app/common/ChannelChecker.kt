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
            if (conf.channel == ChannelType.MAIN) {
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
        // Outside market review this is always true; during review the channel check decides.
        return !it.marketReview || hasValidChannel(it.newCheckStrategy)
    }
}
