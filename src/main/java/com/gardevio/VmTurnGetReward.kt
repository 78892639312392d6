/*
 * Pairs a reward type with a reward amount, both integers defaulting to zero.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmTurnGetReward : BaseVm() {

    var type: Int = 0
    var reward: Int = 0

}
