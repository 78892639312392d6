/*
 * Activity base that sets its content from a view binding and adds dp, sp and px conversions on
 * Int. The binding is set as content before the parent onCreate runs. getLayout returns 0, so
 * BaseActivity sets no second layout, and the views are ready by the time onInit runs.
 */
package com.mivono.base.ui

import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

abstract class ViewBindActivity<T : ViewBinding> : NavigatorActivity() {

    var binding: T? = null

    abstract fun bindingLayout(inflater: LayoutInflater): T

    override fun getLayout(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = bindingLayout(this.layoutInflater)
        setContentView(binding?.root)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after the parent teardown, so binding is null from here on.
        binding = null
    }

    val displayMetrics: DisplayMetrics by lazy {
        this.resources.displayMetrics
    }
    val Int.dpx: Float get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), displayMetrics)
    val Int.spx: Float get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this.toFloat(), displayMetrics)
    /**
     * Adding 0.5 before truncating rounds to the nearest unit: 100 px at density 2.75 gives 36.36
     * + 0.5, stored as 36.
     */
    val Int.pxd: Int get() = (this / displayMetrics.density + 0.5f).toInt()
    val Int.pxs: Int get() = (this / displayMetrics.scaledDensity + 0.5f).toInt()
}
