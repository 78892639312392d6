package com.gardevio

import com.velvoto.BaseVm

// 提保箱首页数据
class VmWalletData : BaseVm() {

    var amount: Int = 0 // 当前提保箱金额(元)
    var cashTimes: Int = 0 // 可使用提现金额次数
    var max: Int = 0 // 最大金额(元)
    var min: Int = 0 // 最小金额(元)
}
