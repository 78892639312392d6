/*
 * Disciple record model whose tributeValue getter divides the stored value by 10000, so 5000 reads
 * 0.5.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmDiscipleBean : BaseVm() {
    var discipleId = 0
    var grandMasterId = 0//	师公ID
    var discipleName: String? = null
    var discipleImg: String? = null
    var tributeValue = 0f
        get() = field / 10000f
    var createTime = 0L
}
