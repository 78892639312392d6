/*
 * Holds reading reward counters and timers; totalTimesLeft() reports any value of -1 or below as
 * 0.
 */
package com.velvoto

class VmReadNews : BaseVm() {

    var amount = 0
    var totalTimes = 0
    var totalTimesGot = 0

    var totalTimesLeft = 0
    fun totalTimesLeft() = if (totalTimesLeft <= -1) 0 else totalTimesLeft

    var timeCountDown: Long = 0

    var availExhausted = false
    var readTime = 0

    var videoTime = 0
    var smallVideoTime = 0

    companion object {
        /**
         * As a companion field, this flag is shared by every instance for the process lifetime
         * rather than stored per object.
         */
        @Transient
        var hasShowTip = false
    }
}
