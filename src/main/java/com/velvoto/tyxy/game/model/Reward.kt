/*
 * Single gold amount, made Parcelable by @Parcelize so it fits in a Bundle.
 */
package com.velvoto.tyxy.game.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Reward(val gold: Int): Parcelable
