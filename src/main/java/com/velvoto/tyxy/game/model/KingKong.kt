/*
 * Mutable BaseVm subclass holding an entry's icon, description, gold text, jump URL, rank and
 * countdown.
 */
package com.velvoto.tyxy.game.model

import com.velvoto.BaseVm

class KingKong: BaseVm() {
    var countDown: Int = 0
    var desc: String? = null
    var gold: String? = null
    var icon: String? = null
    var id: Int = 0
    var jumpUrl: String? = null
    var rank: Int = 0
}
