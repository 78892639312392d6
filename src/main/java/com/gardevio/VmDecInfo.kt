/*
 * Holds a list of credit records plus a separate total count.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmDecInfo : BaseVm() {
    var decList:List<VmCreditInfo>? = null
    var decCount:Long = 0//明细总数
}
