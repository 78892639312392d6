/*
 * Holds an address split into province, city, county and detail, plus a name and phone.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmShopAddress : BaseVm() {

    var province: String? = null
    var city: String? = null
    var county: String? = null
    var detail: String? = null
    var name: String? = null
    var phone: String? = null
}
