/*
 * Gson wrapper that holds one nested IdCardX under the JSON key idCard.
 */
package com.velvoto.tyxy.game.model

import com.google.gson.annotations.SerializedName

data class IdCard(
    @SerializedName("idCard") val idCard: IdCardX? = IdCardX()
)
