/*
 * Records a user id, a float cash amount, a description and a creation time.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmOutRecord : BaseVm() {

    var userId: Int = 0
    var cash: Float = 0f
    var description: String? = null
    var createTime: Long = 0

}
