/*
 * Holds walking data: the current step count, the main step message, reward ladder tiers and coin
 * bubbles, each as nested view-model types.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmWalkStep : BaseVm(){

    var stepCount: Int = 0 // 当前步数
    var stepMessage: VmStepMessage? = null // 主要步数信息
    var stepLadder: List<VmStepLadder>? = null // 阶梯奖励
    var bubbleList: List<VmBubble>? = null // 气泡列表
    var ladderIndex: Int = 0 // 进度阶梯编号

    /**
     * Each ladder tier pairs a step value with an amount and an id.
     */
    class VmStepLadder: BaseVm() {
        var amount: Int = 0
        var id: Int = 0
        var step: Int = 0
    }

    class VmBubble: BaseVm() {
        var amount: Int = 0 // 金币数量
        var state: Int = 0 // 气泡状态
    }
}
