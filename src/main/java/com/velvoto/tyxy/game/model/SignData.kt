package com.velvoto.tyxy.game.model

import com.google.gson.annotations.SerializedName

// 数据模型
data class SignData(
    @SerializedName("activeDays") val activeDays:Int? = 0,

    @SerializedName("productList") val itemList: List<Item>? = emptyList(),
    @SerializedName("target") val target: Int? = 0,
    @SerializedName("todayCount")val todayCount:Int? = 0,
    @SerializedName("friendsCount") val friendsCount: Int? = 0
)
