/*
 * Account snapshot with nullable identity strings, one Int and three Long totals, numbers zero by
 * default.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmAccount : BaseVm() {
    var userId: String? = null
    var nickName: String? = null
    var photoUrl: String? = null
    var goldAmount = 0
    var dec: Long = 0
    var todayAmount: Long = 0
    var hashRate: Long = 0
}
