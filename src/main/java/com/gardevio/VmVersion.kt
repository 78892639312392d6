/*
 * Holds the version, description, download address and `force` mode of an app update, and shows
 * the matching upgrade prompt. `renderUpgrade` stores the activity and picks a prompt by `force`.
 * A normal update opens a closable overlay after two seconds, and a forced update opens one that
 * cannot be dismissed. Both download buttons pass `downloadUrl` and `version` to
 * `DownloadManager.downloadAuto` with the shared `callback`. The callback creates a
 * `DownloadProgressView` from the stored activity, so the progress view appears only if
 * `renderUpgrade` ran first with a non-null activity.
 */
package com.gardevio

import analytics.AppTracker
import android.app.Activity
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.download.DownloadManager
import app.download.Downloader
import toolkit.ToastUtils
import app.ui.ThemeManager
import com.android.base.application.BaseApp
import com.android.base.view.ColorfulButton
import com.android.base.view.Overlay
import com.velvoto.BaseVm
import com.miui.zeus.mimo.sdk.R
import overlay.OverlayHelper
import download.overlay.DownloadProgressView
import java.io.File

class VmVersion : BaseVm() {

    var version: String? = null
    var desc: String? = null
    var downloadUrl: String? = null
    /**
     * Matched against the companion constants: 0 schedules the normal prompt, 1 shows the blocking
     * prompt, and any other value shows nothing.
     */
    var force: Int = 0

    /**
     * Marked transient, so serializers that honour the JVM modifier skip it.
     */
    @Transient
    private var handler: Handler? = null

    @Transient
    private var activity: Activity? = null

    /**
     * Overwrites the stored activity on every call, even with null, and `callback` reads that
     * stored value.
     */
    fun renderUpgrade(activity: FragmentActivity?) {
        this.activity = activity
        if (activity != null) {
            when (force) {
                NOMAL_UPDATE -> {
                    // The handler is created once and reused, yet each call with `force` 0 posts a
                    // further runnable, so two calls lead to two overlays.
                    if (handler == null) {
                        handler = Handler()
                    }
                    // The runnable captures the non-null `activity` parameter and opens the normal
                    // overlay 2000 ms after the call.
                    handler?.postDelayed(object : Runnable {
                        override fun run() {
                            renderUpgradeOverlay(activity)
                        }
                    }, 2000)
                }
            }
            // This is a separate check from the `when` above, but `force` can match only one
            // constant, so at most one prompt opens.
            if (force == FORCE_UPDATE) {
                // With `setDismissable(false)` the user can leave only through the download or
                // quit buttons.
                Overlay.createWithLayout(R.layout.app_overlay_version_force)
                    .setDismissable(false)
                    .setViewListener(object : Overlay.OverlayViewListener {
                        override fun back(overlay: Overlay?, it: View) {
                            val btnDownload = it.findViewById<ColorfulButton>(R.id.ivUpdate)
                            val btnQuit = it.findViewById<TextView>(R.id.btnQuit)
                            val onClickListener = View.OnClickListener {
                                when (it.id) {
                                    R.id.ivUpdate -> {
                                        // Unlike the normal prompt, this overlay stays open after
                                        // the download starts.
                                        DownloadManager.getInstance()
                                            .downloadAuto(downloadUrl, version, callback)
                                        ToastUtils.showShort("")
                                        AppTracker.trackClick("", "")
                                    }
                                    R.id.btnQuit -> {
                                        AppTracker.trackClick("", "")
                                        // Here `activity` is the `renderUpgrade` parameter, which
                                        // shadows the field.
                                        activity?.finish()
                                    }
                                }
                            }

                            // Normal and pressed colours both use the theme's primary colour.
                            btnDownload.setNormalColor(
                                BaseApp.instance()
                                    .resources
                                    .getColor(ThemeManager.instance.primaryColor())
                            )
                            btnDownload.setPressedColor(
                                BaseApp.instance()
                                    .resources
                                    .getColor(ThemeManager.instance.primaryColor())
                            )

                            btnDownload.setOnClickListener(onClickListener)
                            btnQuit?.setOnClickListener(onClickListener)
                            AppTracker.trackPageView("")

                        }

                    }).showIn(activity)


            }
        }
    }

    /**
     * Does not set the `activity` field, so called alone it leaves `callback` without an activity
     * for its progress view.
     */
    fun renderUpgradeOverlay(activity: FragmentActivity) {
        Overlay.createWithLayout(R.layout.app_overlay_version_nomal)
            .setViewListener(object : Overlay.OverlayViewListener {
                override fun back(overlay: Overlay?, it: View) {

                    val tvDesc = it.findViewById<TextView>(R.id.tvDesc)
                    val btnClose = it.findViewById<ImageView>(R.id.close)
                    val tvVersionName = it.findViewById<TextView>(R.id.tvVersionName)
                    val btnDownload = it.findViewById<ColorfulButton>(R.id.btn)

                    btnDownload.setPressedColor(
                        BaseApp.instance().resources.getColor(ThemeManager.instance.primaryColor())
                    )
                    btnDownload.setNormalColor(
                        BaseApp.instance().resources.getColor(ThemeManager.instance.primaryColor())
                    )
                    tvDesc?.text = desc
                    tvVersionName?.text = version
                    val onClickListener = View.OnClickListener {
                        when (it?.id) {
                            R.id.btn -> {
                                DownloadManager.getInstance()
                                    .downloadAuto(downloadUrl, version, callback)
                                ToastUtils.showShort("")
                                // Closes the prompt once the download starts; progress then shows
                                // in the separate `DownloadProgressView`.
                                OverlayHelper.dismiss(overlay)
                                AppTracker.trackClick("", "")
                            }
                            R.id.close -> {
                                OverlayHelper.dismiss(overlay)
                                AppTracker.trackClick("", "")
                            }
                        }

                    }
                    btnDownload.setOnClickListener(onClickListener)
                    btnClose?.setOnClickListener(onClickListener)
                    // A tap on the root view also runs the listener, which acts only if that
                    // view's id matches one of the two branches.
                    it.setOnClickListener(onClickListener)
                    AppTracker.trackPageView("")

                }
            }).showIn(activity)
    }

    /**
     * Both prompts share this single listener, which keeps the progress view of the most recent
     * `onReady`.
     */
    private val callback: Downloader.DownloadListener = object : Downloader.DownloadListener {

        var downloadView: DownloadProgressView? = null

        override fun onLoading(currentProgress: Long, totalProgress: Long) {
            // Skips updates while the total size is zero, which avoids dividing by zero.
            if (totalProgress == 0L) {
                return
            }
            // The value is multiplied before it is divided so the integer result keeps precision;
            // for example, 512 of 2048 gives 51200 / 2048 = 25 percent.
            val alreadyProgress = (currentProgress * 100L / totalProgress).toInt()
            downloadView?.setProgress(alreadyProgress)
        }

        override fun onReady(totalProgress: Long) {
            // With no stored activity no view is created, so `onLoading`, `onSuccess` and
            // `onFailure` find `downloadView` null and do nothing.
            if (activity != null) {
                downloadView = DownloadProgressView(activity!!)
                downloadView?.setDownloadTitle(version)
                downloadView?.show()

            }
        }

        // Success and failure both just close the progress view; the file and the message are
        // unused here.
        override fun onSuccess(file: File?) {
            downloadView?.dismiss()
        }

        override fun onFailure(failureMessage: String?) {
            downloadView?.dismiss()
        }

    }

    companion object {

        /**
         * `force` stays 0 and `downloadUrl` stays null in this instance.
         */
        fun mock(): VmVersion {
            val vm = VmVersion()
            vm.desc = ""
            vm.version = ""
            return vm
        }

        const val FORCE_UPDATE = 1
        const val NO_UPDATE = -1
        const val NOMAL_UPDATE = 0
    }

}
