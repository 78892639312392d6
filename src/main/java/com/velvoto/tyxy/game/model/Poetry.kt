/*
 * A Parcelable record, generated by kotlinx.parcelize, so it can travel in Android Bundles.
 */
package com.velvoto.tyxy.game.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Poetry(var author: String = "", var content: String = "", var title: String = "") :
    Parcelable
