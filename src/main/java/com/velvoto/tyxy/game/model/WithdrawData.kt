/*
 * Holds a withdrawal amount and product list; the JSON key "productList" fills itemList.
 */
package com.velvoto.tyxy.game.model

import com.google.gson.annotations.SerializedName

data class WithdrawData(
    @SerializedName("amount") val amount: Int? = 0,
    @SerializedName("productList") val itemList: List<Product>? = listOf()
)
