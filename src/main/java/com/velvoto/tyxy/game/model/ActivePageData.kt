/*
 * Holds the activity page payload, which Gson parses into a list of ActiveItem plus page-wide
 * totals. Its JSON key nextschel is lowercase, unlike nextSchel in ActiveItem. The videoLave field
 * is read from the videoLeftTimes key.
 */
package com.velvoto.tyxy.game.model

import com.google.gson.annotations.SerializedName

data class ActivePageData(
    @field:SerializedName(value = "list")
    val list: List<ActiveItem> = emptyList(),
    @field:SerializedName(value = "nextschel")
    val nextSchel: Double? = 0.0,
    @field:SerializedName(value = "todayValue")
    val todayValue: Long? = 0,
    @field:SerializedName(value = "totalSchel")
    val totalSchel: Double? = 0.0,
    @field:SerializedName(value = "totalUser")
    val totalUser: Int? = 0,
    @field:SerializedName(value = "totalValue")
    val totalValue: Long? = 0,
    @field:SerializedName(value = "yesterdayValue")
    val yesterdayValue: Long? = 0,
    @field:SerializedName(value = "videoLeftTimes")
    val videoLave: Int? = 0
)
