/*
 * Gson-mapped step reward settings. The SerializedName annotations bind JSON keys whose names
 * differ from the Kotlin property names.
 */
package com.gardevio

import com.google.gson.annotations.SerializedName

data class StepReward(
    @SerializedName(value = "first_step_reward")
    // 第一次展示范围
    var firstRange: List<Int> = emptyList(),
    @SerializedName(value = "first_step_show")
    // 第一次限制
    var firstLimit: Int = 0,
    @SerializedName(value = "second_step_show")
    // 第二次限制
    var secondLimit: Int = 0,
)
