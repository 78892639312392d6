/*
 * Treasure box reward data with a type, a value, a countdown and a remaining count.
 */
package com.gardevio

import com.google.gson.annotations.SerializedName
import com.velvoto.BaseVm

/**
 * 宝箱奖励
 */
class VmBoxReword : BaseVm() {
    var type: Int = 0

    /**
     * Gson reads this from either a "value" or a "reward" key, and writes it as "value".
     */
    @SerializedName(value = "value", alternate = ["reward"])
    var value: Int = 0
    var countdown: Int = 0
    var leftCount: Int = 0
}
