/*
 * Renders an ad call-to-action button with two layers: a gray text layer and a progress-bar layer
 * whose label, icon, text color and bar drawable are chosen by an integer status. The init block
 * runs initViews during construction, so the view fields are bound before any setter runs.
 * setStatus sets a look directly. setProgress drives the download flow: its first call switches to
 * the downloading look, later calls update the bar and the percentage label, and 99 or 100
 * switches to the install look.
 */
package com.velvoto.tyxy.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.velvoto.tyxy.R
import java.util.Locale

class VideoADButton @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var mRlGray: RelativeLayout
    private lateinit var mRlProgress: RelativeLayout
    private lateinit var mTvGray: TextView
    private lateinit var mTvStatus: TextView
    private lateinit var mIvLeft: ImageView
    private lateinit var mIvRight: ImageView
    private lateinit var mProgressBar: ProgressBar
    /**
     * False at start, so the first setProgress call restyles the button; setStartDownLoad can
     * reset or preset it.
     */
    private var downLoadStarted = false

    fun initViews() {
        // Inflates directly into this view (attach flag true), so the findViewById calls below
        // search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_video_ad_progress, this, true)
        mRlGray = findViewById(R.id.ad_video_rl_gray)
        mRlProgress = findViewById(R.id.ad_video_rl_progress)
        mTvGray = findViewById(R.id.ad_video_tv_gray)
        mTvStatus = findViewById(R.id.ad_video_tv_status)
        mIvLeft = findViewById(R.id.ad_video_tv_left)
        mIvRight = findViewById(R.id.ad_video_tv_right)
        mProgressBar = findViewById(R.id.ad_video_progress)
    }

    /**
     * Changes no label, icon or drawable, so the fade reveals whatever the current status styled.
     */
    fun showProgressWithFade() {
        mTvGray.visibility = GONE
        mRlProgress.visibility = VISIBLE
        val fadeIn: Animation = AlphaAnimation(0.0f, 1.0f)
        fadeIn.duration = 1000
        mRlProgress.startAnimation(fadeIn)
    }

    /**
     * Example: a fresh button gets setProgress(42), which applies status 3, sets the bar to 42 and
     * labels it 下载42%; a later setProgress(99) applies INSTALL, with a full bar and the install
     * label.
     */
    fun setProgress(progress: Int) {
        if (!downLoadStarted) {
            downLoadStarted = true
            // setStatus(3) fills the bar to 100 and writes a fixed label, so the real progress and
            // text must be written after it.
            setStatus(3)
        }
        mProgressBar.progress = progress
        // %% prints a literal percent sign and %s prints the integer unchanged.
        mTvStatus.text = String.format(Locale.CHINA, "下载%s%%", progress)
        // Any other value, including one above 100, keeps the percentage label.
        if (progress == 99 || progress == 100) {
            setStatus(INSTALL)
        }
    }

    /**
     * false makes the next setProgress reapply the downloading look; true makes it update only the
     * bar and label on top of the current look.
     */
    fun setStartDownLoad(downLoad: Boolean){
        downLoadStarted=downLoad
    }

    /**
     * Every call, including an unmatched status that reaches the empty else branch, first shows
     * the gray text. Only DETAIL then shows the gray layer; every other branch hides it and shows
     * the progress layer. Text color #8E8E8E pairs with the level3 drawable in statuses 1 and 8 to
     * 12, and white pairs with level2 in statuses 2 to 7.
     */
    fun setStatus(status: Int) {
        mTvGray.visibility = VISIBLE
        when (status) {
            // Sets only the gray layer's text, so icons, drawable and progress label keep what an
            // earlier status left.
            DETAIL -> { //查看详情
                mRlGray.visibility = VISIBLE
                mRlProgress.visibility = GONE
                mTvGray.text = "查看详情"
            }

            // Same label and icon side as status 3, but in the gray style.
            1 -> {
                //立即下载 灰色样式
                mRlGray.visibility = GONE
                mRlProgress.visibility = VISIBLE
                mProgressBar.progress = 100
                mTvStatus.text = "立即下载"
                mIvLeft.visibility = VISIBLE
                mIvRight.visibility = GONE
                mIvLeft.setImageResource(R.mipmap.gdt_ic_download)
                mTvStatus.setTextColor(Color.parseColor("#8E8E8E"))
                mProgressBar.progressDrawable = resources.getDrawable(R.drawable.gdt_progress_level3)
            }

            2 -> {
                //查看详情
                mRlGray.visibility = GONE
                mRlProgress.visibility = VISIBLE
                mProgressBar.progress = 100
                mTvStatus.text = "查看详情"
                mTvStatus.setTextColor(Color.parseColor("#FFFFFF"))
                mIvLeft.visibility = GONE
                mIvRight.visibility = VISIBLE
                mIvRight.setImageResource(R.mipmap.gdt_ic_detail_w)
                mProgressBar.progressDrawable = resources.getDrawable(R.drawable.gdt_progress_level2)
            }

            3 -> {
                //下载中
                mRlGray.visibility = GONE
                mRlProgress.visibility = VISIBLE
                mProgressBar.progress = 100
                mTvStatus.text = "立即下载"
                mIvLeft.visibility = VISIBLE
                mIvRight.visibility = GONE
                mIvLeft.setImageResource(R.mipmap.gdt_ic_download_w)
                mTvStatus.setTextColor(Color.parseColor("#FFFFFF"))
                mProgressBar.progressDrawable = resources.getDrawable(R.drawable.gdt_progress_level2)
            }

            // Statuses 4 and 9 leave the bar's value untouched, so it keeps the last value set by
            // setProgress.
            4 -> {
                //继续下载
                mRlGray.visibility = GONE
                mRlProgress.visibility = VISIBLE
                mTvStatus.text = "继续下载"
                mIvLeft.visibility = VISIBLE
                mIvRight.visibility = GONE
                mIvLeft.setImageResource(R.mipmap.gdt_ic_download_w)
                mTvStatus.setTextColor(Color.parseColor("#FFFFFF"))
                mProgressBar.progressDrawable = resources.getDrawable(R.drawable.gdt_progress_level2)
            }

            INSTALL -> {
                //下载完成准备安装
                mRlGray.visibility = GONE
                mRlProgress.visibility = VISIBLE
                mProgressBar.progress = 100
                mTvStatus.text = "开始安装"
                mIvLeft.visibility = VISIBLE
                mIvRight.visibility = GONE
                mIvLeft.setImageResource(R.mipmap.gdt_ic_download_install)
                mTvStatus.setTextColor(Color.parseColor("#FFFFFF"))
                mProgressBar.progressDrawable = resources.getDrawable(R.drawable.gdt_progress_level2)
            }

            OPEN -> {
                //点击打开应用
                mRlGray.visibility = GONE
                mRlProgress.visibility = VISIBLE
                mProgressBar.progress = 100
                mTvStatus.text = "打开应用"
                mIvLeft.visibility = VISIBLE
                mIvRight.visibility = GONE
                mIvLeft.setImageResource(R.mipmap.gdt_ic_download_install)
                mTvStatus.setTextColor(Color.parseColor("#FFFFFF"))
                mProgressBar.progressDrawable = resources.getDrawable(R.drawable.gdt_progress_level2)
            }

            YUYUE -> {
                //立即预约
                mRlGray.visibility = GONE
                mRlProgress.visibility = VISIBLE
                mProgressBar.progress = 100
                mTvStatus.text = "立即预约"
                mIvLeft.visibility = GONE
                mIvRight.visibility = VISIBLE
                mIvRight.setImageResource(R.mipmap.gdt_ic_detail_w)
                mTvStatus.setTextColor(Color.parseColor("#FFFFFF"))
                mProgressBar.progressDrawable = resources.getDrawable(R.drawable.gdt_progress_level2)
            }

            // Statuses 8 to 12 repeat the labels and icon sides of 2, 4, 5, 6 and 7 in order, with
            // gray text, the level3 drawable and other icon resources.
            8 -> {
                //已读详情 灰色样式
                mRlGray.visibility = GONE
                mRlProgress.visibility = VISIBLE
                mProgressBar.progress = 100
                mTvStatus.text = "查看详情"
                mTvStatus.setTextColor(Color.parseColor("#8E8E8E"))
                mIvLeft.visibility = GONE
                mIvRight.visibility = VISIBLE
                mIvRight.setImageResource(R.mipmap.gdt_ic_detail)
                mProgressBar.progressDrawable = resources.getDrawable(R.drawable.gdt_progress_level3)
            }

            11 -> {
                //已读点击打开应用
                mRlGray.visibility = GONE
                mRlProgress.visibility = VISIBLE
                mProgressBar.progress = 100
                mTvStatus.text = "打开应用"
                mIvLeft.visibility = VISIBLE
                mIvRight.visibility = GONE
                mIvLeft.setImageResource(R.mipmap.gdt_ic_download_install_old)
                mTvStatus.setTextColor(Color.parseColor("#8E8E8E"))
                mProgressBar.progressDrawable = resources.getDrawable(R.drawable.gdt_progress_level3)
            }

            12 -> {
                //已读 立即预约
                mRlGray.visibility = GONE
                mRlProgress.visibility = VISIBLE
                mProgressBar.progress = 100
                mTvStatus.text = "立即预约"
                mIvLeft.visibility = GONE
                mIvRight.visibility = VISIBLE
                mIvRight.setImageResource(R.mipmap.gdt_ic_detail)
                mTvStatus.setTextColor(Color.parseColor("#8E8E8E"))
                mProgressBar.progressDrawable = resources.getDrawable(R.drawable.gdt_progress_level3)
            }

            9 -> {
                //已读继续下载
                mRlGray.visibility = GONE
                mRlProgress.visibility = VISIBLE
                mTvStatus.text = "继续下载"
                mIvLeft.visibility = VISIBLE
                mIvRight.visibility = GONE
                mIvLeft.setImageResource(R.mipmap.gdt_ic_download)
                mTvStatus.setTextColor(Color.parseColor("#8E8E8E"))
                mProgressBar.progressDrawable = resources.getDrawable(R.drawable.gdt_progress_level3)
            }
            10 -> {
                //已读 下载完成准备安装
                mRlGray.visibility = GONE
                mRlProgress.visibility = VISIBLE
                mProgressBar.progress = 100
                mTvStatus.text = "开始安装"
                mIvLeft.visibility = VISIBLE
                mIvRight.visibility = GONE
                mIvLeft.setImageResource(R.mipmap.gdt_ic_download_install_old)
                mTvStatus.setTextColor(Color.parseColor("#8E8E8E"))
                mProgressBar.progressDrawable = resources.getDrawable(R.drawable.gdt_progress_level3)
            }

            else -> {}
        }
    }

    /**
     * Replaces only the label; the next setStatus or setProgress call overwrites it.
     */
    fun setText(str:String){
        mTvStatus.text=str
    }

    /**
     * Only statuses 0, 5, 6 and 7 are named, and privately, so callers pass raw integers for every
     * status.
     */
    companion object {
        //查看详情
        private const val DETAIL = 0

        //下载完成准备安装
        private const val INSTALL = 5

        //打开应用
        private const val OPEN = 6

        //立即预约
        private const val YUYUE = 7
    }

    //初始化
    init {
        // Runs after the superclass constructor, so the layout is inflated and the fields are
        // bound before any setter can be called.
        initViews()
    }
}
