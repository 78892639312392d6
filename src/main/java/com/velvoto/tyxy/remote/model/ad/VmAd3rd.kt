/*
 * Response holder pairing a return code with a possibly null list of ADInfo entries.
 */
package com.velvoto.tyxy.remote.model.ad

import com.velvoto.BaseVm

class VmAd3rd : BaseVm() {
    var adInfo: List<ADInfo>? = null

    var ret: Int = 0
}
