/*
 * Bundles a user's score and profile with today's and earlier rankings.
 */
package com.velvoto.tyxy.game.model

data class RankData(
    val score: Int,
    val nickName: String?,
    val photo: String?,
    val dayRank: Int?,
    val todayRank: List<Rank>,
    val lastRank: ArrayList<Rank>,
    val rewardConf: RewardConf
)
