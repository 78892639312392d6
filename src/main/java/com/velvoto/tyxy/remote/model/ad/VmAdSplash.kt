/*
 * Splash ad data: id, click and image URLs, a countdown measured in milliseconds, and whether skip
 * text is shown.
 */
package com.velvoto.tyxy.remote.model.ad

import com.velvoto.BaseVm

class VmAdSplash : BaseVm() {
    var adId: String? = null
    var clkUrl: String? = null

    //单位是毫秒
    var countdownTime: Long = 0
    var imgUrl: String? = null

    //是否显示跳过文字
    var showJump: Boolean = false
}
