/*
 * Holds invite totals and a list of Friends, defaulting to zero and empty.
 */
package com.gardevio

import com.velvoto.BaseVm

data class NewInviteData(
    var amount: Int = 0,
    var friendCount: Int = 0,
    var inviteAmount: Int = 0,
    var prenticeList: List<Friends> = listOf(),
) : BaseVm()
