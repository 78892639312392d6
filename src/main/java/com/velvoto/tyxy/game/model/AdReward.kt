/*
 * Holds a reward amount that Gson reads from either the reward or the gold key.
 */
package com.velvoto.tyxy.game.model

import com.google.gson.annotations.SerializedName

data class AdReward(
    @field:SerializedName(value = "reward", alternate = ["gold"])
    val reward: Int? = 0
)
