/*
 * Data holder that pairs a nick name with an optional photo URL.
 */
package com.gardevio

import com.velvoto.BaseVm

data class BarrageEntity(
    var nickName: String = "",
    var photoUrl: String? = ""
) : BaseVm() {
}
