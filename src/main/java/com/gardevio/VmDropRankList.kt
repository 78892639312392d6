/*
 * Holds a drop ranking: the current user's dayRank, score, nickName and photo, a reward table, and
 * two entry lists, todayRank and lastRank. The nested classes only hold fields. Numeric fields
 * start at 0, and object and list fields start at null until they are assigned.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmDropRankList : BaseVm() {

    /**
     * rewardConf : {"rankLast":20,"rankReward":[{"rank":1,"reward":300},{"rank":2,"reward":200},{"rank":3,"reward":100}]}
     * dayRank : 0
     * score : 0
     * nickName :
     * photo :
     */
    var dayRank = 0
    var score = 0
    var nickName: String? = null
    var photo: String? = null
    var rewardConf: Rewardconfig? = null
    /**
     * todayRank and lastRank share the DropListBody entry shape. Either can be null, so callers
     * must check each one separately.
     */
    var todayRank: ArrayList<DropListBody>? = null
    var lastRank: ArrayList<DropListBody>? = null

    class Rewardconfig : BaseVm() {
        /**
         * rankLast : 20
         * rankReward : [{"rank":1,"reward":300},{"rank":2,"reward":200},{"rank":3,"reward":100}]
         */
        var rankLast = 0
        var rankReward: ArrayList<RankReward>? = null
    }

    class RankReward : BaseVm() {
        /**
         * rank : 1
         * reward : 300
         */
        var rank = 0
        var reward = 0
    }

    class DropListBody : BaseVm() {
        /**
         * reward : 0
         * photo :
         * waterCount : 7421
         */

        var userId = 0
        var reward = 0
        var name: String? = null
        var photo: String? = null
        var waterCount = 0
    }
}
