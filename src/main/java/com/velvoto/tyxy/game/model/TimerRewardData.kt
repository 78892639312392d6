package com.velvoto.tyxy.game.model

import com.google.gson.annotations.SerializedName

// 数据模型
data class TimerRewardData(
    @SerializedName("reward") val reward: Int? = 0,
    @SerializedName("showTime") val showTime: Int? = 0
)
