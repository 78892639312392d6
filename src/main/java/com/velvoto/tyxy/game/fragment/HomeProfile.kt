/*
 * The profile screen: it shows account data, two settings switches and an optional image ad, and
 * routes taps to other screens, the clipboard or the game bridge. onInit sets the back-button
 * inset, restores both switches from Pref, registers click listeners, applies channel-dependent
 * visibility and a persisted visitor name, and may start the ad. onResume fetches account info
 * each time and refreshes views that depend on login state. qqCode is filled by the account
 * response and read by click handlers, visitorName is set in onInit and read when choosing a
 * nickname, and adHandle lives from loadFeedAd until onDestroyView.
 */
package com.velvoto.tyxy.game.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.CacheUtil
import app.common.ChannelChecker
import app.common.ImageLoader
import app.common.ShortUrlHelper
import app.api.UserApi
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import task.TaskRunner
import app.download.DownloadManager
import error.ApiError
import session.UserSessionHelper
import app.toolkit.BaseTask
import app.toolkit.ClipboardUtil
import app.toolkit.DisplayUtils
import app.toolkit.ThreadUtils
import toolkit.ToastUtils
import callback.BackCallback
import callback.ResultCallback
import util.StringUtils
import analytics.AppTracker
import ad.display.AdImageController
import overlay.OverlayHelper
import com.android.base.helper.Pref
import com.bumptech.glide.request.RequestOptions
import com.meltezo.adsdkgroup.model.CAdData
import com.mivono.adapt.AdaptBaseFragment
import com.mivono.common.AlienScreeUtils
import com.velvoto.tyxy.R
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.databinding.HomeProfileBinding
import com.velvoto.tyxy.game.activity.LoginActivity
import com.velvoto.tyxy.game.fragment.web.WebFragment
import com.velvoto.tyxy.game.helper.OnlineServiceHelper
import com.velvoto.tyxy.game.model.GameVoice
import com.velvoto.tyxy.game.model.VmAccountInfo
import com.gardevio.VmCheckVersion
import com.gardevio.VmConf
import network.BaseObserver
import java.io.File
import java.util.Random
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge.CallbackFunction

/**
 * Receives taps through onViewClick, so each id handled there must be registered with
 * setOnClickListener(this) for its branch to run.
 */
class HomeProfile : AdaptBaseFragment<HomeProfileBinding>(), View.OnClickListener {
    /**
     * Bridge callbacks are identified by the string passed to CallbackFunction; the withdraw one
     * fires on the wallet tap and the voice one fires from GameVoiceToggleListener.
     */
    private lateinit var navigateWithdrawCallback: CallbackFunction
    private lateinit var gameVoiceCallback: CallbackFunction
    private var adHandle: AdImageController? = null
    /**
     * Set only in onInit on the checked channel, and used as the nickname for visitors on that
     * channel.
     */
    private var visitorName: String? = null
    /**
     * Starts as an empty string and is overwritten on every account load, becoming null when the
     * response has no userData; later taps pass whatever value it holds at that moment.
     */
    private var qqCode: String? = ""

    init {
        navigateWithdrawCallback = CallbackFunction("navigateWithdraw")
        gameVoiceCallback = CallbackFunction("gameVoiceToggle")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeProfileBinding {
        return HomeProfileBinding.inflate(inflater, container, false)
    }

    /**
     * Called after account load succeeds or fails and again in onResume, so these two entries
     * follow the latest visitor state.
     */
    private fun updateLoginVisibility() {
        if (App.isVisitor()) {
            binding?.textView17?.visibility = View.GONE
            binding?.textView4?.visibility = View.GONE
        } else {
            binding?.textView17?.visibility = View.VISIBLE
            binding?.textView4?.visibility = View.VISIBLE
        }
    }

    // Check app update
    private fun checkAppUpdate() {
        UserApi.getVersionCheck().subscribe(object : BaseObserver<VmCheckVersion>(disposable) {
            override fun onSuccess(vmCheckVersion: VmCheckVersion) {
                // A force value of -1 means there is nothing to upgrade and only a toast is shown;
                // any other value hands the upgrade overlay to the response object.
                if (vmCheckVersion.force == -1) {
                    ToastUtils.showShort("已经是最新版本！")
                } else {
                    vmCheckVersion.renderUpgradeOverlay(requireActivity())
                }
            }
        })
    }

    /**
     * Clears TaskRunner work first, then queues removal of the download folder through
     * ThreadUtils, and then clears both cache locations directly in this call.
     */
    private fun clearCache() {
        TaskRunner.getInstance().clearAll()
        ThreadUtils.executeTask(ClearCacheTask())
        CacheUtil.clearCacheDir()
        CacheUtil.clearDefaultCache()
        ToastUtils.showShort("")
        AppTracker.trackClick("", "")
    }

    class ClearCacheTask : BaseTask() {
        override fun execute() {
            // The target is the external storage root joined with DownloadManager.DOWNLOAD_DIR,
            // for example the root followed by a separator and that folder name.
            TaskRunner.getInstance()
                .removePath(Environment.getExternalStorageDirectory().toString() + File.separator + DownloadManager.DOWNLOAD_DIR, false)
        }
    }

    private fun loadAccountInfo() {
        UserApi.getAccountInfo().subscribe(object : BaseObserver<VmAccountInfo>(disposable) {
            @SuppressLint("DefaultLocale")
            override fun onSuccess(vm: VmAccountInfo) {
                // The response can arrive after the view is destroyed; in that case nothing is
                // touched.
                val bindingNonNull = binding ?: return
                val dialog = bindingNonNull.progressBar
                dialog.visibility = View.GONE
                // The invite entry shows only when userData exists and showInvite is true; a
                // missing userData hides it.
                if (vm.userData != null && vm.userData!!.showInvite) {
                    bindingNonNull.textView7.visibility = View.VISIBLE
                } else {
                    bindingNonNull.textView7.visibility = View.GONE
                }
                qqCode = if (vm.userData != null) vm.userData!!.qqCode else null
                bindingNonNull.textView3.text = "$qqCode"
                val user = App.user
                if (user != null) {
                    // The photo URL is copied onto the in-memory user before the invite code and
                    // nickname are rendered from that user.
                    user.withPhotoUrl(if ((vm.userData != null)) vm.userData!!.photoUrl else null)
                    if (user != null) {
                        user.showInviteCode(bindingNonNull.textView5)
                    }
                    if (user != null) {
                        // On the checked channel a visitor gets the local visitorName and a member
                        // gets the server nickname; otherwise an empty wxCode gives an empty
                        // nickname and a set wxCode gives the server nickname.
                        val nickName = if (ChannelChecker.needCheck()) {
                            if (App.isVisitor()) {
                                visitorName
                            } else {
                                if (vm.userData != null) (vm.userData!!.nickName) else null
                            }
                        } else {
                            if (StringUtils.isEmpty(App.user?.wxCode)) {
                                ""
                            } else {
                                if ((vm.userData != null)) vm.userData!!.nickName else null
                            }
                        }
                        user.withNickName(nickName)
                        if (user != null) {
                            user.showNickName(bindingNonNull.textView6)
                        }
                    }
                }
                // The avatar loads only when a photo URL exists, with a corner radius of 30 and no
                // animation; otherwise the view keeps its current image.
                if (vm.userData != null && vm.userData!!.photoUrl != null) {
                    val requestBuilder =
                        ImageLoader.buildPlaceholderRequest(this@HomeProfile, vm.userData!!.photoUrl!!)
                    requestBuilder?.apply(RequestOptions().transform(RoundedCorners(30)).dontAnimate())
                        ?.into(bindingNonNull.radiusImageView)
                }
                updateLoginVisibility()
            }

            // A failed load still refreshes the login-dependent entries so they match the visitor
            // state.
            override fun onFailure(e: ApiError?) {
                super.onFailure(e)
                updateLoginVisibility()
            }
        })
    }

    private fun loadFeedAd() {
        // Nothing loads when there is no ad config or no fixedImage position.
        val vmConf = VmConf.adConf ?: return
        val adPosId = vmConf.fixedImage?.toInt() ?: return
        val width = 355
        // The height keeps a fixed ratio to the width: (355 × 0.703) = 249.565, which truncates to
        // 249.
        val height = (width * 0.703F).toInt()
        val adHandle = AdImageController.create(
            activity,
            "",
            0,
            binding?.adContainer?.container,
            adPosId,
            width,
            height
        )
        // The page and close callbacks hide the frame and container, and a successful load shows
        // both, so the slot stays empty unless an ad arrives.
        adHandle.setPageCallback(object : ResultCallback<String> {
            override fun back(t: String?) {
                DisplayUtils.makeGone(binding?.radiusFrameLayout, binding?.adContainer?.container)
            }
        })
        adHandle.setLoadCallback(object : ResultCallback<CAdData<*>> {
            override fun back(t: CAdData<*>?) {
                DisplayUtils.makeVisibleAll(binding?.radiusFrameLayout, binding?.adContainer?.container)
            }
        })
        adHandle.setCloseCallback(object : BackCallback { override fun back() {
            DisplayUtils.makeGone(binding?.radiusFrameLayout, binding?.adContainer?.container)
        } })
        adHandle.loadImageAdWithFlag()
        // Kept so onDestroyView can destroy it.
        this.adHandle = adHandle
    }

    /**
     * A visitor goes straight to login; a logged-in user first confirms through the overlay, then
     * is logged out, the session user is cleared, and login opens with re_login set to true.
     */
    private fun onLoginClick() {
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
        AppTracker.trackClick("", "")
    }

    /**
     * A null view or an unmatched id does nothing.
     */
    override fun onViewClick(view: View?) {
        when (view?.id) {
            R.id.footerText -> onLoginClick()
            R.id.tvMemory -> {
                if (App.isVisitor()) {
                    openActivity(LoginActivity::class.java)
                }
            }
            R.id.textView16_685 -> showFragment(FragmentInviteMoney5())
            R.id.wallet -> {
                navigateWithdrawCallback.callback("")
                AppTracker.trackClick("", "")
            }
            // The invite-code fragment gets a callback that does nothing, so its completion has no
            // effect here.
            R.id.textView7_67f -> showFragment(FillCodeFragment.createInstance(NoOpCallback))
            R.id.imageView4 -> {
                ClipboardUtil.copyToClipboard(App.getInviteCode())
                ToastUtils.showShort("已复制我的邀请码")
            }
            // The avatar opens login only when the user has no wxCode.
            R.id.radiusImageView_1f6 -> {
                if (!TextUtils.isEmpty(App.user?.wxCode)) {
                    return
                }
                openActivity(LoginActivity::class.java)
            }
            // The settings and unregister screens receive qqCode as it stands after the latest
            // account load.
            R.id.tvVersionDesc -> showFragment(SettingFragment.newInstance(qqCode))
            R.id.textView12 -> showFragment(FragmentUnregistered.newInstance(qqCode))
            R.id.textView5_696 -> showFragment(AboutFragment.createInstance())
            R.id.registerRadiusView -> clearCache()
            R.id.firstText -> checkAppUpdate()
            R.id.textView18_6a8 -> {
                // Agreement and privacy pages both open in WebFragment, with the hosted URL passed
                // under "linkUrl".
                val fullUrl = ShortUrlHelper.buildHostedShortUrl("Agreement.html")
                WebFragment().apply {
                    this.arguments = Bundle().apply {
                        this.putString("linkUrl", fullUrl)
                        this.putString("title", "")
                    }
                }.also { showFragment(it) }
                AppTracker.trackClick("", "")
            }
            R.id.tvAccount -> {
                val fullUrl = ShortUrlHelper.buildHostedShortUrl("Privacy.html")
                WebFragment().apply {
                    this.arguments = Bundle().apply {
                        this.putString("linkUrl", fullUrl)
                        this.putString("title", "")
                    }
                }.also { showFragment(it) }
                AppTracker.trackClick("", "")
            }
            R.id.textView10_68b -> OnlineServiceHelper.startChat(getHostActivity())
            R.id.textView15_681 -> {
                ClipboardUtil.copyToClipboard(qqCode)
                ToastUtils.showShort("官方QQ号已复制")
            }
            R.id.backImage -> close()
        }
    }

    private object NoOpCallback : BackCallback {
        override fun back() {}
    }

    /**
     * The ad is destroyed with the view and the reference is cleared, so a recreated view starts
     * with a fresh handle from loadFeedAd.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adHandle?.destroy()
        adHandle = null
    }

    @SuppressLint("DefaultLocale")
    override fun onInit() {
        val bindingNonNull = binding ?: return
        if (ChannelChecker.needCheck()) {
            bindingNonNull.radiusFrameLayout.visibility = View.GONE
            bindingNonNull.textView9.visibility = View.GONE
            bindingNonNull.textView7.visibility = View.GONE
        }
        AppTracker.trackPageView("")
        // Only ConstraintLayout params get the safe top inset as topMargin, which moves the back
        // button below the screen cutout area.
        activity?.let {
            bindingNonNull.toolbar.backImage.layoutParams =
                bindingNonNull.toolbar.backImage.layoutParams.let { params ->
                    if (params is ConstraintLayout.LayoutParams) {
                        params.apply {
                            val safeTopInset = AlienScreeUtils.getSafeTopInset(it)
                            topMargin = safeTopInset
                        }
                    } else {
                        null
                    }
                }
        }
        // This listener is attached before the saved value is restored, so restoring a value that
        // changes the state runs it and rewrites the pref and text color. switchCompat2 is
        // restored before its listener is attached, so restoring it never sends a voice event to
        // the game.
        bindingNonNull.switchCompat1.setOnCheckedChangeListener(PersonalizedRecommendListener(bindingNonNull))
        bindingNonNull.switchCompat1.isChecked =
            Pref.getBoolean("openPersonalizedRecommend", false)
        bindingNonNull.switchCompat2.isChecked = Pref.getBoolean("gameVoice", true)
        bindingNonNull.switchCompat2.setOnCheckedChangeListener(GameVoiceToggleListener(bindingNonNull, this))
        bindingNonNull.toolbar.titleText.text = ""
        bindingNonNull.toolbar.backImage.setOnClickListener(this)
        bindingNonNull.radiusImageView.setOnClickListener(this)
        bindingNonNull.textView6.setOnClickListener(this)
        bindingNonNull.imageView4.setOnClickListener(this)
        bindingNonNull.textView9.setOnClickListener(this)
        bindingNonNull.textView7.setOnClickListener(this)
        bindingNonNull.textView12.setOnClickListener(this)
        bindingNonNull.textView8.setOnClickListener(this)
        bindingNonNull.textView10.setOnClickListener(this)
        // The online-service entry is made visible only when the config enables it; otherwise it
        // keeps its layout visibility.
        if (VmConf.enableOnlineService()) bindingNonNull.textView10.visibility = View.VISIBLE
        bindingNonNull.textView16.setOnClickListener(this)
        bindingNonNull.textView2.setOnClickListener(this)
        bindingNonNull.textView18.setOnClickListener(this)
        bindingNonNull.textView1.setOnClickListener(this)
        bindingNonNull.textView13.setOnClickListener(this)
        bindingNonNull.textView4.setOnClickListener(this)
        bindingNonNull.textView17.setOnClickListener(this)
        bindingNonNull.textView11.text = ""
        // Outside the checked channel the nickname is tappable; inside it the ad frame is hidden
        // and a visitor name is shown instead.
        if (!ChannelChecker.needCheck()) {
            bindingNonNull.textView6.setOnClickListener(this)
        } else {
            bindingNonNull.radiusFrameLayout.visibility = View.GONE
            visitorName = Pref.getString("VISITOR", "")
            // The first run on this channel draws a number from 42300 to 42399 and formats it,
            // then stores the result under "VISITOR" so later launches reuse the same name.
            if (StringUtils.isEmpty(visitorName)) {
                visitorName =
                    String.format("", Random().nextInt(100) + 42300)
                Pref.edit().putString("VISITOR", visitorName).apply()
            }
            bindingNonNull.textView6.text = visitorName
        }
        // The ad loads only outside the checked channel, which matches the ad frame being hidden
        // there.
        if (!ChannelChecker.needCheck()) loadFeedAd()
    }

    override fun onResume() {
        super.onResume()
        // Account data reloads on every resume, so changes made on other screens show up when the
        // user returns.
        loadAccountInfo()
        updateLoginVisibility()
    }

    /**
     * Holds the fragment to reach its private gameVoiceCallback. Each change saves "gameVoice" and
     * forwards a GameVoice carrying the new state to the game.
     */
    private class GameVoiceToggleListener(
        private val binding: HomeProfileBinding,
        private val profile: HomeProfile
    ) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            binding.switchCompat2.setTextColor(if (isChecked) Color.parseColor("") else Color.parseColor(""))
            Pref.edit().putBoolean("gameVoice", isChecked).apply()
            profile.gameVoiceCallback.callback(GameVoice(isChecked))
        }
    }

    /**
     * Each change saves "openPersonalizedRecommend", which onInit reads to restore switchCompat1.
     */
    private class PersonalizedRecommendListener(private val binding: HomeProfileBinding) :
        CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            binding.switchCompat1.setTextColor(if (isChecked) Color.parseColor("") else Color.parseColor(""))
            Pref.edit().putBoolean("openPersonalizedRecommend", isChecked).apply()
        }
    }
}
