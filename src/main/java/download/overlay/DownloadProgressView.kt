/*
 * Shows a download progress bar as a window added straight through the activity's WindowManager
 * and anchored to the bottom. createView inflates the view lazily once, and the init block calls
 * it. show adds the window, setProgress and setDownloadTitle update its texts, and dismiss or the
 * close icon removes it. The showing flag keeps the add and the remove from being repeated.
 */
package download.overlay

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.base.application.BaseApp
import com.qq.e.R
import java.util.Locale
import app.toolkit.SpanBuilder

class DownloadProgressView(val activity: Activity?) : View.OnClickListener {
    private val windowManager: WindowManager = activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    private val layoutParams = WindowManager.LayoutParams().apply {
        type = WindowManager.LayoutParams.TYPE_APPLICATION
        // Not focusable and not touch-modal, so key input stays with the activity and touches
        // outside the bar reach the windows behind it.
        flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        format = PixelFormat.TRANSLUCENT
        gravity = Gravity.BOTTOM
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    private var rootView: RelativeLayout? = null
    private var progressBar: ProgressBar? = null
    private var progressText: TextView? = null
    private var titleView : TextView? = null

    private var showing = false

    init {
        createView()
    }

    fun dismiss() {
        if (showing) {
            val view = rootView
            if (view != null) {
                try {
                    // removeView throws IllegalArgumentException when the view is not attached to
                    // this window manager; that case is logged and the flag is still cleared.
                    windowManager.removeView(view)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
                showing = false
            }
        }
    }

    fun setProgress(progress: Int) {
        progressBar?.progress = progress
        // %% is a literal percent sign, so a progress of 45 is shown as 45%.
        progressText?.text = String.format(Locale.CHINA, "%d%%", progress)
    }

    fun createView(): View? {
        // The null check lets the call from init and later calls from show reuse the same inflated
        // view.
        if (rootView == null) {
            if (activity != null) {
                rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_download_progress_easy, null) as RelativeLayout
                titleView = rootView?.findViewById(R.id.tv_progress) as TextView
                progressBar = (rootView?.findViewById(R.id.dialog_download_pb_progress) as ProgressBar)
                progressText = rootView?.findViewById(R.id.dialog_download_tv_progress) as TextView
                (rootView?.findViewById(R.id.iv_close) as ImageView).setOnClickListener(this)
            }
        }
        return rootView
    }

    fun setDownloadTitle(name: String?) {
        if (titleView != null) {
            val contentStr = BaseApp.instance().getString(R.string.app_name)
            // For an app name X and a name of 2.0 this reads 正在下载：X2.0版本, and the span from 0 to 5
            // colors only the five-character prefix 正在下载：.
            val newStr = "正在下载：" + contentStr + name + "版本"
            titleView?.text = SpanBuilder.of(newStr).setColor(Color.parseColor("#FF5645"), 0, 5).build()
        }
    }

    fun show(): DownloadProgressView {
        if (!showing) {
            try {
                windowManager.addView(createView(), layoutParams)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            showing = true
        }
        return this
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                dismiss()
            }
        }
    }
}
