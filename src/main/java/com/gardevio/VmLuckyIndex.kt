/*
 * Holds a lucky-draw index: amount, countDown, card counters, a feed of VmLucky cards and adArr.
 * isShowAd compares used with adArr, and each card's itemType returns one of the three companion
 * TYPE constants.
 */
package com.gardevio

import util.StringUtils

import com.velvoto.BaseVm

class VmLuckyIndex : BaseVm() {

    companion object {
        const val TYPE_NORMAL_CARD = 0  //普通
        const val TYPE_LOCK_CARD = 1    //解锁
        const val TYPE_TASK_CARD = 2    //项目
    }

    /**
     * amount : 25279
     * countDown : 1559182265000
     * feed : [{"index":1,"isUnlock":0,"num":2,"limitNum":4,"url":"jsb.png","type":10000},{"index":2,"isUnlock":3,"num":2,"limitNum":2,"url":"srb.png","type":1000},{"index":3,"isUnlock":0,"num":2,"limitNum":9,"url":"ue.png","type":1000},{"index":4,"isUnlock":0,"num":4,"limitNum":7,"url":"lsyy.png","type":4999},{"index":5,"isUnlock":0,"num":4,"limitNum":7,"url":"wnq.png","type":1000},{"index":6,"isUnlock":0,"num":4,"limitNum":7,"url":"1dj.png","type":20000},{"index":7,"isUnlock":0,"num":8,"limitNum":30,"url":"2dj.png","type":2000},{"index":8,"isUnlock":0,"num":1,"limitNum":7,"url":"3dj.png","type":500},{"index":9,"isUnlock":0,"num":10,"limitNum":1006,"url":"4dj.png","type":100},{"index":10,"isUnlock":0,"num":10,"limitNum":51,"url":"5dj.png","type":30},{"index":11,"isUnlock":0,"num":0,"limitNum":2000,"url":"","type":10},{"index":12,"isUnlock":0,"num":0,"limitNum":10000,"url":"","type":0}]
     * scrapingCardNum : 7
     * used : 2
     */
    var amount: Int = 0
    //当日试手气结束时间
    var countDown: Long = 0
    var scrapingCardNum: Int = 0
    var used: Int = 0
    var feed: List<VmLucky>? = null
    var adArr: List<Int>? = null


    /**
     * Returns true only when adArr is non-null and contains used. For example, adArr [2, 5] with
     * used 2 gives true, and a null adArr gives false.
     */
    fun isShowAd() = adArr?.contains(used) ?: false


    class VmLucky : BaseVm() {

        /**
         * index : 1
         * isUnlock : 0
         * num : 2
         * limitNum : 4
         * url : jsb.png
         * type : 10000
         */

        var index: Int = 0
        /**
         * isUnlock is private and is read only through isLock, which treats any value above 0 as
         * locked, such as the sample value 3.
         */
        private var isUnlock: Int = 0
        var num: Int = 0
        var limitNum: Int = 0
        var url: String? = null
        var type: Int = 0
        @Transient var isClickVideoBtn = false

        fun isLock() = isUnlock > 0

        /**
         * The checks run in order. Once StringUtils.isNotEmpty(url) holds, the card is
         * TYPE_TASK_CARD whatever isLock returns. Otherwise isLock picks TYPE_LOCK_CARD, and only
         * a card that passes neither check gets TYPE_NORMAL_CARD.
         */
        fun itemType() =
            when {
                StringUtils.isNotEmpty(url) -> TYPE_TASK_CARD
                isLock() -> TYPE_LOCK_CARD
                else -> TYPE_NORMAL_CARD
            }
    }
}
