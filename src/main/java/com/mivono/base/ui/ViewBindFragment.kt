/*
 * Base fragment that inflates a view binding, gives the screen a transparent status bar with dark
 * icons, and passes clicks on to subclasses only after a shared debounce. onCreateView inflates
 * through inflateBinding, sets up the status bar, makes a new CompositeDisposable and makes the
 * root view a click target. onViewCreated then calls onInit, so binding and helper are ready
 * there. onDestroyView disposes helper and clears both fields, so subclasses must not use them
 * once the view is gone.
 */
package com.mivono.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.mivono.common.ClickUtils
import io.reactivex.disposables.CompositeDisposable
import com.gyf.immersionbar.ImmersionBar
import toolkit.ToastUtils

abstract class ViewBindFragment<T : ViewBinding> : Fragment, View.OnClickListener {

    constructor() : super()

    protected var binding: T? = null

    protected var helper: CompositeDisposable? = null

    override fun onClick(v: View?) {
        // The debounce time is shared by the whole app, so a click here within 300 ms of a click
        // anywhere else is also dropped.
        if (ClickUtils.isFastClick()) {
            ToastUtils.showShort("\u8bf7\u52ff\u5feb\u901f\u70b9\u51fb~")
            return
        }
        onDebouncedClick(v)
    }

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): T

    abstract fun onInit()

    abstract fun onDebouncedClick(view: View?)

    open fun setupStatusBar() {
        ImmersionBar.with(this).apply {
            transparentBar()
            statusBarDarkFont(true)
            init()
        }

    }

    open fun setRootClickListener() {
        binding?.root?.setOnClickListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = inflateBinding(inflater, container)
        setupStatusBar()
        // A new helper is made for each view because onDestroyView disposes the old one, and a
        // disposed CompositeDisposable would dispose anything added to it at once.
        helper = CompositeDisposable()
        setRootClickListener()
        return binding?.root
    }

    override fun onDestroyView() {
        helper?.dispose()
        helper = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInit()
    }

}
