/*
 * Pairs a rank with gold, which Gson reads from "gold" or "reward".
 */
package com.velvoto.tyxy.game.model

import com.google.gson.annotations.SerializedName

data class RankReward(val rank: Int, @SerializedName(value = "gold", alternate = ["reward"]) val gold: Int)
