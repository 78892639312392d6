/*
 * Carries a master's nickname and photo URL, both defaulting to empty strings.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmMasterInfo : BaseVm() {
    var nickName: String = ""
    var photoUrl: String = ""
}
