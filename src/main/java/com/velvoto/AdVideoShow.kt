/*
 * Holds nullable per-stage egg and card arrays, which stay null until assigned.
 */
package com.velvoto

class AdVideoShow : BaseVm() {
    /**
     * 每天可获得金蛋[根据阶段奖励数量]
     */
    var egg: IntArray? = null

    /**
     * 每天可获得卡[根据阶段奖励数量]
     */
    var card: IntArray? = null
}
