/*
 * Wraps a nullable list of lucky tasks together with a task configuration holding a position.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmLuckyTaskList : BaseVm() {

    class VmTaskConf : BaseVm() {
        var position = 0
    }

    var taskConf: VmTaskConf? = null
    var list: List<VmLuckyTask>? = null
}
