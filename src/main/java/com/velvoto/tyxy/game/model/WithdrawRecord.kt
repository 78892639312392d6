/*
 * Holds one withdrawal record: amount, channel and status codes, a title, and create and update
 * times.
 */
package com.velvoto.tyxy.game.model

import com.google.gson.annotations.SerializedName

data class WithdrawRecord(
    @SerializedName("amount") val amount: Int? = 0,
    @SerializedName("channel") val channel: Int? = 0,
    @SerializedName("createTime") val createTime: String? = "",
    @SerializedName("status") val status: Int? = 0,
    @SerializedName("title") val title: String? = "",
    @SerializedName("updateTime") val updateTime: String? = ""
)
