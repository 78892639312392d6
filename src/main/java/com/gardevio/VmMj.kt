/*
 * Holds a single boolean, isAndroidPass, which starts false.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmMj : BaseVm() {
    var isAndroidPass = false
}
