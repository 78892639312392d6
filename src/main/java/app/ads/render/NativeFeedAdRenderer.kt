/*
 * Fills a feed-style native ad layout inside the given container from a CAdData object: text
 * fields, a platform badge, a cover that is either an image or a video, and an interaction icon.
 * The platform key comes from the first four digits of the ad type and picks both the badge and
 * which video path runs. On video, the TT path inserts the entity's own view into the cover, while
 * the GDT path preloads the video and binds it to the MediaView; the image path loads a bitmap
 * instead. The paths call goBack once the view is attached or the load succeeds or fails. release
 * stops the pulse animation started on the action icon.
 */
package app.ads.render

import android.animation.Animator
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import logging.AdLogger
import com.velvoto.tyxy.R
import app.common.ImageLoader
import app.ui.AnimationHelper
import com.android.base.view.RadiusImageView
import com.android.base.view.radius.RadiusRelativeLayout
import com.android.base.view.radius.RadiusTextView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.meltezo.adsdkgroup.model.CAdData
import com.meltezo.adsdkgroup.model.CAdDataGdtNative
import com.meltezo.adsdkgroup.model.CAdDataTTAdNative
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.ads.nativ.VideoPreloadListener
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError

/**
 *    tips ：信息流类型渲染
 */
class NativeFeedAdRenderer : BaseAdRenderer() {

    // 频幕
    private var mediaView: MediaView? = null

    // 动画
    private var animator: Animator? = null
    /**
     * TT entity view inserted into the cover by the latest render, kept so the next render can
     * remove it before adding a new one.
     */
    private var ttAdView: View? = null

    // 视频播放回调，仅打印日志
    private val mediaListener = object : NativeADMediaListener {
        override fun onVideoError(error: AdError?) {
            AdLogger.log("onVideoError")
        }

        override fun onVideoInit() {
            AdLogger.log("onVideoInit")
        }

        override fun onVideoLoaded(videoDuration: Int) {
            AdLogger.log("onVideoLoaded")
        }

        override fun onVideoLoading() {
            AdLogger.log("onVideoLoading")
        }

        override fun onVideoReady() {
            AdLogger.log("onVideoReady")
        }

        override fun onVideoStart() {
            AdLogger.log("onVideoStart")
        }

        override fun onVideoClicked() {}

        override fun onVideoCompleted() {}

        override fun onVideoPause() {}

        override fun onVideoResume() {}

        override fun onVideoStop() {}
    }

    override fun render(
        data: CAdData<*>?,
        host: Activity,
        container: ViewGroup?
    ) {
        super.render(data, host, container)
        // Everything below runs only for a non-null container; with a null container nothing is
        // shown and goBack is not called from this render.
        container?.apply {
            visibility = View.VISIBLE
            val contentView = findViewById<RelativeLayout>(R.id.rl_content)
            val adCover = findViewById<RadiusRelativeLayout>(R.id.cover)
            val tvTitle = findViewById<TextView>(R.id.tv_ad_title)
            val tvDesc = findViewById<TextView>(R.id.tv_subtitle)
            val ivCover = findViewById<RadiusImageView>(R.id.iv_cover)
            val ivAdTag = findViewById<ImageView>(R.id.iv_ad_logo)
            mediaView = findViewById<MediaView>(R.id.mediaView)
            val showAction = findViewById<RadiusTextView>(R.id.tv_show_action)
            val ivDownload = findViewById<ImageView>(R.id.iv_ad_action)
            // Views handed to bindAdToView on the GDT video path as click targets: the badge and
            // the cover.
            val callbackViews: ArrayList<View> = ArrayList<View>()
            val containerViews: ArrayList<View> = ArrayList<View>()
            callbackViews.add(ivAdTag)
            callbackViews.add(adCover)

            containerViews.add(contentView)
            // Starts a pulse animation on the action icon and keeps the handle so release can
            // cancel it.
            animator = AnimationHelper.startPulse(ivDownload)
            // With null data the container is still shown and the pulse still runs, but no text is
            // set and goBack is never called.
            data?.apply {
                tvDesc?.text = getDesc()
                tvTitle?.text = getTitle()
                var adTypeKey = getAdType()

                //  广告平台 --广告位类型
                try {
                    // Keeps only the first four characters of the ad type as the platform key,
                    // e.g. 10110002 becomes "1011" and then 1011. If the ad type has fewer than
                    // four characters, substring throws, the exception is caught and printed, and
                    // the key keeps its original value, which then matches none of the badge cases
                    // below.
                    val platformKey = adTypeKey.toString().substring(0, 4)
                    adTypeKey = platformKey.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // 广告角标
                ivAdTag?.run {
                    // Keys 1011, 1021 and 1002 show the badge with their own drawable; any other
                    // key hides it with GONE so it takes no space.
                    when (adTypeKey) {
                        1011 -> { // GDT
                            visibility = View.VISIBLE
                            setImageResource(R.drawable.ls_ad_icon_gdt)
                        }
                        1021 -> {
                            setImageResource(R.drawable.ls_ad_icon_bd)
                            visibility = View.VISIBLE
                        }
                        1002 -> { // TT
                            visibility = View.VISIBLE
                            setImageResource(R.drawable.ls_ad_icon_tt)
                        }
                        else -> visibility = View.GONE
                    }
                }
                //封面图
                ivCover?.run {
                    // Material type 10001 takes the video paths. The whole cover block, video
                    // included, sits inside ivCover?.run, so without an iv_cover view neither
                    // video nor image is rendered and goBack is not called.
                    if (getMaterialType() == 10001) {
                        // video 渲染
                        when (adTypeKey) {
                            // Only keys 1002 and 1011 have a video path; for a video ad with any
                            // other key nothing is drawn here and goBack is not reached.
                            1002 -> {
                                // this@apply is the ad data, not the cover view; data of any other
                                // class yields null and the branch does nothing.
                                var videoData =
                                    if (this@apply is CAdDataTTAdNative) this@apply else null
                                videoData?.apply {
                                    // 如果本身是视频，直接拿来播放
                                    getAdEntity()?.apply {
                                        // 获取广告view
                                        val adView = adView
                                        // The view comes from the TT entity itself; when it is
                                        // null nothing is inserted and goBack is not called on
                                        // this path.
                                        if (adView != null) {
                                            // 把view 添加到布局中
                                            val layoutParams = RelativeLayout.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT
                                            )
                                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                                            // Index 1 puts the TT view above the cover's first
                                            // child; the previous TT view is removed first.
                                            ttAdView?.let { old -> adCover?.removeView(old) }
                                            (adView.parent as? ViewGroup)?.removeView(adView)
                                            // adView is detached from any earlier parent just
                                            // before, because Android throws when a view that
                                            // already has a parent is added again; index 1 also
                                            // needs the cover to hold at least one child already.
                                            adCover?.addView(adView, 1, layoutParams)
                                            ttAdView = adView
                                            // The TT view is added synchronously, so goBack runs
                                            // right away instead of waiting on a load.
                                            goBack()
                                        }
                                    }
                                }
                            }
                            1011 -> {
                                // The GDT path needs the MediaView from the layout; without
                                // R.id.mediaView nothing is preloaded and goBack is not called.
                                mediaView?.let { media ->
                                    var videoData =
                                        if (this@apply is CAdDataGdtNative) this@apply else null
                                    videoData?.apply {
                                        getAdEntity()?.apply {
                                            // 视频预加载
                                            preloadVideo(object : VideoPreloadListener {
                                                // Binding waits until the video is cached. Clicks
                                                // are bound first, with the container passed only
                                                // when it is a NativeAdContainer. Then the MediaView
                                                // is shown, the video is bound to it with muted
                                                // autoplay, and goBack fires last.
                                                override fun onVideoCached() {
                                                    AdLogger.log("onVideoCached")
                                                    Log.e("gdt_ad_mob", "onVideoCached")
                                                    // 绑定点击事件
                                                    bindAdToView(
                                                        host,
                                                        if (container is NativeAdContainer) container else null,
                                                        null,
                                                        callbackViews
                                                    )
                                                    media.visibility = View.VISIBLE
                                                    // 绑定视频控制回调
                                                    val videoOption: VideoOption =
                                                        VideoOption.Builder()
                                                            .setAutoPlayMuted(true)
                                                            .setAutoPlayPolicy(1)
                                                            .build()
                                                    bindMediaView(
                                                        media,
                                                        videoOption,
                                                        mediaListener
                                                    )
                                                    goBack()
                                                }

                                                // A failed cache still calls goBack, so the caller
                                                // proceeds even though no clicks or video were
                                                // bound.
                                                override fun onVideoCacheFailed(
                                                    adError: Int,
                                                    s: String?
                                                ) {
                                                    AdLogger.log("onVideoCacheFailed")
                                                    Log.e("gdt_ad_mob", "onVideoCacheFailed")
                                                    goBack()
                                                }
                                            })
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Image material: the MediaView is hidden so only the cover bitmap shows.
                        mediaView?.visibility = View.GONE
                        // Loads the image URL with the host activity passed in; the target sets
                        // the bitmap on the cover only when the load succeeds.
                        ImageLoader.loadBitmap(
                            host,
                            getImageUrl(),
                            object : SimpleTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    ivCover.setImageBitmap(resource)
                                    // goBack fires once the bitmap has loaded or failed to load.
                                    goBack()
                                }

                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    goBack()
                                }
                            }
                        )
                    }
                }

                // 交互图标
                ivDownload?.run {
                    // Download-type ads get the download icon; every other interaction type falls
                    // back to the generic icon.
                    when (getInteractionType()) {
                        CAdData.InteractionType.DOWNLOAD -> {
                            setImageResource(R.drawable.ls_ad_icon_download)
                        }
                        else -> {
                            setImageResource(R.drawable.ic_download_no_bg)
                        }
                    }
                }


            }
        }
    }


    /**
     * Base release does nothing; this cancels the pulse animator stored by the most recent render.
     */
    override fun release() {
        super.release()
        AnimationHelper.cancelAnimators(animator)
    }


}
