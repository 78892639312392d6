/*
 * Gson-mapped payload holding gold counters, an ad value, an image string and a nullable list of
 * bubble entries.
 */
package com.velvoto.tyxy.game.model

import com.google.gson.annotations.SerializedName

/**
 * image and bubbleData have no defaults, so Kotlin callers must pass both, even if only as null.
 */
data class HomeData(
    @SerializedName("adLine") var adLine: Int = 0,
    @SerializedName("amount") var amount: Int = 0,
    @SerializedName("curGold") var curGold: Int = 0,
    @SerializedName("image") var image: String?,
    @SerializedName("maxGold") var maxGold: Int = 0,
    @SerializedName("perGold") var perGold: Int = 0,
    @SerializedName("bubbles") var bubbleData: List<BubbleData>?
)
