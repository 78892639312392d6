/*
 * Lists tickets, each with gold, rate and ticket numbers and an id, plus a user rate and an
 * isExchange flag.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmTickets : BaseVm() {

    class VmTicket : BaseVm() {
        var goldNum: Int = 0
        var rateNum: Int = 0
        var ticketNum: Int = 0
        var ticketId: String? = null
    }

    var ticketList: List<VmTicket>? = null
    var userRate: Long = 0L
    var isExchange: Boolean = false
}
