/*
 * Holds an income summary: money split by role for today and yesterday, day counters, friend
 * counts, optional master, ladder and invite-progress details, and a friend list. Today and
 * Yesterday use the same field names with different types, Long against Int, while CountDay is
 * Long throughout. No method combines these fields, so each is read as set.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmIncome : BaseVm() {

    /**
     * today : {"discipleMoney":5,"prenticeMoney":2,"total":7}
     * yesterday : {"discipleMoney":0,"prenticeMoney":0,"total":0}
     * totalNum : 0
     * apprenticeCountToday : 0
     * discipleCountToday : 5
     */
    var today: Today? = null
    var yesterday: Yesterday? = null
    var totalNum = 0
    var apprenticeCountToday = 0
    var discipleCountToday = 0
    var validFriendNum = 0
    //当日好友数
    var partnerFriendsCountToday = 0
    //当日好友总收益明细总金额
    var partnerTotalIncome:Long = 0
    var master: Master? = null
    var ladder: Ladder? = null
    var countDay: CountDay? = null
    var bonusDragonSchedule: BonusDragonSchedule? = null

    /**
     * In the sample, total equals discipleMoney plus prenticeMoney (5 + 2 = 7), but nothing here
     * computes it. partnerMoney does not appear in the sample.
     */
    class Today : BaseVm() {
        /**
         * discipleMoney : 5
         * prenticeMoney : 2
         * total : 7
         */
        var discipleMoney: Long = 0
        var prenticeMoney: Long = 0
        var partnerMoney: Long = 0
        var total = 0
    }

    class Yesterday : BaseVm() {
        var discipleMoney: Int = 0
        var prenticeMoney: Int = 0
        var total: Int = 0
    }

    class CountDay : BaseVm() {
        var discipleCount: Long = 0
        var prenticeCount: Long = 0
        var total: Long = 0
    }

    //邀请进度
    class BonusDragonSchedule : BaseVm() {
        var schedule = 0 // 邀请进度
        var disciple: String? = null // 徒儿奖励
        var prentice: String? = null // 师傅奖励
        var other: String? = null // 合伙人
    }

    class Master : BaseVm() {
        /**
         * masterId : 100064
         * masterName : balala
         * masterImg :
         * currentGrade : 3
         * status : 2
         */
        var masterId = 0
        var masterName: String? = null
        var masterImg: String? = null
        var currentGrade = 0
        var status = 0
        var yesterdayGold = 0
    }

    class Ladder : BaseVm() {

        /**
         * icon : 1
         * multiply : 3
         * money : 3
         * ladder : 3
         * id : 1
         */

        var ladder = 0
        var money = 0
        /**
         * multiply is a String while ladder and money are Int, even though the sample shows
         * multiply as the number 3.
         */
        var multiply: String? = null
    }

    /**
     * 徒弟
     */
    var friendList: List<VmApprenticeIndex>? = null

}
