/*
 * Wraps a single integer result, zero by default.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmResultInt : BaseVm() {

    var result: Int = 0

}
