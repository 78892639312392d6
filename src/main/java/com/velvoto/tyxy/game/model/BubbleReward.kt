/*
 * Holds a bubble's reward text, which may be null, and its countdown.
 */
package com.velvoto.tyxy.game.model

data class BubbleReward(
    val reward: String?,
    val countdown: Int
)
