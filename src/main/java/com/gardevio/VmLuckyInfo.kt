package com.gardevio

import com.velvoto.BaseVm

/**
 * Outcome of one lucky draw.
 */
class VmLuckyInfo : BaseVm() {


    /**
     * lucky : false
     * amount : 156
     */

    //是否有奖
    var lucky: Boolean = false

    /**
     * Payload amount; the sample gives 156.
     */
    var amount: Int = 0


}
