/*
 * Describes one link between a master and an apprentice, with both ids, a name, an avatar, a
 * status and timestamps. Both tribute getters divide the stored value by 10000 on every read, so a
 * stored 25000 reads back as 2.5, and the raw value is never returned.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmApprenticeIndex : BaseVm() {
    /** 师傅ID  */
    var masterId: Int = 0

    /** 徒弟ID  */
    var prenticeId: Int = 0

    /** 徒弟姓名  */
    var prenticeName: String? = null

    /** 徒弟头像  */
    var prenticeImg: String? = null

    /** 状态  */
    var status: Int = 0

    /** 创建时间  */
    var createTime: Long = 0

    /** 更新时间  */
    var updateTime: Long = 0

    /** 累计贡献  */
    var tributeValue: Float = 0.0f
        get() = field / 10000.0f

    /** 今日贡献  */
    var todayTribute: Float = 0.0f
        get() = field / 10000.0f
}
