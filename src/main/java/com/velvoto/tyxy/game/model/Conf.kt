/*
 * Pairs a Reward with an integer rank; @Parcelize generates its Parcelable code.
 */
package com.velvoto.tyxy.game.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Conf(
    val reward: Reward,
    val rank: Int
) : Parcelable
