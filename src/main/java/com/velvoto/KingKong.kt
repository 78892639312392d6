package com.velvoto

class KingKong : BaseVm() {
    var id = 0
    var icon: String? = null
    var gold: String? = null
    var desc: String? = null
    var jumpUrl: String? = null
    var rank = 0
    var countDown = 0
}
