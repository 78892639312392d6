/*
 * Groups the apprentice list with its condition text and a count kept apart from the list.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmApprentice : BaseVm() {
    /** 带徒条件  */
    var validFriendCondition: String? = null

    /** 带徒列表  */
    var friendList: ArrayList<VmApprenticeIndex>? = null

    /** 带徒人数  */
    var apprenCount: Int = 0
}
