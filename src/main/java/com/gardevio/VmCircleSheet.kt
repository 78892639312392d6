package com.gardevio

import com.velvoto.BaseVm

/**
 * 朋友圈集合
 */
class VmCircleSheet : BaseVm() {
    /** 昵称  */
    var nick: String? = null

    /** 城市  */
    var city: String? = null

    /** 图片  */
    var image: String? = null

    /** 文案  */
    var descrip: String? = null

    /** 生成的图片地址  */
    var picture: String? = null

    /** 时间戳  */
    var time: Long = 0
}
