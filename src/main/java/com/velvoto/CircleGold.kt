/*
 * Gold earned in a circle plus its status, where circel starts at 2, the unfinished state.
 */
package com.velvoto

class CircleGold : BaseVm() {
    /**
     * 圈子获得的金币
     */
    var gold = 0

    /**
     * 圈子状态，1=完成，2=未完成
     */
    var circel = 2
}
