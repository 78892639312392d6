/*
 * Activity base that owns a FragmentNavigator and shows fragments in the container given by
 * getContainerId. Back presses go first to the navigator's current fragment and reach the platform
 * only if it declines or no fragment is current. The start overloads launch another activity and
 * pass a fragment class name and a parameter Bundle as extras.
 */
package com.mivono.base.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import ui.navigator.FragmentNavigator

abstract class NavigatorActivity : BaseActivity(), View.OnClickListener {

    var navigator: FragmentNavigator? = null

    @IdRes
    abstract fun getContainerId(): Int

    open fun navigator(): FragmentNavigator? = navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        //创建导航器
        navigator = FragmentNavigator(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        disposable?.dispose()
        disposable = null
        super.onDestroy()
    }

    override fun open(baseFragment: BaseFragment<*>) {
        super.open(baseFragment)
        navigator?.show(baseFragment, getContainerId())
    }

    open fun intentForPickImage(): Intent {
        return Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
    }

    override fun onBackPressed() {
        navigator?.current()
            ?.let {
                // BaseFragment.onBackPressed closes itself and returns true unless a subclass
                // overrides it, so the activity does not finish while such a fragment is current.
                if (it.onBackPressed()) {
                    return
                }
            }
        super.onBackPressed()
    }

    private val _FRAGMENT = "_fragment"
    private val _PARAMS = "_params"

    /**
     * The receiving activity must read the class name under "_fragment" and the Bundle under
     * "_params".
     */
    open fun start(from: Context, to: Class<out Activity>, here: Class<out Fragment>?, params: Bundle?) {
        val intent = Intent(from, to)
        if (here != null) {
            intent.putExtra(_FRAGMENT, here.name)
        }
        if (params != null) {
            intent.putExtra(_PARAMS, params)
        }
        from.startActivity(intent)
    }

    open fun start(from: Context, to: Class<out Activity>) {
        start(from, to, null, null)
    }

    open fun start(to: Class<out Activity>) {
        start(this, to)
    }
}
