package com.gardevio

import com.velvoto.BaseVm

/**
 * Wraps a single text result, null by default.
 */
class VmResultString : BaseVm() {

    /**
     * Null when the reply carries no text.
     */
    var result: String? = null

}
