/*
 * Settings screen for the app, driven entirely by view clicks and two lifecycle hooks. onInit
 * applies the top screen inset to the back button and registers this fragment as click listener on
 * the screen's views, then onClickView routes each click by view id to an update check, cache
 * clearing, logout or login, web pages for the agreement and privacy policy, or copying the QQ
 * number. The QQ number lives in the fragment arguments and is read back on every access. onResume
 * shows the back view only for non-visitor users.
 */
package com.velvoto.tyxy.game.fragment

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.AppTracker
import app.api.UserApi
import callback.BackCallback
import com.mivono.base.ui.BaseFragment
import com.mivono.common.AlienScreeUtils
import com.velvoto.tyxy.R
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.databinding.FragmentSettingBinding
import com.velvoto.tyxy.game.activity.LoginActivity
import com.velvoto.tyxy.game.fragment.web.WebFragment
import com.gardevio.VmCheckVersion
import app.download.DownloadManager
import network.BaseObserver
import overlay.OverlayHelper
import session.UserSessionHelper
import task.TaskRunner
import app.toolkit.BaseTask
import app.toolkit.ClipboardUtil
import app.toolkit.ThreadUtils
import toolkit.ToastUtils
import app.common.CacheUtil
import app.common.ShortUrlHelper
import java.io.File

class SettingFragment : BaseFragment<FragmentSettingBinding>(), View.OnClickListener {

    companion object {
        /**
         * Must be called before the fragment is attached, since the property setter assigns new
         * arguments, which the fragment API rejects once state is saved.
         */
        fun newInstance(qqNumber: String?) = SettingFragment().apply {
            this.qqNumber = qqNumber
        }
    }

    /** Kept in the arguments, so it is still there when the system recreates the fragment. */
    private var qqNumber: String?
        get() = arguments?.getString("qqNumber")
        set(value) {
            // Replaces the whole arguments Bundle, so any other argument keys set earlier are
            // lost.
            arguments = Bundle().apply { putString("qqNumber", value) }
        }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSettingBinding =
        FragmentSettingBinding.inflate(inflater, container, false)

    private fun checkUpgrade() {
        UserApi
            .getVersionCheck().subscribe(object : BaseObserver<VmCheckVersion>(disposable) {
                override fun onSuccess(t: VmCheckVersion) {
                    // A force value of -1 means no upgrade is available; any other value shows the
                    // upgrade overlay, and requireActivity throws if the fragment is detached when
                    // the response arrives.
                    if (t.force == -1) {
                        ToastUtils.showShort("已经是最新版本！")
                    } else {
                        t.renderUpgradeOverlay(requireActivity())
                    }
                }
            })
    }

    private fun clearCache() {
        // Deleting the external download directory is handed to ThreadUtils as a task, while the
        // two cache clears below run inline on this call.
        TaskRunner.getInstance().clearAll()
        ThreadUtils.executeTask(ExternalFileDeleteTask())
        CacheUtil.clearCacheDir()
        CacheUtil.clearDefaultCache()
        ToastUtils.showShort("")
    }

    /**
     * Visitors go straight to the login screen with no confirmation, while signed-in users must
     * confirm in the overlay, whose callback clears the session before opening login with re_login
     * set to true.
     */
    private fun logout() {
        if (App.isVisitor()) {
            openActivity(LoginActivity::class.java)
        } else {
            OverlayHelper.show(activity, object : BackCallback {
                override fun back() {
                    App.logout()
                    UserSessionHelper.setUser(null)
                    val bundle = Bundle()
                    bundle.putBoolean("re_login", true)
                    openActivity(LoginActivity::class.java, bundle)
                }
            })
        }
        // Runs in both branches as soon as the overlay opens, not after the user confirms.
        AppTracker.trackClick("", "")
    }

    override fun onClickView(v: View?) {
        // The when has no else branch, so clicks on unlisted ids, or a null view, do nothing.
        when (v?.id) {
            R.id.backImage, R.id.back_ce -> {
                close()
            }
            R.id.tvMemory -> clearCache()
            R.id.tvVersionDesc -> checkUpgrade()
            R.id.firstText -> showFragment(AboutFragment.createInstance())
            R.id.footerText -> logout()
            R.id.textView12 -> showFragment(FragmentUnregistered.newInstance(qqNumber))
            R.id.registerRadiusView -> {
                // Both document branches build the same WebFragment and differ only in the hosted
                // page name passed to ShortUrlHelper.
                val url = ShortUrlHelper.buildHostedShortUrl("Agreement.html")
                showFragment(
                    WebFragment().apply {
                        arguments = Bundle().apply {
                            putString("title", "")
                            putString("linkUrl", url)
                        }
                    }
                )
                AppTracker.trackClick("", "")
            }
            R.id.tvAccount -> {
                val url = ShortUrlHelper.buildHostedShortUrl("Privacy.html")
                showFragment(
                    WebFragment().apply {
                        arguments = Bundle().apply {
                            putString("title", "")
                            putString("linkUrl", url)
                        }
                    }
                )
                AppTracker.trackClick("", "")
            }
            R.id.copy_btn -> {
                // Copies whatever is in the arguments, which is null if newInstance received null.
                ClipboardUtil.copyToClipboard(qqNumber)
                ToastUtils.showShort("官方QQ号已复制")
            }
        }
    }

    override fun onInit() {
        // If the binding is null, nothing is wired, and the inset margin is applied only while an
        // activity is attached.
        binding?.run {
            activity?.let { host ->
                // Move the back button below the top screen inset
                toolbar.backImage.layoutParams = (toolbar.backImage.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    topMargin =
                        AlienScreeUtils.getSafeTopInset(host)
                }
            }

            toolbar.rootLayout.setBackgroundResource(R.drawable.bkc)
            toolbar.backImage.setOnClickListener(this@SettingFragment)
            tvMemory.setOnClickListener(this@SettingFragment)
            tvFeedback.setOnClickListener(this@SettingFragment)
            tvloginout.setOnClickListener(this@SettingFragment)
            tvAccumulate.setOnClickListener(this@SettingFragment)
            tvVersionDesc.setOnClickListener(this@SettingFragment)
            tvAccount.setOnClickListener(this@SettingFragment)
            tvXiyi.setOnClickListener(this@SettingFragment)
            back.setOnClickListener(this@SettingFragment)
            tvVersion.text = "1.1.8"
            tvContact.text = String.format(
                "",
                qqNumber
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so returning from the login screen updates the back view to the
        // current visitor state.
        if (App.isVisitor()) {
            binding?.back?.visibility = View.GONE
        } else {
            binding?.back?.visibility = View.VISIBLE
        }
    }

    // Clears the download directory on external storage
    class ExternalFileDeleteTask : BaseTask() {
        override fun execute() {
            // Builds the path from the external storage root plus the download directory name
            // declared on DownloadManager.
            val path =
                Environment.getExternalStorageDirectory()
                    .toString() + File.separator + DownloadManager.DOWNLOAD_DIR
            TaskRunner.getInstance().removePath(path, false)
        }
    }

}
