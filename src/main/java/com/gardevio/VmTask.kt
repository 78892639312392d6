/*
 * Pairs a string task id with a gold amount.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmTask : BaseVm() {

    var gold: Int = 0
    var taskId: String? = null

}
