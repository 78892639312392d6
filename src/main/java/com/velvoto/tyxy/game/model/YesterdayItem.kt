/*
 * Gson-mapped entry holding cash, image and time; each field is nullable with a default.
 */
package com.velvoto.tyxy.game.model

import com.google.gson.annotations.SerializedName

data class YesterdayItem(
    @SerializedName("cash")
    val cash: Long? = 0L,

    @SerializedName("image")
    val image: String? = "",

    @SerializedName("time")
    val time: Long? = 0L
)
