/*
 * Gson-mapped name and certId strings, both nullable and defaulting to empty.
 */
package com.velvoto.tyxy.game.model

import com.google.gson.annotations.SerializedName

data class IdCardX(
    @SerializedName("name") val name: String? = "",
    @SerializedName("certId") val certId: String? = ""
)
