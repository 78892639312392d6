/*
 * Holds a user's photo URL, mobile, nickname and creation time, with anonymous and restricted
 * flags that start false.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmUserInfo : BaseVm() {

    var photoUrl: String? = null
    var mobile: String? = null
    var nickName: String? = null
    var createTime: Long = 0
    var isAnonymous: Boolean = false
    var isRestricted: Boolean = false
}
