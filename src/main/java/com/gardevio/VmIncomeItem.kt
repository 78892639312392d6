/*
 * Holds one dated income row: disciple, partner and prentice money, a total, and a Long
 * createTime.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmIncomeItem : BaseVm() {

    /**
     * discipleMoney : 5
     * prenticeMoney : 2
     * total : 7
     * createTime : 1558845321000
     */
    var discipleMoney = 0
    var partnerMoney = 0
    var prenticeMoney = 0
    var total = 0
    var createTime: Long = 0


}
