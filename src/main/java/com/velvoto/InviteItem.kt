package com.velvoto

class InviteItem : BaseVm() {
    var url: String? = null
    var content: String? = null
}
