/*
 * Holds two nullable integers that Gson maps from the JSON keys num and type.
 */
package com.velvoto.tyxy.game.model

import com.google.gson.annotations.SerializedName

data class Params(
    @SerializedName("num")
    var num: Int? = 0,
    @SerializedName("type")
    var type: Int? = 0
)
