/*
 * Holds one task as read by Gson: annotated fields come from the named JSON keys, and the
 * unannotated ones are matched by their property names. The type string picks the task kind
 * through two exact comparisons.
 */
package com.velvoto.tyxy.game.model

import com.google.gson.annotations.SerializedName

data class Task(
    @SerializedName("desc") var desc: String = "",
    @SerializedName("extra") var extra: String? = "",
    @SerializedName("h5") var h5: Int? = 0,
    @SerializedName("h5ActionText") var h5ActionText: String? = "",
    @SerializedName("h5Hint") var h5Hint: String? = "",
    @SerializedName("h5Icon") var h5Icon: String? = "",
    @SerializedName("h5Jump") var h5Jump: String? = "",
    @SerializedName("priority") var priority: Int? = 0,
    @SerializedName("rewardMax") var rewardMax: Int? = 0,
    @SerializedName("rewardMin") var rewardMin: Int? = 0,
    @SerializedName("state") var state: Int = 0,
    @SerializedName("taskId") var taskId: Int = 0,
    @SerializedName("taskTimes") var taskTimes: Int? = 0,
    @SerializedName("title") var title: String = "",
    @SerializedName("type") var type: String = "",

    var target: Int = 0,

    var count: Int = 0,

    var countdown: Long = 0,

    var inner: Boolean?,

    var jumpTimes:Int?,

    var stayTime: Int = 60
){
    /**
     * True only when type is exactly "2_4"; any other string, including a blank one, gives false.
     */
    fun isBoxTask(): Boolean {
        return this.type =="2_4"
    }

    /**
     * Same exact-match check, against "3_1".
     */
    fun isZkTask(): Boolean {
        return this.type == "3_1"
    }
}
