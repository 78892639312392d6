/*
 * A gold amount tied to a source type string, with the allowed names listed beside type.
 */
package com.velvoto

class VmGold : BaseVm() {
    var type //	是	字符串（String）	枚举（CONTINUOUS正常流量；BOUNDTASK绑定充电；BOUNDRPT绑定上报；OPINION_POLL民意调查；SCRATCH_CARD刮刮卡；RED_BAG红包；MACHINE机器；CIR_PRESERVATION圈子保险箱；INVITING邀请；CIRCLE圈子；ENERGY_SAVING节能）
            : String? = null
    var gold //	是	数值（Number）
            = 0
}
