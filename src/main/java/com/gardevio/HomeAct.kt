/*
 * Mutable model for a home entry: text, icon, target URL and a login-required flag.
 */
package com.gardevio

import com.velvoto.BaseVm

class HomeAct : BaseVm() {
    var content: String? = null
    var desc: String? = null
    var icon: String? = null
    var needLogin: Boolean = false
    var url: String? = null
}
