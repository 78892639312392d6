package com.velvoto.tyxy.game.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Rank (
    val userId: Long,
    val gold: Int,
    val count: Int,
    val name: String?,
    val photo: String?
) : Parcelable
