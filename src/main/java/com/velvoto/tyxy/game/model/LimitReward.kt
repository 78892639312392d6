/*
 * Gson-mapped pair where value reads JSON speeds and lave reads leftCount.
 */
package com.velvoto.tyxy.game.model

import com.google.gson.annotations.SerializedName

data class LimitReward(
    @SerializedName("speeds") val value: Int,
    @SerializedName("leftCount") val lave: Int
)
