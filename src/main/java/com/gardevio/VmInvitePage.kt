/*
 * Holds invite counts, three Long rates and an optional myMaster. The sample discipleRate of
 * 10000000000 is larger than the Int maximum.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmInvitePage : BaseVm() {

    /**
     * validPrenticeNum : 0
     * validDiscipleNum : 0
     * myMaster : {"currentGrade":4,"yesterdayGold":1}
     * prenticeRate : 3000000000
     * discipleRate : 10000000000
     * userRate : 1000000000
     */
    var validPrenticeNum = 0
    var validDiscipleNum = 0
    var myMaster: Master? = null
    var prenticeRate: Long = 0
    var discipleRate: Long = 0
    var userRate: Long = 0

    /**
     * As an inner class, each Master instance holds a reference to its enclosing VmInvitePage.
     */
    inner class Master : BaseVm() {
        /**
         * currentGrade : 4
         * yesterdayGold : 1
         */
        var masterName: String? = null
        var currentGrade = 0
        var masterImg: String? = null
        var yesterdayGold = 0
    }

}
