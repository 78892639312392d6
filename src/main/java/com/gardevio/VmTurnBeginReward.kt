/*
 * Holds remaining times, a needVideo flag, a countdown and an optional turn reward with id, type,
 * value, rate and winStyle.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmTurnBeginReward : BaseVm() {

    var leftTimes: Int = 0
    var needVideo: Boolean = false
    var countdown: Long = 0L

    var turnReward: BeginData? = null

    class BeginData : BaseVm() {
        var id: Int = 0
        var type: Int = 0
        var value: Int = 0
        var rate: Int = 0
        var winStyle: Int = 0
    }
}
