/*
 * Holds the configuration of one ad slot: a slot name, an id, a numeric type and a channel. The
 * companion object names the known slot names and channel codes that these fields are compared
 * with, and type() gives the type as text.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmAdInfo : BaseVm() {

    var posName: String? = null
    var posId: String? = null
    var type: Int = 0
    var channel: Int = 0
    /**
     * Returns the Int property as decimal text, so a type of 2 gives "2"; the property itself is
     * unchanged.
     */
    fun type(): String {
        return type.toString()
    }

    companion object {
        /**
         * Codes that channel is compared with, from 1 to 4; the default channel of 0 matches none
         * of them.
         */
        const val CHANNEL_API = 4
        const val CHANNEL_BAIDU = 3
        const val CHANNEL_GDT = 2
        const val CHANNEL_TT = 1

        // 闪屏广告
        val PN_SPLASH = "fragment_splash"

        // 底部图文
        val PN_FIXED = "fixed"

        // 弹窗广告位
        val PN_POPUP = "popup"

        // 双插广告位
        val PN_DOUBLE = "double"

        val PN_EXCHANGE = "exchange"

        val PN_VIDEO_TASK = "videoTask"

        val PN_VIDEO_LUCKY = "scratchCard"

        val PN_VIDEO_LUCKY2 = "scratchCard2"

        /**
         * 默认首页视频广告的内容
         */
        val PN_DEFAULT_VIDEO = "defaultVideo"

        /**
         * 默认闪屏界面是内容
         */
        val PN_DEFAULT_SPLASH = "defaultSplash"

        /**
         * 默认引导图的内容
         */
        val PN_DEFAULT_IMAGE = "defaultImage"

        /**
         * 第二组默认闪屏界面是内容
         */
        val PN_DEFAULT_SPLASH2 = "defaultSplash2"
    }
}
