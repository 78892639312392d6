/*
 * Named group holding a mutable list of Content entries, empty by default.
 */
package com.velvoto.tyxy.game.model

import java.util.ArrayList

data class MarketModelItem(
    var content: ArrayList<Content> = arrayListOf(),
    var name: String = ""
)
