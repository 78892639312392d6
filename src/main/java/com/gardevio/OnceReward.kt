/*
 * Pairs a friend count with a reward value, both defaulting to zero.
 */
package com.gardevio

data class OnceReward(
    val friendNum: Int = 0,
    // 徒弟贡献金币数
    val reward: Int = 0
)
