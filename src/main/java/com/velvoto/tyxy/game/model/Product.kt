/*
 * Holds one product record as parsed by Gson, with each JSON key bound to a property through
 * @SerializedName. Every parsed property is nullable and defaults to zero, 0L or an empty string,
 * so a key absent from the JSON keeps its default while an explicit JSON null yields null.
 */
package com.velvoto.tyxy.game.model

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * which lets Gson start from those defaults. selected is the only mutable property and has no
 * annotation, so it is either set after parsing or matched by its field name.
 */
data class Product(
    @SerializedName("canCash")
    val canCash: Int? = 0,
    @SerializedName("cash")
    val cash: Int? = 0,
    @SerializedName("cashLimitTimes")
    val cashLimitTimes: Int? = 0,
    @SerializedName("cashLimitType")
    val cashLimitType: Int? = 0,
    @SerializedName("cashSubType")
    val cashSubType: Int? = 0,
    @SerializedName("cashType")
    val cashType: Int? = 0,
    @SerializedName("channel")
    val channel: Int? = 0,
    @SerializedName("createTime")
    val createTime: Long? = 0L,
    @SerializedName("disNum")
    val disNum: Int? = 0,
    @SerializedName("disType")
    val disType: Int? = 0,
    @SerializedName("discount")
    val discount: Int? = 0,
    @SerializedName("gold")
    val gold: Int? = 0,
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("payChannel")
    val payChannel: Int? = 0,
    @SerializedName("pkgType")
    val pkgType: String? = "",
    @SerializedName("position")
    val position: Int? = 0,
    @SerializedName("proDesc")
    val proDesc: String? = "",
    @SerializedName("returnGold")
    val returnGold: Int? = 0,
    @SerializedName("taskCount")
    val taskCount: Int? = 0,
    @SerializedName("taskCount2")
    val taskCount2: Int? = 0,
    @SerializedName("taskDesc")
    val taskDesc: String? = "",
    @SerializedName("taskType")
    val taskType: Int? = 0,
    @SerializedName("taskType2")
    val taskType2: Int? = 0,
    @SerializedName("updateTime")
    val updateTime: Long? = 0L,
    @SerializedName("valid")
    val valid: Int? = 0,
    var selected: Boolean = false
)
