/*
 * Holds a sun count and a drop time, both starting at zero.
 */
package com.velvoto.tyxy.game.model

import com.velvoto.BaseVm

class VmSunshine : BaseVm() {
    var dropTime: Int = 0
    var sunCount: Int = 0
}
