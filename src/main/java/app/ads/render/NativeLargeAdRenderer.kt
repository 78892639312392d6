/*
 * Fills a large-image native ad layout from a CAdData object: title and description, a platform
 * badge, then either an image or a video, and an interaction icon. The platform key is the first
 * four digits of the ad type and selects both the badge and the video helper. render stores its
 * view lookups in fields, which renderTtAd and renderGdtVideo then read, so the helpers only work
 * after render has set them. The TT helper places the entity's view inside rlRoot at a fixed size,
 * and the GDT helper preloads video before binding it. The paths call goBack when done, and
 * release cancels the pulse animation.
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
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import logging.AdLogger
import com.velvoto.tyxy.R
import app.common.ImageLoader
import app.toolkit.DisplayUtils
import app.ui.AnimationHelper
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.meltezo.adsdkgroup.model.CAdData
import com.meltezo.adsdkgroup.model.CAdDataGdtNative
import com.meltezo.adsdkgroup.model.CAdDataTTAdNative
import com.mivono.extension.view.loadRoundedImage
import com.qq.e.ads.cfg.VideoOption
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeADMediaListener
import com.qq.e.ads.nativ.VideoPreloadListener
import com.qq.e.ads.nativ.widget.NativeAdContainer
import com.qq.e.comm.util.AdError

/**
 * 描述：大图
 */
class NativeLargeAdRenderer : BaseAdRenderer() {

    /**
     * Root content layout; it receives the TT ad view and is passed as the container view in GDT
     * binding.
     */
    private var rlRoot: RelativeLayout? = null
    private var animator: Animator? = null
    /**
     * TT view added to rlRoot by the latest renderTtAd call, kept so a re-render removes it first.
     */
    private var ttAdView: View? = null

    /**
     * Views looked up by render, kept as fields so the private helpers can reach them; each render
     * replaces them.
     */
    private var mediaView: MediaView? = null
    private var imageView: ImageView? = null
    private var ivIcon: ImageView? = null
    private var ivAdTag: ImageView? = null
    private var rtbRating: RatingBar? = null
    private var tvDesc: TextView? = null
    private var tvTitle: TextView? = null
    private var ivDownload: ImageView? = null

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
        container?.apply {
            visibility = View.VISIBLE
            rlRoot = findViewById<RelativeLayout>(R.id.rl_content)
            tvTitle = findViewById<TextView>(R.id.tv_title)
            tvDesc = findViewById<TextView>(R.id.tv_desc)
            imageView = findViewById<ImageView>(R.id.appIcon)
            ivIcon = findViewById<ImageView>(R.id.ad_icon)
            ivAdTag = findViewById<ImageView>(R.id.iv_ad_tag)
            rtbRating = findViewById<RatingBar>(R.id.ratingBar)
            mediaView = findViewById<MediaView>(R.id.mediaView)
            ivDownload = findViewById<ImageView>(R.id.iv_download)
            // 动画
            animator = AnimationHelper.startPulse(ivDownload)

            // With null data the container is still shown and the pulse still runs, but nothing is
            // filled and goBack is never called.
            data?.apply {
                tvDesc?.text = getDesc()
                tvTitle?.text = getTitle()
                var adSource = getAdType()
                // 广告来源
                try {
                    // The first four characters of the ad type become the platform key, e.g.
                    // 10020001 gives 1002. A shorter value makes substring throw; the exception is
                    // caught, leaving the original value, which matches no badge.
                    val ad = adSource.toString().substring(0, 4)
                    adSource = ad.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Badge choice uses the large drawables; any other key hides the badge with GONE.
                when (adSource) {
                    1011 -> { // GDT
                        ivAdTag?.run {
                            visibility = View.VISIBLE
                            setImageResource(R.drawable.ls_ad_icon_ts)
                        }
                    }
                    1021 -> {
                        ivAdTag?.run {
                            setImageResource(R.drawable.ls_ad_icon_bd_big)
                            visibility = View.VISIBLE
                        }
                    }
                    1002 -> { // TT
                        ivAdTag?.run {
                            visibility = View.VISIBLE
                            setImageResource(R.drawable.ls_ad_icon_tt_big)
                        }
                    }
                    else -> ivAdTag?.run { visibility = View.GONE }
                }

                // 素材 type
                if (getMaterialType() == 10001) {
                    // video 渲染
                    when (adSource) {
                        // Only keys 1002 and 1011 have a video helper; video ads from any other
                        // source draw nothing here and do not call goBack.
                        1002 -> {
                            renderTtAd(data)
                        }
                        1011 -> {
                            renderGdtVideo(data, host, container)
                        }
                    }
                } else {
                    // Image material hides the MediaView and loads the bitmap into imageView, the
                    // view found by R.id.appIcon.
                    mediaView?.visibility = View.GONE
                    ImageLoader.loadBitmap(
                        host,
                        getImageUrl(),
                        object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                // goBack is called once the bitmap arrives or fails to load, so the
                                // callback waits for the image.
                                imageView?.setImageBitmap(resource)
                                goBack()
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                goBack()
                            }
                        }
                    )
                }


                // 交互图标
                when (getInteractionType()) {
                    // Download-type ads get the large download icon; any other type gets the jump
                    // icon.
                    CAdData.InteractionType.DOWNLOAD -> {
                        ivDownload?.setImageResource(R.drawable.ls_ad_icon_dl_big_style)
                    }
                    else -> ivDownload?.setImageResource(R.drawable.ls_ad_icon_jump)

                }
            }
        }
    }


    /**
     *  渲染 gdt 视频广告
     */
    private fun renderGdtVideo(
        data: CAdData<*>?,
        host: Activity,
        container: ViewGroup?
    ) {
        // Runs only when the layout had a MediaView and the data is CAdDataGdtNative with an
        // entity; otherwise nothing is bound and goBack is not called.
        mediaView?.run {
            val gdtData = if (data is CAdDataGdtNative) data else null

            gdtData?.apply {
                getAdEntity()?.apply {
                    // Click targets are the badge, image, MediaView and icon, with rlRoot as the
                    // container view; entries may be null because the fields are nullable.
                    val callbackViews: ArrayList<View?> = ArrayList<View?>()
                    val containerViews: ArrayList<View?> = ArrayList<View?>()
                    callbackViews.add(ivAdTag)
                    callbackViews.add(imageView)
                    callbackViews.add(mediaView)
                    callbackViews.add(ivIcon)

                    containerViews.add(rlRoot)
                    // Rating and rounded icon are set before the preload starts, so they show even
                    // when caching fails.
                    rtbRating?.rating = (getAppScore()).toFloat()
                    ivIcon?.loadRoundedImage(getIconUrl(), radius = 12)
                    // 预加载视频，缓存完成后绑定广告
                    preloadVideo(object : VideoPreloadListener {
                        // After caching, clicks are bound, the MediaView (this@run) is shown, the
                        // video is bound muted through mediaListener, and goBack runs last.
                        override fun onVideoCached() {
                            AdLogger.log("onVideoCached")
                            Log.e("gdt_ad_mob", "onVideoCached")
                            // 绑定点击事件
                            bindAdToView(
                                host,
                                if (container is NativeAdContainer) container else null,
                                null,
                                callbackViews,
                                containerViews
                            )
                            this@run.visibility = View.VISIBLE
                            // 绑定视频控制回调
                            val videoOption: VideoOption = VideoOption.Builder()
                                .setAutoPlayMuted(true)
                                .setAutoPlayPolicy(1)
                                .build()
                            bindMediaView(this@run, videoOption, mediaListener)
                            goBack()
                        }

                        // Cache failure still calls goBack, leaving clicks and video unbound.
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

    /**
     *  渲染 tt
     */
    private fun renderTtAd(data: CAdData<*>?) {

        var realData = if (data is CAdDataTTAdNative) data else null
        // Only CAdDataTTAdNative data with a non-null entity is rendered; otherwise this returns
        // without calling goBack.
        realData?.getAdEntity()?.let {
            // 获取广告view
            val width = DisplayUtils.dpToPx(356)
            val height = DisplayUtils.dpToPx(234)
            // The TT view gets a fixed 356 by 234 dp box, converted to pixels, placed 12 dp below
            // the top and centered horizontally within rlRoot.
            val layoutParams = RelativeLayout.LayoutParams(width, height)
            layoutParams.topMargin = DisplayUtils.dpToPx(12)
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            // Index 1 puts the TT view above rlRoot's first child; the previous TT view is removed first.
            ttAdView?.let { old -> rlRoot?.removeView(old) }
            (it.adView.parent as? ViewGroup)?.removeView(it.adView)
            // adView was detached from any prior parent just before, since Android rejects adding
            // a view that already has one; index 1 requires rlRoot to hold at least one child.
            rlRoot?.addView(it.adView, 1, layoutParams)
            ttAdView = it.adView
            // The TT video path calls goBack once the view is added.
            rtbRating?.rating = (it.appScore).toFloat()
            // Rating and icon come straight from the TT entity here, not from the CAdData getters
            // used on the GDT path.
            ivIcon?.loadRoundedImage(it.icon.imageUrl, radius = 12)
            goBack()
        }
    }

    /**
     * Base release is empty; this cancels the animator from the latest render.
     */
    override fun release() {
        super.release()
        AnimationHelper.cancelAnimators(animator)
    }


}
