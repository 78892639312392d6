/*
 * Gold earned from a circle, an award count and a nested total/count pair for golden eggs.
 */
package com.velvoto

class CircleRewardGold : BaseVm() {
    /**
     * 圈子获取的金币
     */
    var gold = 0
    var circleAwardTimes = 0
    var goldenEggCount: CircleGoldenEgg? = null

    class CircleGoldenEgg : BaseVm() {
        var total = 0
        var count = 0
    }
}
