/*
 * Holds lottery-wheel state: the prize tiers as `WheelItemData` entries, a countdown, whether a
 * video is required, and how many spins remain.
 */
package com.gardevio

import com.velvoto.BaseVm
import java.util.ArrayList

class VmWheelData : BaseVm(){
    var tables: ArrayList<WheelItemData>? = null // 抽奖转的阶梯
    var countdown: Long = 0 // 滚动倒数时间
    var needVideo: Boolean = false // 是否需要视频
    var leftTimes: Int = 0 // 剩余可抽次数

   class WheelItemData : BaseVm() {

        var id: Int = 0 // 主键ID
        var type: Int = 0 // 奖励类型
        var winStyle: Int = 0 // 是否大奖
        var value: Int = 0 // 获取奖励数值
        var rate: Int = 0 // 奖励领取概率
    }
}
