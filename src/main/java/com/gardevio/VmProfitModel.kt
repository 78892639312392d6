/*
 * Holds profit and friend figures; income, yearIncome, discipleTribute and apprenTribute are
 * stored raw and divided by 10000 on every read.
 */
package com.gardevio

import com.google.gson.annotations.SerializedName
import com.velvoto.BaseVm

class VmProfitModel : BaseVm() {

    @get:JvmName("isInvited")
    var invited: Boolean = false

    var friendCount: Int = 0
    /**
     * For example, a stored 25000 reads back as 2.5, while amount and maxProfit are returned
     * unscaled.
     */
    var income: Float = 0f
        get() = field / 10000f
    var yearIncome: Float = 0f
        get() = field / 10000f
    var amount: Float = 0f

    var discipleTribute: Float = 0f
        get() = field / 10000f
    var apprenTribute: Float = 0f
        get() = field / 10000f

    var masterNick: String? = null
    var masterImage: String? = null
    var maxProfit: Float = 48f
    var friendDiffReward: Int = 0
    var friendDiff: Int = 0

    var newCoopConf: StepReward? = null

    var onceState: Int = 0

    /**
     * Gson fills this from a JSON key named validCondition or validVideoNum.
     */
    @SerializedName(value = "validCondition", alternate = ["validVideoNum"])
    var validCondition: Int = 0
    var validPrenticeDesc: String? = null

    var onceReward: OnceReward? = null
}
