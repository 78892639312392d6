/*
 * Shows one video ad in a fragment, with a countdown that ends in a close button, and reports the
 * ad's eCPM to a listener when the view is torn down after the countdown has run out. The
 * companion factory stores the ad data and listener, onInit renders the ad, fills the info panel
 * through bindAd for one ad type, and starts a 15.2 s SkipCountDownTimer. The timer's onFinish
 * sets bTimerFinished, which onDestroyView reads to decide whether to call the listener. Download
 * callbacks and a delayed runnable both write the action button's status, and the active flag
 * keeps the runnable from overwriting a finished or installed state.
 */
package com.velvoto.tyxy.controller.other

import app.ads.listener.AdVideoCompleteListener
import android.os.CountDownTimer
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.meltezo.adsdkgroup.model.video.CAdVideoData
import com.meltezo.adsdkgroup.model.video.CAdVideoTTDraw
import com.meltezo.adsdkgroup.model.video.CAdVideoTTDrawTemplate
import com.mivono.base.ui.BaseFragment
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.FragmentAdBinding
import com.gardevio.VmConf
import app.common.TimerHelper
import app.toolkit.DisplayUtils
import util.StringUtils
import java.text.MessageFormat
import java.util.Random

class AdFragment : BaseFragment<FragmentAdBinding>() {

    /**
     * Set only by create before the fragment is shown. A null value means no ad is rendered, but
     * the countdown still runs.
     */
    private var adData: CAdVideoData<*>? = null
    private var listener: AdVideoCompleteListener? = null
    private var countDownTimer: CountDownTimer? = null
    private var bStartedDownload = false
    private var bFinishedDownload = false
    private var bInstalled = false
    /**
     * Set by the timer's onFinish. While it is false, onDestroyView sends no completion.
     */
    private var bTimerFinished = false
    /**
     * Read from VmConf in onInit and used by both the panel height rule and the timer, so it has
     * to be set before the timer starts.
     */
    private var clickChance = false
    private var active = true

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAdBinding {
        return FragmentAdBinding.inflate(inflater, container, false)
    }

    override fun onInit() {
        // With no binding the method returns before the timer is created, so no close button
        // appears and bTimerFinished stays false.
        val binding = binding ?: return

        binding.adLabel.setOnClickListener { close() }

        clickChance = VmConf.rememberedNN().ttDrawAdClickChance

        val advideoData = adData
        // A template ad is only rendered into the container, and the info panel stays unbound.
        if (advideoData is CAdVideoTTDrawTemplate) {
            advideoData.renderDraw(binding.adContainer)
        }

        if (advideoData is CAdVideoTTDraw) {
            advideoData.renderDraw(binding.adContainer)
            //render ad
            bindAd(advideoData.adEntity)
            // Only the info panel container is registered as a click view for the ad.
            val clickViews: MutableList<View> = ArrayList()
            clickViews.add(binding.adInfo.container)
            advideoData.registerClickViews(binding.adInfo.container, clickViews)
        }

        countDownTimer = SkipCountDownTimer(binding, 15200L, 1000, this)
        countDownTimer?.start()
    }

    fun bindAd(b: TTDrawFeedAd?) {
        // A null draw entity closes the fragment at once, skipping the panel, the listeners and
        // the delayed status update.
        if (b == null) {
            close()
            return
        }

        setRandomArrowImage()

        binding?.adInfo?.container?.visibility = View.VISIBLE
        // without the click chance the info panel gets a fixed height
        if (!clickChance) DisplayUtils.setViewHeight(binding?.adInfo?.container, DisplayUtils.dpToPx(190))
        // A blank source falls back to a fixed label.
        binding?.adInfo?.descriptionText?.text = if (StringUtils.isEmpty(b.source)) "精选" else b.source
        binding?.adInfo?.titleText?.text = b.description


        binding?.adInfo?.adButton?.visibility = View.VISIBLE
        val interactionType = b.interactionType
        // Sets an initial status now; scheduleButtonStatus replaces it 3 s later unless active has
        // been cleared.
        if (interactionType == 2 || interactionType == 3) {
            binding?.adInfo?.adButton?.setStatus(8)
        } else if (interactionType == 4) {
            binding?.adInfo?.adButton?.setStatus(1)
        } else {
            binding?.adInfo?.adButton?.setStatus(8)
        }

        b.setVideoAdListener(object : TTFeedAd.VideoAdListener {
            override fun onVideoAdStartPlay(ttFeedAd: TTFeedAd?) {}
            override fun onVideoAdPaused(ttFeedAd: TTFeedAd?) {}
            override fun onVideoAdContinuePlay(ttFeedAd: TTFeedAd?) {}
            override fun onProgressUpdate(l: Long, l1: Long) {}
            override fun onVideoAdComplete(ttFeedAd: TTFeedAd?) {}
            // A playback error makes the close label visible and clickable straight away, so the
            // user can leave before the countdown ends.
            override fun onVideoError(i: Int, i1: Int) {
                DisplayUtils.makeVisible(binding?.adLabel)
                binding?.adLabel?.isClickable = true
            }

            override fun onVideoLoad(ttFeedAd: TTFeedAd?) {}
        })

        if (b.interactionType == 4) {

            b.setDownloadListener(object : TTAppDownloadListener {
                override fun onIdle() {}
                override fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {
                    // Integer percentage from long math, e.g. 512 of 2048 bytes gives 51200 / 2048
                    // = 25. A zero or negative total shows 0 instead of dividing by zero.
                    if (totalBytes <= 0L) binding?.adInfo?.adButton?.setProgress(0) else binding?.adInfo?.adButton?.setProgress((currBytes * 100 / totalBytes).toInt())
                    if (b != null) {
                        if (!bStartedDownload) {
                            bStartedDownload = true
                        }
                    }
                }

                override fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {}
                override fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {
                    binding?.adInfo?.adButton?.setStatus(3)
                }

                override fun onDownloadFinished(totalBytes: Long, fileName: String?, appName: String?) {
                    // Clearing active means the 3 s runnable, if it is still pending, leaves
                    // status 5 in place.
                    active = false
                    binding?.adInfo?.adButton?.setStatus(5)
                    if (!bFinishedDownload) {
                        bFinishedDownload = true
                    }
                }

                override fun onInstalled(fileName: String?, appName: String?) {
                    active = false
                    binding?.adInfo?.adButton?.setStatus(6)
                    if (!bInstalled) {
                        bInstalled = true
                    }
                }
            })
        }

        scheduleButtonStatus(b)
    }

    /**
     * nextInt(5) yields 0 to 4, one value per avatar image, so every branch is reachable. The icon
     * image is always the same left-arrow resource.
     */
    fun setRandomArrowImage() {
        binding?.adInfo?.iconImage?.setImageResource(R.mipmap.draw_ad_arrows_left)
        val rand = Random()
        val which = rand.nextInt(5)
        when (which) {
            0 -> {
                binding?.adInfo?.arrowImage1?.setImageResource(R.mipmap.icon_ad_avatar1)
            }
            1 -> {
                binding?.adInfo?.arrowImage1?.setImageResource(R.mipmap.icon_ad_avatar2)
            }
            2 -> {
                binding?.adInfo?.arrowImage1?.setImageResource(R.mipmap.icon_ad_avatar3)
            }
            3 -> {
                binding?.adInfo?.arrowImage1?.setImageResource(R.mipmap.icon_ad_avatar4)
            }
            4 -> {
                binding?.adInfo?.arrowImage1?.setImageResource(R.mipmap.icon_ad_avatar5)
            }
        }
    }

    // After 3 s the button status is updated, unless a download already finished or the app got installed
    fun scheduleButtonStatus(b: TTDrawFeedAd?) {
        // Handler() binds to the looper of the calling thread, so the runnable runs on the same
        // thread as bindAd.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                // The check runs 3 s after posting, so a download that finished in between keeps
                // its status.
                if (!active) return
                val interactionType = b?.interactionType
                if (interactionType == 4) {
                    binding?.adInfo?.adButton?.setStatus(3)
                } else if (interactionType == 5) {
                    binding?.adInfo?.adButton?.setStatus(7)
                } else if (interactionType == 2 || interactionType == 3) {
                    binding?.adInfo?.adButton?.setStatus(2)
                } else {
                    binding?.adInfo?.adButton?.setStatus(2)
                }

                binding?.adInfo?.adButton?.showProgressWithFade()
            }
        }, 3000)
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onClickView(view: View?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer is cancelled first so onFinish cannot set bTimerFinished after the view is
        // gone.
        TimerHelper.cancelTimer(countDownTimer)

        // The listener is told only about a completed countdown, and only when ad data exists.
        // getECPM is turned into a double and then truncated, so 12.7 is reported as 12.
        listener?.let { listener ->
            if (bTimerFinished) {
                adData?.let { data ->
                    listener.videoComplete(data.getECPM().toDouble().toInt())
                }
            }
        }
    }

    /**
     * Holds the binding and the fragment directly and writes the fragment's private
     * bTimerFinished, so it has to be cancelled together with the view.
     */
    private class SkipCountDownTimer(private val binding: FragmentAdBinding, millisInFuture: Long, countDownInterval: Long, private val fragment: AdFragment) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(l: Long) {
            // Remaining time is truncated to whole seconds, e.g. 5200 ms gives 5, so the label
            // first appears at 5 s. With clickChance false, nothing shows until onFinish.
            val seconds = (l / 1000).toInt()
            if (seconds <= 5) {
                if (fragment.clickChance) {
                    DisplayUtils.makeVisible(binding.adLabel)
                    // In the last seconds the label is visible but not clickable, even if a video
                    // error made it clickable earlier, so close cannot fire before the timer ends.
                    binding.adLabel.isClickable = false
                    binding.adLabel.text = MessageFormat.format("{0}S 跳过", seconds)
                }
            }
        }

        override fun onFinish() {
            DisplayUtils.makeVisible(binding.adLabel)
            fragment.bTimerFinished = true
            binding.adLabel.isClickable = true
            // The countdown text is cleared and the close image becomes the background.
            binding.adLabel.text = ""
            binding.adLabel.setBackgroundResource(R.mipmap.ic_ads_close)
        }
    }

    companion object {
        /**
         * Fields are assigned after construction rather than passed as arguments, so onInit relies
         * on the fragment having been built through create.
         */
        fun create(advideoData: CAdVideoData<*>?, listener: AdVideoCompleteListener?): AdFragment {
            val fragment = AdFragment()
            fragment.adData = advideoData
            fragment.listener = listener
            return fragment
        }
    }
}
