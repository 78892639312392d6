/*
 * Base fragment built on a view binding that registers with the host activity's fragment navigator
 * and reports its lifecycle to it. onCreateView creates the binding, styles the status bar and
 * creates a CompositeDisposable. onActivityCreated registers with the navigator, and onResume and
 * onPause report to it. onDestroyView unregisters and drops the binding, listeners and result. The
 * host must be a NavigatorActivity, because getNavigator2 casts the activity to it.
 */
package com.mivono.base.ui

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.android.base.application.BaseApp
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import io.reactivex.disposables.CompositeDisposable
import ui.navigator.FragmentController
import ui.navigator.FragmentNavigator
import app.toolkit.Chainable
import toolkit.ToastUtils
import app.toolkit.DisplayUtils

abstract class BaseFragment<T : ViewBinding> : Fragment(), FragmentController, View.OnClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: T? = null
        private set
    private var presenter: Chainable? = null
    private var fragmentTag: String? = null
    private var backListener: FragmentController.BackListener? = null
    private var closeListener: FragmentController.CloseListener? = null
    private var result: FragmentController.FragmentResult? = null
    private var ignoreNavigator = false
    private val keyOfBundle = "keyOfBundle"
    var disposable: CompositeDisposable? = null
        private set
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T
    abstract fun onInit()
    abstract fun onClickView(v: View?)

    /**
     * Returns whatever DisplayUtils.hideKeyboard reports; closeKeyboard calls it for the side
     * effect and ignores the result.
     */
    open fun isActivityValid(): Boolean {
        return DisplayUtils.hideKeyboard(activity)
    }

    /**
     * Uses the same 300 ms fast-click window in ClickUtils as the activities.
     */
    override fun onClick(v: View?) {
        if (ClickUtils.isFastClick) {
            ToastUtils.showShort("请勿快速点击~")
        } else {
            onClickView(v)
        }
    }

    open fun setTag(tag: String): FragmentController {
        fragmentTag = tag
        return this
    }

    override fun closeKeyboard() {
        isActivityValid()
    }

    override fun onBack(): FragmentController {
        backListener?.let {
            it.back()
        }
        return this
    }

    /**
     * Passes the stored result to the close listener, or
     * FragmentController.FragmentResult.create() when none was set. Does nothing when no listener
     * exists.
     */
    override fun onClose(): FragmentController {
        closeListener?.let {
            val c = result ?: FragmentController.FragmentResult.create()
            it.apply(c)
        }
        return this
    }

    /**
     * Removes by tag(), so the tag must match the one the navigator holds for this fragment.
     */
    override fun close(): FragmentController {
        removeByTag(tag())
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        //数据绑定
        binding = createBinding(inflater, container)
        //状态栏
        initStatusBar()
        disposable = CompositeDisposable()
        // Registering a click listener makes the root clickable, so it consumes taps that would
        // otherwise fall through to views underneath.
        binding?.root?.setOnClickListener(this)
        return binding?.root
    }

    /**
     * Registration happens here because getNavigator2 reads the navigator through the attached
     * host activity.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //添加到导航器
        if (!ignoreNavigator) {
            getNavigator2()?.register(this)
        }

        // Keeps the disposable made in onCreateView; makes one only if none exists.
        if (disposable == null) disposable = CompositeDisposable()
    }

    override fun onDestroyView() {
        disposable?.dispose()
        disposable = null
        if (!ignoreNavigator) {
            getNavigator2()?.unregister(this)
        }
        disposable?.clear()
        disposable = null
        presenter?.secondStep()

        //释放  view 和  presenter
        this.presenter = null
        this.fragmentTag = null
        this.backListener = null
        this.closeListener = null
        this.result = null
        this.binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInit()
    }

    open fun setResult(result: FragmentController.FragmentResult): FragmentController {
        this.result = result
        return this
    }

    override fun onRefresh() {
    }

    @Suppress("UNCHECKED_CAST")
    open fun <A : NavigatorActivity> getHostActivity(): A {
        return activity as A
    }

    /**
     * Exceptions are caught and printed, including the one from a null navigator, so a failed
     * removal is silent.
     */
    open fun removeByTag(tag: String?): FragmentController {
        try {
            getNavigator2()!!.removeByTag(tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * Despite its name, the argument is the fragment to show. It is placed in the host activity's
     * container.
     */
    open fun showFragment(containerId: FragmentController): FragmentController {
        try {
            getNavigator2()!!.show(containerId, getHostActivity<NavigatorActivity>().getContainerId())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return this
    }

    override fun onPause() {
        super.onPause()
        // Requires the host's navigator to be set, otherwise the !! throws.
        getNavigator2()!!.pause(this)
    }

    override fun onResume() {
        super.onResume()
        getNavigator2()!!.resume(this)
    }

    override fun onBackPressed(): Boolean {
        close()
        return true
    }

    open fun getNavigator2(): FragmentNavigator? = getHostActivity<NavigatorActivity>().navigator

    override fun tag(): String? {
        // The default tag is the full class name, so two instances of one class share a tag unless
        // setTag or uniqueTag is used.
        return fragmentTag ?: classNameOf(this.javaClass)
    }

    override fun uniqueTag(): FragmentController {
        // Appends the current time in milliseconds, giving e.g. "HomeFragment123456". Two calls
        // within the same millisecond give the same tag.
        setTag(this.javaClass.simpleName + System.currentTimeMillis())
        return this
    }

    open fun openActivity(clazz: Class<*>, args: Bundle? = null) {
        try {
            val intent = Intent(context, clazz)
            if (args != null) {
                intent.putExtra(keyOfBundle, args)
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun classNameOf(clazz: Class<*>?): String? {
        return clazz?.name
    }

    /**
     * Read from the activity on first use and cached after that; the first read throws if the
     * fragment is detached.
     */
    val displayMetrics: DisplayMetrics by lazy {
        activity!!.resources.displayMetrics
    }

    /**
     * E.g. 16 dp at density 2.75 gives 44.0 px.
     */
    fun dpToPx(f: Int): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f.toFloat(), displayMetrics)
    }

    open fun initStatusBar() {
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            statusBarDarkFont(true)
            init()
        }
    }

    /**
     * Starts only when some activity resolves the intent and the fragment is added. Otherwise the
     * call is dropped and no result arrives.
     */
    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        val component = intent?.resolveActivity(BaseApp.instance().packageManager)
        if (component != null && isAdded) {
            super.startActivityForResult(intent, requestCode)
        }
    }
}
