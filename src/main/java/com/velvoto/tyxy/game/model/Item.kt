/*
 * Gson-mapped entry whose reward is read from the JSON key cash rather than reward.
 */
package com.velvoto.tyxy.game.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a zero default, and only status can be reassigned.
 */
data class Item(
    @SerializedName("id") val id: Int? = 0,
    @SerializedName("cash") val reward: Int? = 0,
    @SerializedName("status") var status: Int? = 0,
    @SerializedName("target") val target: Int? = 0,
    @SerializedName("discount") val discount: Int? = 0,
    @SerializedName("friendsCount") val friendsCount: Int? = 0,
)
