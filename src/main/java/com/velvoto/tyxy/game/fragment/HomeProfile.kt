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
import app.base.RoundedCornersTransform
import app.base.TaskRunner
import app.download.DownloadManager
import error.ApiError
import app.session.UserSessionHelper
import app.toolkit.BaseTask
import app.toolkit.ClipboardUtils
import app.toolkit.DisplayUtils
import app.toolkit.ThreadUtils
import app.toolkit.ToastUtils
import app.util.BackCallback
import app.util.ResultCallback
import app.util.StringUtils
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

class HomeProfile : AdaptBaseFragment<HomeProfileBinding>(), View.OnClickListener {
    private lateinit var navigateWithdrawCallback: CallbackFunction
    private lateinit var gameVoiceCallback: CallbackFunction
    private var adHandle: AdImageController? = null
    private var visitorName: String? = null
    private var qqCode: String? = ""

    init {
        navigateWithdrawCallback = CallbackFunction("navigateWithdraw")
        gameVoiceCallback = CallbackFunction("gameVoiceToggle")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeProfileBinding {
        return HomeProfileBinding.inflate(inflater, container, false)
    }

    private fun updateLoginVisibility() {
        if (App.isLoggedIn()) {
            binding?.tvLogout?.visibility = View.GONE
            binding?.tvUnregister?.visibility = View.GONE
        } else {
            binding?.tvLogout?.visibility = View.VISIBLE
            binding?.tvUnregister?.visibility = View.VISIBLE
        }
    }

    // Check app update
    private fun checkAppUpdate() {
        UserApi.getVersionCheck().subscribe(object : BaseObserver<VmCheckVersion>(disposable) {
            override fun onSuccess(vmCheckVersion: VmCheckVersion) {
                if (vmCheckVersion.force == -1) {
                    ToastUtils.showShort("已经是最新版本！")
                } else {
                    vmCheckVersion.renderUpgradeOverlay(activity)
                }
            }
        })
    }

    private fun clearCache() {
        TaskRunner.getInstance().clearTasks()
        ThreadUtils.executeTask(ClearCacheTask())
        CacheUtil.clearCacheDir()
        CacheUtil.clearDefaultCache()
        ToastUtils.showShort("")
        AppTracker.trackClick("", "")
    }

    class ClearCacheTask : BaseTask() {
        override fun execute() {
            TaskRunner.getInstance()
                .removePath(Environment.getExternalStorageDirectory().toString() + File.separator + DownloadManager.DOWNLOAD_DIR, false)
        }
    }

    private fun loadAccountInfo() {
        UserApi.getAccountInfo().subscribe(object : BaseObserver<VmAccountInfo>(disposable) {
            @SuppressLint("DefaultLocale")
            override fun onSuccess(vm: VmAccountInfo) {
                val bindingNonNull = binding ?: return
                val dialog = bindingNonNull.pbLoading
                dialog.visibility = View.GONE
                if (vm.userData != null && vm.userData!!.showInvite) {
                    bindingNonNull.tvFillCode.visibility = View.VISIBLE
                } else {
                    bindingNonNull.tvFillCode.visibility = View.GONE
                }
                qqCode = if (vm.userData != null) vm.userData!!.qqCode else null
                bindingNonNull.tvQqCode.text = "$qqCode"
                val user = App.user
                if (user != null) {
                    user.withPhotoUrl(if ((vm.userData != null)) vm.userData!!.photoUrl else null)
                    if (user != null) {
                        user.showInviteCode(bindingNonNull.tvInviteCode)
                    }
                    if (user != null) {
                        val nickName = if (ChannelChecker.needCheck()) {
                            if (App.isLoggedIn()) {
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
                            user.showNickName(bindingNonNull.tvNickName)
                        }
                    }
                }
                if (vm.userData != null && vm.userData!!.photoUrl != null) {
                    val requestBuilder =
                        ImageLoader.buildPlaceholderRequest(this@HomeProfile, vm.userData!!.photoUrl!!)
                    requestBuilder?.apply(RequestOptions().transform(RoundedCornersTransform(30)).dontAnimate())
                        ?.into(bindingNonNull.ivAvatar)
                }
                updateLoginVisibility()
            }

            override fun onFailure(e: ApiError?) {
                super.onFailure(e)
                updateLoginVisibility()
            }
        })
    }

    private fun loadFeedAd() {
        val vmConf = VmConf.adConf ?: return
        val adPosId = vmConf.fixedImage?.toInt() ?: return
        val width = 355
        val height = (width * 0.703F).toInt()
        val adHandle = AdImageController.create(
            activity,
            "",
            0,
            binding?.adLayout?.nativeContainer,
            adPosId,
            width,
            height
        )
        adHandle.setPageCallback(object : ResultCallback<String?> {
            override fun back(t: String?) {
                DisplayUtils.makeGone(binding?.panelAd, binding?.adLayout?.nativeContainer)
            }
        })
        adHandle.setLoadCallback(object : ResultCallback<CAdData<*>?> {
            override fun back(t: CAdData<*>?) {
                DisplayUtils.makeVisibleAll(binding?.panelAd, binding?.adLayout?.nativeContainer)
            }
        })
        adHandle.setCloseCallback(object : BackCallback { override fun back() {
            DisplayUtils.makeGone(binding?.panelAd, binding?.adLayout?.nativeContainer)
        } })
        adHandle.loadImageAdWithFlag()
        this.adHandle = adHandle
    }

    private fun onLoginClick() {
        if (App.isLoggedIn()) {
            launchActivity(LoginActivity::class.java)
        } else {
            OverlayHelper.show(activity, object : BackCallback {
                override fun back() {
                    App.logout()
                    UserSessionHelper.clearSession(null)
                    val bundle = Bundle()
                    bundle.putBoolean("re_login", true)
                    openActivity(LoginActivity::class.java, bundle)
                }
            })
        }
        AppTracker.trackClick("", "")
    }

    override fun onViewClick(view: View?) {
        when (view?.id) {
            R.id.logout_area -> onLoginClick()
            R.id.user_name -> {
                if (App.isLoggedIn()) {
                    launchActivity(LoginActivity::class.java)
                }
            }
            R.id.invite_money -> showFragment(FragmentInviteMoney5())
            R.id.wallet -> {
                navigateWithdrawCallback.callback("")
                AppTracker.trackClick("", "")
            }
            R.id.gift_code -> showFragment(FillCodeFragment.newInstance(NoOpCallback))
            R.id.invite_code -> {
                ClipboardUtils.copy(App.getInviteCode())
                ToastUtils.showShort("已复制我的邀请码")
            }
            R.id.country -> {
                if (!TextUtils.isEmpty(App.user?.wxCode)) {
                    return
                }
                launchActivity(LoginActivity::class.java)
            }
            R.id.setting -> showFragment(SettingFragment.newInstance(qqCode))
            R.id.cancel_account -> showFragment(FragmentUnregistered.newInstance(qqCode))
            R.id.about_us -> showFragment(AboutFragment.newInstance())
            R.id.clean_cache -> clearCache()
            R.id.check_update -> checkAppUpdate()
            R.id.user_agreement -> {
                val fullUrl = ShortUrlHelper.instance.buildHostedShortUrl("Agreement.html")
                WebFragment().apply {
                    this.arguments = Bundle().apply {
                        this.putString("linkUrl", fullUrl)
                        this.putString("title", "")
                    }
                }.also { showFragment(it) }
                AppTracker.trackClick("", "")
            }
            R.id.privacy_statement -> {
                val fullUrl = ShortUrlHelper.instance.buildHostedShortUrl("Privacy.html")
                WebFragment().apply {
                    this.arguments = Bundle().apply {
                        this.putString("linkUrl", fullUrl)
                        this.putString("title", "")
                    }
                }.also { showFragment(it) }
                AppTracker.trackClick("", "")
            }
            R.id.customer_service -> OnlineServiceHelper.startChat(hostActivity)
            R.id.qq_code -> {
                ClipboardUtils.copy(qqCode)
                ToastUtils.showShort("官方QQ号已复制")
            }
            R.id.back_view -> close()
        }
    }

    private object NoOpCallback : BackCallback {
        override fun back() {}
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adHandle?.destroy()
        adHandle = null
    }

    @SuppressLint("DefaultLocale")
    override fun onInit() {
        val bindingNonNull = binding ?: return
        if (ChannelChecker.needCheck()) {
            bindingNonNull.panelAd.visibility = View.GONE
            bindingNonNull.tvInviteFriends.visibility = View.GONE
            bindingNonNull.tvFillCode.visibility = View.GONE
        }
        AppTracker.trackPageView("")
        activity?.let {
            bindingNonNull.toolbar.ivBack.layoutParams =
                bindingNonNull.toolbar.ivBack.layoutParams.let { params ->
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
        bindingNonNull.switchRecommend.setOnCheckedChangeListener(PersonalizedRecommendListener(bindingNonNull))
        bindingNonNull.switchRecommend.isChecked =
            Pref.e("openPersonalizedRecommend", false)
        bindingNonNull.switchVoicce.isChecked = Pref.e("gameVoice", true)
        bindingNonNull.switchVoicce.setOnCheckedChangeListener(GameVoiceToggleListener(bindingNonNull, this))
        bindingNonNull.toolbar.tvTitle.text = ""
        bindingNonNull.toolbar.ivBack.setOnClickListener(this)
        bindingNonNull.ivAvatar.setOnClickListener(this)
        bindingNonNull.tvNickName.setOnClickListener(this)
        bindingNonNull.ivCopyInviteCode.setOnClickListener(this)
        bindingNonNull.tvInviteFriends.setOnClickListener(this)
        bindingNonNull.tvFillCode.setOnClickListener(this)
        bindingNonNull.tvSetting.setOnClickListener(this)
        bindingNonNull.tvCopyQq.setOnClickListener(this)
        bindingNonNull.tvService.setOnClickListener(this)
        if (VmConf.enableOnlineService()) bindingNonNull.tvService.visibility = View.VISIBLE
        bindingNonNull.tvClearCache.setOnClickListener(this)
        bindingNonNull.tvCheckUpdate.setOnClickListener(this)
        bindingNonNull.tvAgreement.setOnClickListener(this)
        bindingNonNull.tvPrivacy.setOnClickListener(this)
        bindingNonNull.tvAbout.setOnClickListener(this)
        bindingNonNull.tvUnregister.setOnClickListener(this)
        bindingNonNull.tvLogout.setOnClickListener(this)
        bindingNonNull.tvVersion.text = ""
        if (!ChannelChecker.needCheck()) {
            bindingNonNull.tvNickName.setOnClickListener(this)
        } else {
            bindingNonNull.panelAd.visibility = View.GONE
            visitorName = Pref.d("VISITOR", "")
            if (StringUtils.isEmpty(visitorName)) {
                visitorName =
                    String.format("", Random().nextInt(100) + 42300)
                Pref.a().putString("VISITOR", visitorName).apply()
            }
            bindingNonNull.tvNickName.text = visitorName
        }
        if (!ChannelChecker.needCheck()) loadFeedAd()
    }

    override fun onResume() {
        super.onResume()
        loadAccountInfo()
        updateLoginVisibility()
    }

    private class GameVoiceToggleListener(
        private val binding: HomeProfileBinding,
        private val profile: HomeProfile
    ) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            binding.switchVoicce.setTextColor(if (isChecked) Color.parseColor("") else Color.parseColor(""))
            Pref.a().putBoolean("gameVoice", isChecked).apply()
            profile.gameVoiceCallback.callback(GameVoice(isChecked))
        }
    }

    private class PersonalizedRecommendListener(private val binding: HomeProfileBinding) :
        CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            binding.switchRecommend.setTextColor(if (isChecked) Color.parseColor("") else Color.parseColor(""))
            Pref.a().putBoolean("openPersonalizedRecommend", isChecked).apply()
        }
    }
}
