/*
 * Gson maps the "params" and "result" keys onto these two nullable fields, which have default
 * values.
 */
package com.velvoto.tyxy.game.model

import com.google.gson.annotations.SerializedName

data class RewardCall(
  @SerializedName("params")
  var params: PlaneParams? = PlaneParams(),
  @SerializedName("result")
  var result: String? = "")
