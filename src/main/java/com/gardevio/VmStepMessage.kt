/*
 * Holds step, calorie, distance and time figures and formats them into labelled display strings.
 */
package com.gardevio

import app.toolkit.CalendarHelper
import com.velvoto.BaseVm
import java.text.DecimalFormat

class VmStepMessage : BaseVm() {
    var userId: String? = null
    var stepCount: Int = 0
    var stepReward: Int = 0
    var stepTime: Int = 0
    var calorie: Int = 0
    var distance: Int = 0

    /**
     * The value is stored in tenths: 123 gives 12.3 plus the unit, and since the pattern drops
     * trailing zeros, 120 gives 12.
     */
    fun getCalorieText(): String? {
        val df = DecimalFormat("#.##千卡")
        return df.format(calorie * 1f / 10)
    }

    fun getDistanceText(): String? {
        val df = DecimalFormat("#.##公里")
        return df.format(distance * 1f / 10)
    }

    /**
     * Splits minutes into hours and minutes, so 125 gives 2 and 5, and pads each with
     * CalendarHelper.pad.
     */
    fun getStepTimeText(): String {
        val hour = stepTime / 60
        val minute = stepTime % 60
        return "${CalendarHelper.pad(hour)}时${CalendarHelper.pad(minute)}分"
    }

}
