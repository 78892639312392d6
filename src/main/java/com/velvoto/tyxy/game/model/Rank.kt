/*
 * Carries one user's gold and count with an optional name and photo, made Parcelable through
 * @Parcelize.
 */
package com.velvoto.tyxy.game.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Rank (
    val userId: Long,
    val gold: Int,
    val count: Int,
    val name: String?,
    val photo: String?
) : Parcelable
