/*
 * Holds a nullable list of VmCreditInfo entries together with a long rate count.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmRateInfo : BaseVm() {

    var rateList: List<VmCreditInfo>? = null
    var rateCount: Long = 0

}
