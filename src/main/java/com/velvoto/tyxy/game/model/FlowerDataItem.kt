/*
 * One serializable entry. Gson reads description and name from their JSON keys. The mutable resId
 * is marked as a drawable reference and defaults to -1. The mutable result flag defaults to false.
 */
package com.velvoto.tyxy.game.model

import androidx.annotation.DrawableRes

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FlowerDataItem(
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("name")
    val name: String = "",
    @DrawableRes
    var resId:Int = -1,
    var result:Boolean = false
    ):Serializable
