/*
 * Runs the login screen: the user must tick an agreement checkbox, and then either enters the game
 * directly or first signs in through WeChat. For WeChat sign-in, the activity registers with
 * WXEntryActivity in onInit and removes itself in onDestroy. requestLogin sends the auth request,
 * and onResp receives the result. startWxLogin waits briefly for a channel value, then
 * fetchAccessKey trades the code for an access key. After that, loadConfig leads to
 * verifyAndEnter, which may bind a clipboard invitation code before navigateToMain opens the next
 * screen and finishes this one. The loggingIn and onBindWx flags stop duplicate requests while one
 * is in flight.
 */
package com.velvoto.tyxy.game.activity

import util.StringUtils
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import b3.ChannelState
import app.common.ChannelChecker
import app.common.EventPoster
import com.velvoto.tyxy.game.helper.LocationHelper
import app.common.ShortUrlHelper
import app.common.TimerHelper
import com.mivono.adapt.AutoSize
import com.mivono.base.ui.ViewBindActivity
import com.mivono.common.AlienScreeUtils
import com.velvoto.tyxy.R
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.databinding.FragmentLoginBinding
import com.velvoto.tyxy.game.fragment.web.WebFragment
import com.velvoto.tyxy.game.helper.AdHelper
import com.velvoto.tyxy.game.helper.Helper
import com.velvoto.tyxy.game.helper.PermissionsHelper
import com.velvoto.tyxy.game.market.MarketActivity
import com.gardevio.ErrorLog
import com.gardevio.VmAccessKey
import com.gardevio.VmConf
import com.gardevio.VmResultBoolean
import com.gardevio.VmUserInfo
import com.velvoto.tyxy.wxapi.WXEntryActivity
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import analytics.AppTracker
import network.BaseObserver
import app.api.ConfigApi
import app.api.CooperationApi
import app.api.RemoteRepository
import app.analytics.Telemetry
import app.ads.AdSdkManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.cocos2dx.javascript.AppActivity
import app.info.ChannelType
import s4.WxLoginHelper
import app.toolkit.ApkInstaller
import app.toolkit.ClipboardUtil
import toolkit.ToastUtils
import error.ApiError

class LoginActivity : ViewBindActivity<FragmentLoginBinding>(), IWXAPIEventHandler {
    /**
     * Set by startWxLogin and cleared only when fetchAccessKey gets a success or failure, so a
     * second code exchange cannot start meanwhile.
     */
    private var onBindWx = false
    /**
     * Set by tryRequestLogin; cleared by onResp, by the 10-second timeout in requestLogin, or at
     * once when WeChat is not installed.
     */
    private var loggingIn = false
    /**
     * Becomes true only after loadConfig succeeds.
     */
    private var isLoadedConfig = false
    /**
     * Read from the intent bundle in onInit; it decides whether a missing access key triggers
     * register and whether loadUserInfo posts a switch-account event.
     */
    private var reLogin = false
    /**
     * Kept in a field so that onTick can cancel its own timer once the channel appears.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the density is adapted ahead of anything the base class
        // does there.
        AutoSize.adaptDensity(this, App.instance)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with WXEntryActivity.add in onInit.
        WXEntryActivity.remove(this)
    }

    override fun bindingLayout(inflater: LayoutInflater): FragmentLoginBinding {
        return FragmentLoginBinding.inflate(inflater)
    }

    override fun getContainerId(): Int {
        return R.id.loading_view
    }

    companion object {
        const val RE_LOGIN = "re_login"
    }

    override fun onInit() {
        // If the bundle or the key is missing, reLogin stays false.
        val bundle = intent.getBundleExtra(keyOfBundle)
        reLogin = bundle?.getBoolean(RE_LOGIN) ?: false
        binding?.run {
            // Moves thirdLabel below the screen's safe top inset.
            val params = thirdLabel.layoutParams as? ConstraintLayout.LayoutParams
            params?.topMargin = AlienScreeUtils.getSafeTopInset(this@LoginActivity)
            thirdLabel.layoutParams = params

            sixthImage.setOnClickListener(this@LoginActivity)
            titleText.setOnClickListener(this@LoginActivity)
            firstLabel.setOnClickListener(this@LoginActivity)
            thirdLabel.setOnClickListener(this@LoginActivity)
            // When a channel check is needed, thirdLabel is shown, the agreement box is cleared,
            // the WeChat icon is shown as disabled and the decorative images are hidden; otherwise
            // the WeChat helper is created and the full login art is shown.
            val needCheck = ChannelChecker.needCheck()
            if (needCheck) {
                thirdLabel.visibility = View.VISIBLE
                if (needCheck) {
                    agreeCheckBox.isChecked = false
                    firstImage.setImageResource(R.mipmap.app_bg_full)
                    sixthImage.setImageResource(R.mipmap.ic_wechat_disable)
                    secondImage.visibility = View.INVISIBLE
                    thirdImage.visibility = View.GONE
                    fourthImage.visibility = View.INVISIBLE
                } else {
                    firstImage.setImageResource(R.mipmap.app_bg)
                    sixthImage.setImageResource(R.mipmap.ic_wechat_able)
                    secondImage.visibility = View.VISIBLE
                    fourthImage.visibility = View.VISIBLE
                }
            } else {
                WxLoginHelper.instance()
                firstImage.setImageResource(R.mipmap.app_bg)
                sixthImage.setImageResource(R.mipmap.ic_wechat_able)
                secondImage.visibility = View.VISIBLE
                fourthImage.visibility = View.VISIBLE
                thirdLabel.visibility = View.INVISIBLE
            }

            // A user who already agreed but is on a new install must tick the box again.
            if (App.isAgreed() && App.isNewInstall()) {
                agreeCheckBox.isChecked = false
            }

            // The box is also cleared when a remembered agreement entry matches the current
            // channel and compareVersion against "1.1.8" does not return -1; a null list skips
            // this check.
            val marketReviewUrls = VmConf.rememberedNN().agreements
            if (marketReviewUrls != null) {
                val vm = marketReviewUrls.firstOrNull {
                    it.channel == ChannelType.channel && Helper.compareVersion(
                        "1.1.8",
                        it.version
                    ) != -1
                }
                if (vm != null) {
                    agreeCheckBox.isChecked = false
                }
            }
        }

        WXEntryActivity.add(this)

        // On re-login with no user or an empty access key, a fresh key is requested through
        // register.
        if (reLogin) {
            val cur = App.currentUser
            if (StringUtils.isEmpty(cur?.accessKey)) {
                fetchRegisterKey()
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent is stored first so that onInit reads the new bundle and not the old one.
        setIntent(intent)
        onInit()
    }

    override fun click(v: View?) {
        // A null view is ignored.
        val id = v?.id ?: return
        // tips_image never uses WeChat: after the agreement check it goes straight to
        // verifyAndEnter.
        if (id == R.id.tips_image) {
            tryLogin()
        } else if (id == R.id.tips_down_image) {
            // tips_down_image starts WeChat login only when no channel check is needed; otherwise
            // it behaves like tips_image.
            if (ChannelChecker.needCheck()) {
                tryLogin()
            } else {
                tryRequestLogin()
            }
        } else if (id == R.id.first_label) {// 服务协议
            // Each agreement page opens in a WebFragment whose link is built by ShortUrlHelper
            // from the page file name.
            val webFragment = WebFragment()
            val args = Bundle()
            args.putString("linkUrl", ShortUrlHelper.buildHostedShortUrl("Agreement.html"))
            args.putString("title", "")
            webFragment.setArguments(args)
            open(webFragment)
            AppTracker.trackClick("", "")
        } else if (id == R.id.second_label) {// 隐私协议
            val webFragment = WebFragment()
            val args = Bundle()
            args.putString("linkUrl", ShortUrlHelper.buildHostedShortUrl("Privacy.html"))
            args.putString("title", "")
            webFragment.setArguments(args)
            open(webFragment)
            AppTracker.trackClick("", "")
        }
    }

    private fun tryLogin() {
        // A null binding counts as unchecked, so the toast is shown.
        val isChecked = binding?.agreeCheckBox?.isChecked == true
        if (isChecked) {
            verifyAndEnter()
            AppTracker.trackClick("", "")
        } else {
            ToastUtils.showShort("请阅读并勾选同意《隐私协议》和《用户协议》")
        }
    }

    private fun tryRequestLogin() {
        val isChecked = binding?.agreeCheckBox?.isChecked == true
        if (isChecked) {
            // A tap while loggingIn is true does nothing, so only one auth request runs at a time.
            if (!loggingIn) {
                loggingIn = true
                requestLogin()
                AppTracker.trackClick("", "")
            }
        } else {
            ToastUtils.showShort("请阅读并勾选同意《隐私协议》和《用户协议》")
        }
    }

    /**
     * Uses lifecycleScope, so the pending finish is dropped if the activity is destroyed first.
     */
    private fun finishAfterDelay(delayMillis: Long = 300L) {
        lifecycleScope.launch {
            delay(delayMillis)
            finish()
        }
    }

    private fun runAfterDelay(delayMillis: Long, action: () -> Unit) {
        lifecycleScope.launch {
            delay(delayMillis)
            action()
        }
    }

    private fun navigateToMain() {
        // Market channels go to MarketActivity and all others go to AppActivity; this activity
        // then finishes after the default 300 ms.
        if (ChannelChecker.isMarketChannel()) {
            open(MarketActivity::class.java, null)
        } else {
            if ("major" == "oppo") {
                PermissionsHelper.initWithAgreePrivacy()
            }
            open(AppActivity::class.java, null)
        }
        finishAfterDelay()
    }

    private fun checkUserInfo() {
        // Skipped entirely under a channel check. Whatever the result of the location upload,
        // loadUserInfo runs.
        if (ChannelChecker.needCheck()) {
            return
        }
        RemoteRepository.instance.uploadLocation(LocationHelper.getLat(), LocationHelper.getLon()).subscribe(object : BaseObserver<VmResultBoolean>() {
            override fun onFailure(e: ApiError?) {
                loadUserInfo()
            }

            override fun onSuccess(vrb: VmResultBoolean) {
                loadUserInfo()
            }
        })
    }

    private fun verifyAndEnter() {
        // If the clipboard holds an invitation code, it is bound first; otherwise the app
        // navigates at once.
        if ("major" != "oppo" && ClipboardUtil.findInvitationCode() != null) {
            verifyToken(ClipboardUtil.findInvitationCode())
        } else {
            navigateToMain()
        }
    }

    private fun verifyToken(token: String?) {
        // Navigation happens on both outcomes; a failure is only reported to the crash report.
        CooperationApi.bindMaster(token).subscribe(object : BaseObserver<String>(disposable) {
            override fun onSuccess(vmResult: String) {
                navigateToMain()
            }

            override fun onFailure(e: ApiError?) {
                CrashReport.postCatchedException(RuntimeException("${e?.message}"))
                navigateToMain()
            }
        })
    }

    private fun requestLogin() {
        // The loading view stays up while WeChat handles the auth; the 10 s timer clears only the
        // lock.
        if (ApkInstaller.isWxInstalled()) {
            binding?.loadingView?.loadingContent?.show()
            WxLoginHelper.instance().sendAuth()
            // release the login lock if no response arrives in time
            runAfterDelay(10 * 1000L) {
                if (loggingIn) {
                    loggingIn = false
                }
            }
        } else {
            ToastUtils.showShort("")
            loggingIn = false
        }
    }

    override fun onReq(baseReq: BaseReq?) {
    }

    override fun onResp(baseResp: BaseResp?) {
        // Any response releases the lock; responses that are not SendAuth.Resp are otherwise
        // ignored.
        loggingIn = false
        if (baseResp is SendAuth.Resp) {
            when (baseResp.errCode) {
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    binding?.loadingView?.loadingContent?.hide()
                    ToastUtils.showShort("")
                }

                BaseResp.ErrCode.ERR_OK -> {
                    // The code is used only when the returned state equals the one WxLoginHelper
                    // sent.
                    if (WxLoginHelper.state == baseResp.state) {
                        startWxLogin(baseResp.code)
                    }
                }

                else -> {
                    // Any other error code hides the loading view and uploads the response code
                    // under the "wxLogin" topic.
                    binding?.loadingView?.loadingContent?.hide()
                    ToastUtils.showShort("")
                    ErrorLog.uploadTopicUser("wxLogin", baseResp.code)
                }
            }
        }
    }

    private fun startWxLogin(code: String) {
        // A second code delivered while an exchange is running is dropped.
        if (onBindWx) {
            return
        }
        onBindWx = true
        binding?.loadingView?.loadingContent?.show()

        // wait up to 3 seconds for the channel before logging in
        if (StringUtils.isEmpty(ChannelState.channel)) {
            // The first onTick fires at start and then every 500 ms until 3000 ms. For example, if
            // the channel arrives at 1.2 s, the 1.5 s tick exchanges the code and cancels the
            // timer, so onFinish never runs; if no channel arrives, onFinish sets "default" and
            // exchanges the code once.
            countDownTimer = object : CountDownTimer(3000, 500) {
                override fun onTick(millisUntilFinished: Long) {
                    if (StringUtils.isNotEmpty(ChannelState.channel)) {
                        fetchAccessKey(code)
                        TimerHelper.cancelTimer(countDownTimer)
                    }
                }

                override fun onFinish() {
                    if (StringUtils.isEmpty(ChannelState.channel)) {
                        ChannelState.channel = "default"
                    }
                    fetchAccessKey(code)
                }
            }.start()
        } else {
            fetchAccessKey(code)
        }
    }

    // wx_login
    private fun fetchAccessKey(code: String) {
        RemoteRepository.instance.bindOrLoginByWechat(code).subscribe(object : BaseObserver<VmAccessKey>(disposable) {
            // On success, the code and key are stored on the current user (nothing is stored if
            // there is no user). Then loadConfig, which ends in verifyAndEnter, and checkUserInfo
            // both start without waiting on each other.
            override fun onSuccess(vm: VmAccessKey) {
                binding?.loadingView?.loadingContent?.hide()
                onBindWx = false
                AdHelper.setNewUser(true)
                Telemetry.report2("register", 3)
                val user = App.currentUser
                user?.withWxCode(code)?.withAccessKey(vm.accessKey)?.rememberSelf()
                AdSdkManager.updateUserProperty()

                AppTracker.trackStartup()
                AppTracker.trackElementClick("", "")

                loadConfig()
                checkUserInfo()
            }

            override fun onFailure(e: ApiError?) {
                binding?.loadingView?.loadingContent?.hide()
                // The guard is cleared so the user can try WeChat again.
                onBindWx = false
                super.onFailure(e)
                ErrorLog.uploadTopicUser("fragment_login", e?.displayMessage)
            }
        })
    }

    fun loadUserInfo() {
        // Captured before the request so that a change in the restricted flag can be detected
        // afterwards.
        val wasRestricted = App.wasRestricted()
        RemoteRepository.instance.userInfo.subscribe(object : BaseObserver<VmUserInfo>() {
            override fun onSuccess(vm: VmUserInfo) {
                // Keeps the existing access key and replaces the profile fields from the server.
                App.currentUser?.updateFromLogin(
                    App.currentUser?.accessKey,
                    vm.mobile,
                    vm.photoUrl,
                    vm.nickName,
                    vm.createTime,
                    vm.isRestricted
                )
                if (reLogin) {
                    EventPoster.postSwitchAccount()
                }
                // The restrict-change event fires only when the flag differs from its value before
                // the request.
                if (wasRestricted != vm.isRestricted) {
                    EventPoster.postRestrictChange()
                }
            }
        })
    }

    private fun fetchRegisterKey() { // register
        RemoteRepository.instance.register().subscribe(object : BaseObserver<VmAccessKey>(disposable) {
            override fun onSuccess(vm: VmAccessKey) {
                // Only the access key is updated; nothing navigates here.
                App.currentUser?.withAccessKey(vm.accessKey)?.rememberSelf()
            }

            override fun onFailure(e: ApiError?) {
                super.onFailure(e)
                ErrorLog.uploadTopicUser("register", e?.displayMessage)
            }
        })
    }

    // config
    private fun loadConfig() {
        ConfigApi.getConfig().subscribe(object : BaseObserver<VmConf?>() {
            override fun onSuccess(vm: VmConf?) {
                // A null config is not remembered, but entry still goes ahead.
                vm?.remember()
                isLoadedConfig = true
                verifyAndEnter()
            }

            override fun onFailure(e: ApiError?) {
                super.onFailure(e)
                // On failure, market review is turned off in the remembered config and entry still
                // goes ahead, so config errors never block login.
                VmConf.rememberedNN().marketReview = false
                verifyAndEnter()
            }
        })
    }

    /**
     * The empty body does not call super, so the back key is swallowed on this screen.
     */
    override fun onBackPressed() {}
}
