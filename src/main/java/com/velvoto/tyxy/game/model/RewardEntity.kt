package com.velvoto.tyxy.game.model

/**
 * icon is an Int, not a path or URL.
 */
data class RewardEntity(val icon: Int, val desc: String)
