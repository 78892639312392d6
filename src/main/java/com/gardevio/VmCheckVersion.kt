/*
 * Carries a version check response and turns it into an upgrade prompt. renderUpgrade branches on
 * force. A value of 0 schedules the dismissable overlay from renderUpgradeOverlay two seconds
 * later. A value of 1 shows a non-dismissable overlay whose exit button finishes the activity, and
 * any other value shows nothing. Each overlay's view listener stores its views in fields, and its
 * update button starts DownloadManager.downloadAuto with either callback or mustCallback, which
 * drive those stored views through ready, progress, success and failure. The views, activity and
 * handler are @Transient, so Gson leaves them out of the serialized data.
 */
package com.gardevio

import android.app.Activity
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import analytics.AppTracker
import app.download.DownloadManager
import app.download.Downloader
import toolkit.ToastUtils
import com.android.base.view.Overlay
import com.velvoto.tyxy.R
import com.velvoto.BaseVm
import overlay.OverlayHelper
import java.io.File

class VmCheckVersion : BaseVm() {

    var version: String? = null // 版本号
    var downloadUrl: String? = null // 下载地址
    /**
     * Compared with the companion constants: -1 for none, 0 for normal and 1 for forced;
     * renderUpgrade ignores any other value.
     */
    var force: Int = 0 // 是否强制更新

    /**
     * 新功能描述。
     * 多条功能用换行符"\n"分割。
     */
    var desc: String? = null

    /**
     * Set only when the normal overlay's view is bound; until then they are null and callback's
     * safe calls do nothing.
     */
    @Transient
    private var vProgress: ProgressBar? = null
    @Transient
    private var vBtn: ImageView? = null

    // 强制更新
    @Transient
    private var activity: Activity? = null
    /**
     * Created on the first normal update and reused afterwards; the no-argument Handler binds to
     * the looper of the thread that first calls renderUpgrade, so the delayed overlay runs there.
     */
    @Transient
    private var handler: Handler? = null
    /**
     * Views of the forced overlay, filled in its view listener and driven by mustCallback.
     */
    @Transient
    private var vMustBtn: ImageView? = null
    @Transient
    private var vMustExit: TextView? = null
    @Transient
    private var vMustDesc: TextView? = null
    @Transient
    private var vMustProgressBar: ProgressBar? = null

    /**
     * On both success and failure it hides the progress bar and restores the update image and
     * clickability, so another download can be started.
     */
    private val callback = object : Downloader.DownloadListener {
        override fun onReady(totalProgress: Long) {
            vProgress?.visibility = View.VISIBLE
            vBtn?.setImageResource(R.mipmap.base_app_btn_updating)
            vBtn?.isClickable = false
        }

        override fun onLoading(currentProgress: Long, totalProgress: Long) {
            vBtn?.isClickable = false
            // Returns before the division, because a zero total would throw ArithmeticException in
            // Long division; the button stays unclickable.
            if (totalProgress == 0L) return

            // Multiplies before dividing in Long, so 3 of 8 bytes gives 300 / 8 = 37 rather than
            // 0.
            val progress = (100 * currentProgress / totalProgress).toInt()
            vProgress?.progress = progress
        }

        override fun onSuccess(file: File) {
            vProgress?.visibility = View.GONE
            vBtn?.setImageResource(R.mipmap.base_app_btn_update)
            vBtn?.isClickable = true
        }

        override fun onFailure(failureMessage: String) {
            vProgress?.visibility = View.GONE
            vBtn?.setImageResource(R.mipmap.base_app_btn_update)
            vBtn?.isClickable = true
        }
    }

    private // 强制升级
    /**
     * The forced update counterpart of callback: when the download is ready it also replaces the
     * description text, and it re-enables the button after success or failure.
     */
    val mustCallback = object : Downloader.DownloadListener {
        override fun onReady(totalProgress: Long) {
            vMustBtn?.isClickable = false
            vMustDesc?.text = "升级中，稍等一下，马上好!"
            vMustProgressBar?.visibility = View.VISIBLE
            vMustBtn?.setImageResource(R.mipmap.base_app_btn_updating)
        }

        override fun onLoading(currentProgress: Long, totalProgress: Long) {
            vMustBtn?.isClickable = false
            if (totalProgress == 0L) return

            // Same percentage as above: 50 of 200 gives 5000 / 200 = 25.
            val progress = (100 * currentProgress / totalProgress).toInt()
            vMustProgressBar?.progress = progress
        }

        override fun onSuccess(file: File) {
            vMustBtn?.isClickable = true
            vMustProgressBar?.visibility = View.GONE
            vMustBtn?.setImageResource(R.mipmap.base_app_btn_update)
        }

        override fun onFailure(failureMessage: String) {
            vMustBtn?.isClickable = true
            vMustProgressBar?.visibility = View.GONE
            vMustBtn?.setImageResource(R.mipmap.base_app_btn_update)
        }
    }

    /**
     * Stores the activity, then returns without showing anything when the activity is null or
     * force is NO_UPDATE.
     */
    fun renderUpgrade(activity: FragmentActivity?) {
        this.activity = activity
        if (activity != null && force != NO_UPDATE) {
            if (force == NOMAL_UPDATE) {
                if (handler == null) {
                    handler = Handler()
                }

                // Waits 2000 ms before showing the normal overlay; each call posts a new runnable,
                // so calling twice shows two overlays.
                handler?.postDelayed(object : Runnable {
                    override fun run() {
                        renderUpgradeOverlay(activity)
                    }
                }, 2000)
            }

            if (force == FORCE_UPDATE) {
                // Marked not dismissable, unlike the normal overlay, so this overlay offers only
                // the update and exit buttons.
                val overlay = Overlay.createWithLayout(R.layout.base_overlay_version_upgrade3)
                    .setDismissable(false)
                // The view fields are assigned only here, once the layout's view is handed back,
                // so mustCallback updates nothing before the overlay is bound.
                overlay.setViewListener(object : Overlay.OverlayViewListener {
                    override fun back(overlay: Overlay, view: View) {
                        vMustBtn = view.findViewById(R.id.btn)
                        vMustExit = view.findViewById(R.id.btn_exit)
                        vMustDesc = view.findViewById(R.id.description)
                        vMustProgressBar = view.findViewById(R.id.progress)

                        val clickListener = View.OnClickListener { v ->
                            when (v.id) {
                                // Starts the download with mustCallback, which updates the views
                                // stored above.
                                R.id.btn -> {
                                    // Update
                                    DownloadManager.getInstance()
                                        .downloadAuto(downloadUrl, version, mustCallback)
                                    ToastUtils.showShort("")
                                    AppTracker.trackClick("", "")
                                }
                                R.id.btn_exit -> {
                                    AppTracker.trackClick("", "")
                                    // Exit finishes the whole activity instead of only hiding the
                                    // overlay.
                                    activity.finish()
                                }
                            }
                        }

                        vMustBtn?.setOnClickListener(clickListener)
                        vMustExit?.setOnClickListener(clickListener)
                        AppTracker.trackPageView("")
                    }
                })
                overlay.showIn(activity)
            }
        }
    }

    /**
     * Builds the normal upgrade overlay, fills in desc and version, and wires the update and close
     * buttons; it can also be called directly, without the delayed post.
     */
    fun renderUpgradeOverlay(activity: FragmentActivity) {
        val overlay = Overlay.createWithLayout(R.layout.base_overlay_version_upgrade2)
        overlay.setViewListener(object : Overlay.OverlayViewListener {
            override fun back(overlay: Overlay, view: View) {
                val vDesc = view.findViewById<TextView>(R.id.description)
                val vClose = view.findViewById<ImageView>(R.id.close)
                val vVersion = view.findViewById<TextView>(R.id.version)

                // Kept in fields because callback updates them while the download runs.
                vBtn = view.findViewById(R.id.btn)
                vProgress = view.findViewById(R.id.progress)

                vDesc?.text = desc
                vVersion?.text = version

                val clickListener = View.OnClickListener {
                    when (it?.id) {
                        R.id.btn -> {
                            DownloadManager.getInstance()
                                .downloadAuto(downloadUrl, version, callback)
                            ToastUtils.showShort("")
                            AppTracker.trackClick("", "")
                        }

                        // Close only dismisses the overlay and does nothing to a download that has
                        // already started.
                        R.id.close -> {
                            OverlayHelper.dismiss(overlay)
                            AppTracker.trackClick("", "")
                        }
                    }
                }

                vBtn?.setOnClickListener(clickListener)
                vClose?.setOnClickListener(clickListener)
                // The same listener is set on the root view, whose id matches neither branch; this
                // makes the root clickable, so taps on it are consumed and do nothing.
                view.setOnClickListener(clickListener)
                AppTracker.trackPageView("")
            }
        })
        overlay.showIn(activity)
    }

    /**
     * The only force values that renderUpgrade acts on; any other value behaves like NO_UPDATE.
     */
    companion object {
        private const val NO_UPDATE = -1
        private const val NOMAL_UPDATE = 0
        private const val FORCE_UPDATE = 1
    }
}
