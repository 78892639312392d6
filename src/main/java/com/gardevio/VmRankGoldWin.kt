/*
 * Pairs a gold amount with a rank, both zero until set.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmRankGoldWin : BaseVm() {

    var gold: Int = 0
    var rank: Int = 0

}
