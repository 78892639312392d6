/*
 * Holds one lucky-task entry as plain mutable fields, and lazily parses the extra JSON text into a
 * nested Extra to supply a time value.
 */
package com.gardevio

import app.toolkit.JsonUtil
import com.velvoto.BaseVm

class VmLuckyTask : BaseVm() {

    var gold: Int = 0
    var state: Int = 0
    var desc: String? = null
    var extra: String? = null
    var h5Jump: String? = null
    var h5Icon: String? = null
    var taskId: Int = 0
    var title: String? = null
    var type: Int = 0

    @Transient
    var extraModel: Extra? = null

    /**
     * Parses extra at most once and caches the result in extraModel. It returns 60 when the result
     * is null, and because a null result is not cached, a failed parse is retried on each call.
     */
    fun time(): Int {
        if (this.extraModel == null) {
            this.extraModel = JsonUtil.fromJson(this.extra, Extra::class.java)
        }
        return extraModel?.time ?: 60
    }

    class Extra : BaseVm() {
        var time = 0
    }

}
