/*
 * Display record whose defaults pair the gold coin drawable with a fixed name.
 */
package com.velvoto.tyxy.game.model

import com.velvoto.tyxy.R

data class ItemLite(
    var id: Int = 0,

    var image: Int = R.drawable.ic_gold_coin,

    var name: String = "铜币",

    var count: Int = 0
)
