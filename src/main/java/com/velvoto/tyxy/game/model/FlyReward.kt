/*
 * Gson model with four nullable integer fields, each read from the JSON key of the same name and
 * defaulting to 0.
 */
package com.velvoto.tyxy.game.model

import com.google.gson.annotations.SerializedName

data class FlyReward(
    @SerializedName("leftCount")
    val leftCount: Int? = 0,
    @SerializedName("showTime")
    val showTime: Int? = 0,
    @SerializedName("type")
    val type: Int? = 0,
    @SerializedName("value")
    val value: Int? = 0
)
