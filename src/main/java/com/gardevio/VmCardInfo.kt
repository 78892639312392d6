/*
 * Holds button gold labels, a reward amount and the remaining valid uses.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmCardInfo : BaseVm() {
    var buttonGolds: List<String>? = null

    var reward: Int = 0

    // 剩余有效的次数
    var leftTimes: Int = 0
}
