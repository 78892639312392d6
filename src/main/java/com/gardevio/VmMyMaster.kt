/*
 * Carries a master's nickname and image, both nullable and unset by default.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmMyMaster : BaseVm() {

    var masterNick: String? = null
    var masterImage: String? = null

}
