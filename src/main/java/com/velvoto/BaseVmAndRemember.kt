/*
 * Adds Pref remember and forget to BaseVm records, keyed by the concrete class name, so all
 * instances of one class share a key.
 */
package com.velvoto

import com.android.base.helper.Pref

open class BaseVmAndRemember : BaseVm(), Pref.Rememberable {
    override fun rememberKey(): String {
        return javaClass.name
    }

    open fun remember(): Pref.Rememberable? {
        return Pref.remember(this)
    }

    open fun forget(): Pref.Rememberable? {
        Pref.forget(this)
        return this
    }
}
