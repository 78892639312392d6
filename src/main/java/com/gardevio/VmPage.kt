/*
 * Pairs a page number with a gold amount, both zero by default.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmPage : BaseVm() {

    var page: Int = 0
    var gold: Int = 0

}
