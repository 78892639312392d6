/*
 * Holds five text fields for one entry, all defaulting to empty strings, parcelable through
 * @Parcelize.
 */
package com.velvoto.tyxy.game.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Content(
    var growingEnv: String = "",
    var img: String = "",
    var introduce: String = "",
    var majorValue: String = "",
    var name: String = ""
):Parcelable
