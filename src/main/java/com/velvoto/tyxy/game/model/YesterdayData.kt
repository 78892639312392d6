/*
 * Gson-mapped container pairing a list of YesterdayItem entries with a totalCash value.
 */
package com.velvoto.tyxy.game.model

import com.google.gson.annotations.SerializedName

data class YesterdayData(
    @SerializedName("list")
    val list: List<YesterdayItem> = emptyList(),

    @SerializedName("totalCash")
    val totalCash: Long? = 0L
)
