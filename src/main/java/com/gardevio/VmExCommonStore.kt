package com.gardevio

import com.velvoto.BaseVm

/**
 * One exchange item; the sample has price 10 and cash 0.03.
 */
class VmExCommonStore : BaseVm() {


    /**
     * id : 69
     * type : 3
     * title : 任务宝
     * price : 10
     * tag : 热门
     * desc : 在线答题、阅读赚金币
     * cash : 0.03
     * target : 1
     */

    var id = 0
    var type = 0
    var title: String? = null
    var picture: String? = null
    var price = 0
    var tag: String? = null
    var desc: String? = null
    /**
     * Float because cash can be fractional, such as 0.03.
     */
    var cash = 0f
    var target = 0

}
