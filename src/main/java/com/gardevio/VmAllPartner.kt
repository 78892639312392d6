/*
 * Carries direct and indirect partner lists, both null until set; each PartnerBean holds a user
 * id, an amount and an avatar URL.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmAllPartner : BaseVm() {
    var directPartner: ArrayList<PartnerBean>? = null
    var inDirectPartner: ArrayList<PartnerBean>? = null

    class PartnerBean {
        /** 用户ID */
        var userId: Int = 0

        /** 推广金额 */
        var value: Int = 0

        /** 头像 */
        var headurl: String? = null

    }
}
