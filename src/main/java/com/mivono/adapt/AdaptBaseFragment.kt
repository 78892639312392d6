package com.mivono.adapt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.mivono.base.ui.BaseFragment

/**
 * BaseFragment whose host activity is scaled by AutoSize (375 dp wide) before the view is made.
 * Subclasses make their binding in createBinding, inflateBinding or bindingLayout, and take clicks
 * in onClickView, onViewClick or click.
 */
abstract class AdaptBaseFragment<T : ViewBinding> : BaseFragment<T>() {

    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): T? = null

    open fun bindingLayout(inflater: LayoutInflater, container: ViewGroup?): T? = null

    /**
     * Takes the first non-null of inflateBinding, then bindingLayout; a subclass overriding none
     * of the three fails when its view is made.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T =
        inflateBinding(inflater, container) ?: bindingLayout(inflater, container)
        ?: throw IllegalStateException("${javaClass.name} makes no binding")

    /**
     * Clicks pass on through onViewClick to click; an override that skips super cuts off the later
     * stages.
     */
    override fun onClickView(v: View?) {
        onViewClick(v)
    }

    open fun onViewClick(view: View?) {
        click(view)
    }

    open fun click(view: View?) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Density is adapted before super inflates, so the views are sized with it; without an
        // activity it is skipped.
        activity?.let { AutoSize.adaptDensity(it, it.application) }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
