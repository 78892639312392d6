/*
 * Stores rankLast and a Conf array, made Parcelable by @Parcelize; equals and hashCode are
 * overridden together because the default data class versions would compare the array by identity.
 */
package com.velvoto.tyxy.game.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class RewardConf(val rankLast: Int, val rankReward: Array<Conf>): Parcelable {

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RewardConf

        if (rankLast != other.rankLast) return false
        if (!rankReward.contentEquals(other.rankReward)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rankLast
        // contentHashCode matches contentEquals, so equal configs hash alike; the 31 multiplier
        // folds in rankLast.
        result = 31 * result + rankReward.contentHashCode()
        return result
    }
}
