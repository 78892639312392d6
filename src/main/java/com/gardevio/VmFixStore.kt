/*
 * Holds troubleCountdown, a fixShop object, and a type and value pair. The class comment gives a
 * price as one of two kinds, yuan or points, written as a value plus a numeric type, e.g.
 * {"value":10,"type":2}. The fields do not depend on each other, and each starts at 0 or null.
 */
package com.gardevio

import com.velvoto.BaseVm

/**
 *价格 分为人民币 积分2种
 * {"value":10,"type":2}
 * json{"value":1,"type":1}
 */
class VmFixStore : BaseVm() {
    /**
     * troubleCountdown : 60
     * fixShop : {"1":[{"level":1,"cost":80,"value":1,"active":1},{"level":2,"cost":0,"value":1,"active":1},{"level":3,"cost":0,"value":1,"active":1},{"level":4,"cost":0,"value":1,"active":1},{"level":5,"cost":0,"value":1,"active":1},{"level":6,"cost":8480,"value":2,"active":1},{"level":7,"cost":0,"value":2,"active":1},{"level":8,"cost":0,"value":2,"active":1},{"level":9,"cost":0,"value":2,"active":1},{"level":10,"cost":0,"value":2,"active":1},{"level":11,"cost":896000,"value":3,"active":1},{"level":12,"cost":0,"value":3,"active":1},{"level":13,"cost":0,"value":3,"active":1},{"level":14,"cost":0,"value":3,"active":1},{"level":15,"cost":0,"value":3,"active":0},{"level":16,"cost":192000000,"value":4,"active":0},{"level":17,"cost":0,"value":4,"active":0},{"level":18,"cost":0,"value":4,"active":0},{"level":19,"cost":0,"value":4,"active":0},{"level":20,"cost":0,"value":4,"active":0},{"level":21,"cost":400000000000,"value":5,"active":0},{"level":22,"cost":0,"value":5,"active":0},{"level":23,"cost":0,"value":5,"active":0},{"level":24,"cost":0,"value":5,"active":0},{"level":25,"cost":0,"value":5,"active":0}],"2":[{"level":1,"cost":80000,"value":1,"active":0},{"level":2,"cost":0,"value":1,"active":1},{"level":3,"cost":0,"value":1,"active":1},{"level":4,"cost":0,"value":1,"active":1},{"level":5,"cost":0,"value":1,"active":1},{"level":6,"cost":0,"value":1,"active":1},{"level":7,"cost":0,"value":1,"active":1},{"level":8,"cost":0,"value":1,"active":1},{"level":9,"cost":0,"value":1,"active":1},{"level":10,"cost":0,"value":1,"active":1},{"level":11,"cost":32100000,"value":2,"active":0},{"level":12,"cost":0,"value":2,"active":0},{"level":13,"cost":0,"value":2,"active":0},{"level":14,"cost":0,"value":2,"active":0},{"level":15,"cost":0,"value":2,"active":0},{"level":16,"cost":15340000000,"value":3,"active":0},{"level":17,"cost":0,"value":3,"active":0},{"level":18,"cost":0,"value":3,"active":0},{"level":19,"cost":0,"value":3,"active":0},{"level":20,"cost":0,"value":3,"active":0},{"level":21,"cost":6240000000000,"value":4,"active":0},{"level":22,"cost":0,"value":4,"active":0},{"level":23,"cost":0,"value":4,"active":0},{"level":24,"cost":0,"value":4,"active":0},{"level":25,"cost":0,"value":4,"active":0}],"3":[{"level":1,"cost":180000,"value":1,"active":1},{"level":2,"cost":0,"value":1,"active":1}],"4":[{"level":1,"cost":110000000,"value":1,"active":1},{"level":2,"cost":0,"value":1,"active":0}]}
     */
    var troubleCountdown = 0
    /**
     * The sample fixShop maps the keys "1" to "4" to lists of level entries with cost, value and
     * active fields. Under key "1", cost is nonzero only at levels 1, 6, 11, 16 and 21, and at
     * each of those levels value steps up by one, from 1 to 5.
     */
    var fixShop: FixShopBean? = null

    /**
     * 该物品 被充值的类型
     */
    var type: Int = 0

    /**
     * 该物品 充值的 值
     */
    var value: Int = 0

    /**
     * FixShopBean declares no properties, and unlike the other holders here it does not extend
     * BaseVm. A fixShop instance therefore exposes none of the level entries shown in the sample.
     */
    class FixShopBean

}
