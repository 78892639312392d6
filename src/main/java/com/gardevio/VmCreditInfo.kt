/*
 * Credit record model with user, description, amount and creation time. mock() builds a sample
 * entry with fixed values and createTime set to the current epoch milliseconds.
 */
package com.gardevio

import com.velvoto.BaseVm

class VmCreditInfo : BaseVm() {
    var userId: String? = null
    var description: String? = null
    var amount: Long = 0
    var createTime: Long = 0


    companion object {
        fun mock() : VmCreditInfo {
            return VmCreditInfo().also { bean ->
                bean.amount =  100
                bean.createTime = System.currentTimeMillis()
                bean.description = "随便写写"
                bean.userId = "1"
            }
        }
    }
}
