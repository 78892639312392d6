/*
 * Holds one record: userId and cash as strings, a description, and a Long createTime.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmExRecord : BaseVm() {

    /**
     * userId : 132
     * cash : 0.05
     * description : 一元好货 兑换成功，明后天到账。
     * createTime : 1557302949000
     */
    var userId: String? = null
    var cash: String? = null
    var description: String? = null
    var createTime: Long = 0

}
