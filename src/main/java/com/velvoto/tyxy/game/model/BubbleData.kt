/*
 * Carries one bubble's id, gold amount and countdown, with gold read from either the gold or the
 * reward key.
 */
package com.velvoto.tyxy.game.model

import com.google.gson.annotations.SerializedName

data class BubbleData(
    val id: Int,
    @field:SerializedName(value = "gold", alternate = ["reward"])
    val gold: Int,
    val countdown: Long
)
