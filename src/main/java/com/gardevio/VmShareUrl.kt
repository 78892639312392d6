/*
 * Holds a URL and accompanying content text, both nullable.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmShareUrl : BaseVm() {

    var url: String? = null
    var content: String? = null

}
