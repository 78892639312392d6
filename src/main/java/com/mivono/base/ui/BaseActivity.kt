/*
 * Base activity that sets a layout, makes the status bar transparent, owns a CompositeDisposable
 * for its lifetime and filters clicks. onCreate runs setContentView, creates the disposable, calls
 * initBar and then onInit, so subclasses can use the views and the disposable inside onInit.
 * onDestroy disposes the disposable and drops it before the platform teardown.
 */
package com.mivono.base.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import io.reactivex.disposables.CompositeDisposable
import toolkit.ToastUtils

abstract class BaseActivity : AppCompatActivity(), NavigatorImp, View.OnClickListener {

    /**
     * The extra key under which open stores its argument Bundle; the launched activity must read
     * the Bundle with this same key.
     */
    val keyOfBundle = "keyOfBundle"
    var disposable: CompositeDisposable? = null

    @LayoutRes
    abstract fun getLayout(): Int

    abstract fun onInit()

    abstract fun click(view: View?)

    open fun initBar() {
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            statusBarDarkFont(true)
            hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            init()
        }
    }

    /**
     * Clicks within 300 ms of the previous one show a toast and never reach click. The window is
     * shared with every other ClickUtils caller.
     */
    override fun onClick(v: View?) {
        if (ClickUtils.isFastClick) {
            ToastUtils.showShort("请勿快速点击~")
        } else {
            click(v)
        }
    }

    /**
     * Launch failures are caught and printed, so a missing activity does not crash the caller.
     */
    override fun open(clazz: Class<*>, args: Bundle?) {
        try {
            val intent = Intent(this, clazz)
            if (args != null) {
                intent.putExtra(keyOfBundle, args)
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun open(baseFragment: BaseFragment<*>) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A layout of 0 skips setContentView, so subclasses can set content themselves.
        if (getLayout() != 0) {
            setContentView(getLayout())
        }
        disposable = CompositeDisposable()
        initBar()
        onInit()
    }

    override fun onDestroy() {
        disposable?.dispose()
        disposable = null
        super.onDestroy()
    }

    open fun close() {
        finish()
    }

    open fun closeWithResult(resultCode: Int, data: Intent?) {
        setResult(resultCode, data)
        finish()
    }
}
