/*
 * Base class for the mutable records here. toString prints the record as JSON through JsonUtil,
 * and toModels maps a list with a ToModelCall converter.
 */
package com.velvoto

import com.android.base.proguard.Keep
import app.toolkit.JsonUtil
import util.CollectionUtil

abstract class BaseVm : Keep {
    companion object {
        const val PAGE_FIRST = 0
        const val PAGE_END = -1
        /**
         * Returns a new list in input order. With a null converter it is always empty, and with a
         * converter vmList must be non-null because of the !!.
         */
        fun <VM, M> toModels(vmList: List<VM>?, toModelCall: ToModelCall<VM, M>?): List<M> {
            val ms: MutableList<M> = ArrayList(CollectionUtil.size(vmList))
            if (toModelCall != null) {
                for (vm in vmList!!) {
                    ms.add(toModelCall.toModel(vm))
                }
            }
            return ms
        }
    }

    interface ToModelCall<VM, M> {
        fun toModel(vm: VM): M
    }

    override fun toString(): String {
        return JsonUtil.getGson().toJson(this)
    }
}
