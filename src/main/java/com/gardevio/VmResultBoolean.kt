package com.gardevio

import com.velvoto.BaseVm

/**
 * Wraps a single boolean result, false by default.
 */
class VmResultBoolean : BaseVm() {

    /**
     * A reply without this field reads as false.
     */
    var result: Boolean = false

}
