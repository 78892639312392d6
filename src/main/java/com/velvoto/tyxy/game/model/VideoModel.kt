/*
 * Holds one video's url, thumbnail and title; the thumbnail is read from JSON key "thumb" or
 * "thumbs".
 */
package com.velvoto.tyxy.game.model

import com.google.gson.annotations.SerializedName

data class VideoModel(
  var url: String = "",
  @SerializedName(value = "thumb", alternate = ["thumbs"])
  var thumb: String = "",
  var title: String = ""
)
