/*
 * Record model whose prenticeValue and discipleValue read back divided by 10000, so 25000 reads
 * 2.5.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmCooperRecord : BaseVm() {
    var userId = 0
    var dateMark: String? = null
    var partnerValue = 0
    var prenticeValue = 0f
        get() = field / 10000.0f
    var discipleValue = 0f
        get() = field / 10000.0f
    var selfValue = 0
}
