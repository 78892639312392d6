/*
 * Wraps a single nullable access key string, null until assigned.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmAccessKey : BaseVm() {
    var accessKey: String? = null
}
