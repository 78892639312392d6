/*
 * Holds one entry of the activity list, which Gson fills from JSON through the serialized names.
 * Every field has a default value, and cash is the only nullable field.
 */
package com.velvoto.tyxy.game.model

import com.google.gson.annotations.SerializedName

data class ActiveItem(
    @field:SerializedName(value = "cash")
    val cash: Int? = 0,

    @field:SerializedName(value = "id")
    val id: Int = 0,

    @field:SerializedName(value = "nextSchel")
    val nextSchel: Double = 0.0,

    @field:SerializedName(value = "schel")
    val schel: Double = 0.0,

    @field:SerializedName(value = "state")
    val state: Int = 0
)
