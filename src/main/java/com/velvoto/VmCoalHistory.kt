/*
 * One coal history entry: balance, source, changed amount, direction and time, mostly kept as
 * strings.
 */
package com.velvoto

class VmCoalHistory : BaseVm() {
    var coal_num //煤球数量
            : String? = null

    /**
     * 交易来源[例如：充电、红包]
     */
    var trans_type: String? = null

    /**
     * 变动数量
     */
    var frag_num: String? = null

    /**
     * 增加减少[1减少0增加]
     */
    var direction = 0

    /**
     * 变动时间
     */
    var created: String? = null
}
