/*
 * Holds a store page: the activeDays and fruits counters plus three optional offer lists. Fruits
 * entries pair a price with a cash amount. ActiveFruits entries add a target count and a fruit
 * amount. ProFruits entries carry a title, desc, picture, price and tag. Nothing links the lists,
 * and each field defaults to 0 or null.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmExStore : BaseVm() {


    /**
     * activeDays : 1
     * fruits : 4444
     * list : [{"id":4,"price":3,"cash":1,"desc":""},{"id":1,"price":7,"cash":3,"desc":""},{"id":2,"price":12,"cash":5,"desc":""},{"id":6,"price":25,"cash":16,"desc":""},{"id":5,"price":35,"cash":20,"desc":""},{"id":3,"price":45,"cash":25,"desc":""}]
     * activeList : [{"id":7,"target":2,"fruit":120,"cash":30,"title":"累计兑换\u201c30元\u201d红包","desc":"累计兑换2个\u201c30元\u201d红包（不满足，不发放）"},{"id":8,"target":8,"fruit":600,"cash":50,"title":"累计兑换\u201c16元\u201d","desc":"累计兑换8个\u201c16元\u201d（不满足，不发放）"}]
     */
    var activeDays = 0
    var fruits = 0
    /**
     * In the sample list, price and cash both rise from entry to entry, from price 3 for cash 1 up
     * to price 45 for cash 25.
     */
    var list: ArrayList<Fruits>? = null
    var activeList: ArrayList<ActiveFruits>? = null
    var proList: ArrayList<ProFruits>? = null

    class Fruits : BaseVm() {
        /**
         * id : 4
         * price : 3
         * cash : 1
         * desc :
         */
        var id = 0
        var price = 0
        var cash = 0
        var desc: String? = null
    }

    class ActiveFruits : BaseVm() {
        /**
         * id : 7
         * target : 2
         * fruit : 120
         * cash : 30
         * title : 累计兑换“30元”红包
         * desc : 累计兑换2个“30元”红包（不满足，不发放）
         */
        var id = 0
        var target = 0
        var fruit = 0
        var cash = 0
        var title: String? = null
        var desc: String? = null
    }

    class ProFruits : BaseVm() {
        /**
         * title : 任务宝
         * desc : 在线答题、阅读赚金币
         * price : 10
         * tag : 热门
         */
        var title: String? = null
        var desc: String? = null
        var picture: String? = null
        var price = 0
        var tag: String? = null
    }

}
