/*
 * Routes named requests from the game bridge to native actions: opening in-app pages, showing ads,
 * reporting analytics, sharing, vibrating, clearing cache and logging out. onHandle carries out a
 * request asynchronously by posting it to the UI thread, while onHandleImmediately answers at once
 * with a JSON string built from signing, device, user or black-box data. Results go back to the
 * caller through the CallbackFunction, either as a plain success or failure or as a ResultCall.
 * Its only stored data comes from shared singletons such as App, VmConf and the API objects.
 */
package org.cocos2dx.javascript.bridge

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import analytics.AppTracker
import ad.display.RewardVideoAd
import app.ads.listener.AdVideoCompleteListener
import app.api.AdVideoApi
import app.api.UserApi
import app.common.CacheUtil
import app.common.ChannelChecker
import app.common.CommonParams
import app.common.EventPoster
import app.common.ShareHelper
import app.common.ShortUrlHelper
import app.toolkit.ClipboardUtil
import app.toolkit.JsonUtil
import toolkit.ToastUtils
import risk.BlackBoxUtil
import session.UserSessionHelper
import com.mivono.common.ClickUtils
import com.mivono.extension.view.dpToPx
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.game.activity.LoginActivity
import com.velvoto.tyxy.game.fragment.AboutFragment
import com.velvoto.tyxy.game.fragment.FragmentInviteMoney5
import com.velvoto.tyxy.game.fragment.FragmentUnregistered
import com.velvoto.tyxy.game.fragment.HomeProfile
import com.velvoto.tyxy.game.fragment.active.FragmentActive
import com.velvoto.tyxy.game.fragment.active.FragmentSign
import com.velvoto.tyxy.game.fragment.active.OverlayYesterdayData
import com.velvoto.tyxy.game.fragment.web.WebFragment
import com.velvoto.tyxy.game.helper.OnlineServiceHelper
import com.velvoto.tyxy.game.model.AdReward
import com.velvoto.tyxy.game.model.ResultCall
import com.gardevio.VmCheckVersion
import com.gardevio.VmConf
import app.analytics.Telemetry
import app.analytics.SignUtil
import network.BaseObserver
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge.CallbackFunction
import error.ApiError

object EventHandler {
    /**
     * Declares these exceptions so that Java callers see them; most parameters are read through
     * toString() with defaults, so absent keys rarely fail.
     */
    @Throws(NullPointerException::class, NumberFormatException::class, ClassCastException::class)
    internal fun onHandleInner(app: AppActivity, function: String, params: Map<String, Any>?, callback: CallbackFunction?) {
        // 防抖
        if (function.startsWith("navigate") && ClickUtils.isFastClick()) {
            return
        }

        val handleResult = { resultCode: Int ->
            if (0 == resultCode) {
                callback?.callSuccess()
            } else {
                callback?.callFail()
            }
        }

        // An unknown function name matches no branch, so nothing happens and the callback is never
        // invoked.
        when (function) {
            // 检查更新
            "checkUpdate" -> checkVersion(app)
            // 内嵌导航 > 内嵌页面
            // 每日打卡
            "navigatePunch" -> app.open(FragmentSign())
            // 个人中心
            "navigateProfile" -> app.open(HomeProfile())
            // 活动福利
            "navigateActiveWelfare" -> app.open(FragmentActive())
            // 昨日数据
            "navigateYesterdayWithdraw" -> app.open(OverlayYesterdayData())
            // 邀请明细
            "navigateInviteMoney" -> app.open(FragmentInviteMoney5())
            // 提现
            "navigateWithdraw" -> {
                // Missing values default to 0, so the URL carries "0"; any other value is sent as
                // its toString() form.
                val isToFiveHundred = (params?.get("isToFiveHundred") ?: 0).toString()
                val onlineTime = (params?.get("onlineTime") ?: 0).toString()

                val ub = ShortUrlHelper.buildShortUrl("mall.html")
                ub.putParam("isToFiveHundred", isToFiveHundred)
                ub.putParam("onlineTime", onlineTime)
                val url = ub.url

                // The withdraw page opens only when ChannelChecker.needCheck() returns false;
                // otherwise the call ends silently without a callback.
                if (!ChannelChecker.needCheck()) {
                    app.open(WebFragment().apply {
                        arguments = Bundle().apply {
                            putString("title", "提现")
                            putString("linkUrl", url)
                        }
                    })
                }
            }
            // 游戏排行
            "navigateRank" -> { }
            // 抽奖
            "navigateLottery" -> { }
            // 返回原生隐私政策
            "navigatePrivacy" -> {
                val url = ShortUrlHelper.buildHostedShortUrl("Privacy.html")

                app.open(WebFragment().apply {
                    arguments = Bundle().apply {
                        putString("title", "隐私政策")
                        putString("linkUrl", url)
                    }
                })
            }
            // 返回原生用户协议
            "navigateAgreement" -> {
                val url = ShortUrlHelper.buildHostedShortUrl("Agreement.html")

                app.open(WebFragment().apply {
                    arguments = Bundle().apply {
                        putString("title", "用户协议")
                        putString("linkUrl", url)
                    }
                })
            }
            // 客服中心
            "navigateOnlineService" -> {
                OnlineServiceHelper.startChat(app)
            }
            // 跳转到关于我们
            "navigateAbout" -> app.open(AboutFragment())

            // 关闭游戏内的加载等待，不做处理
            "hideLoading" -> { }

            // 登录过期
            "tokenExpired" -> EventPoster.postEvent("TOKEN_EXPIRED")

            // 接收分享给朋友的请求
            "callNativeShare" -> {
                ShareHelper.requestShareUrl(app, "wechat")
                // Success is reported as soon as requestShareUrl returns, whatever the later
                // outcome of the share.
                callback?.callSuccess()
            }

            // 接收分享到微信朋友圈的请求
            "callNativeShareMoments" -> {
                ShareHelper.requestShareUrl(app, "moment")
                callback?.callSuccess()
            }

            // 打开插屏广告
            "alertInsertAd" -> app.showInsertAd(false)
            // 立即打开插屏广告
            "alertInsertAdNow" -> app.showInsertAd(true)

            // 显示静态广告
            "alertStaticAd" -> {
                val origin = (params?.get("origin") ?: "").toString()
                // Going through a string accepts Int, Double or String input: 0.5 becomes "0.5"
                // and then 0.5f, while "abc" falls back to 0f.
                val offsetRate = (params?.get("offsetRate") ?: 0f).toString().toFloatOrNull() ?: 0f

                // The ad area is fixed at 337 by 252 dp and converted to pixels for this device.
                app.showStaticAd(337f.dpToPx().toInt(), 252f.dpToPx().toInt(), origin, offsetRate)
            }
            "closeStaticAd" -> app.closeStaticAd()

            // 激励视频广告
            "callNativeVideo", "callNativeVideoWithEcpm" -> {
                // Unlike other branches, a missing key turns into the literal text "null" here,
                // because toString() on a null Any? yields "null".
                val origin = params?.get("origin").toString()
                val position = params?.get("position").toString()

                val toast = (params?.get("toast") ?: "观看完视频可获得奖励…").toString()

                // The reward video runs only when both the ad config and its rewardVideo entry
                // exist; otherwise nothing is shown and the callback is never called.
                val adConf = VmConf.adConf
                if (adConf != null) {
                    val rewardVideo = adConf.rewardVideo
                    if (rewardVideo != null) {
                        val rewardAd = RewardVideoAd.create(app, origin, 0, object : AdVideoCompleteListener {
                            override fun videoComplete(adEcpm: Int) {
                                // Once the video completes, the reward is requested with the ad's
                                // eCPM and position; the callback then receives "success" with the
                                // reward and eCPM, or "fail" with value 0.
                                AdVideoApi.getVideoAdReward(adEcpm, position)
                                    .subscribe(object: BaseObserver<AdReward>() {
                                        override fun onFailure(error: ApiError?) {
                                            super.onFailure(error)

                                            callback?.callback(ResultCall("fail", value = 0))
                                        }

                                        override fun onSuccess(vm: AdReward) {
                                            callback?.callback(ResultCall("success", vm.reward, adEcpm))
                                        }
                                    })
                            }
                        }, rewardVideo, toast)
                        // The load callback gets the same origin, position, bridge callback and
                        // toast, and it is attached before show() is called.
                        rewardAd.withLoadCallback(FailCallback(app, origin, position, callback, toast))
                        rewardAd.show()
                    }
                }
            }
            // 点击事件上报
            "hitClick" -> {
                // Missing keys reach the tracker as the text "null" rather than as empty strings.
                val elementPage = params?.get("elementPage").toString()
                val elementName = params?.get("elementName").toString()

                AppTracker.trackClick(elementPage, elementName)
            }
            "hitPage" -> {
                val pageName = params?.get("pageName").toString()

                AppTracker.trackPageView(pageName)
            }
            // 提现上报
            "withdrawReport" -> {
                Telemetry.report2("withdrawal", 2)
            }

            // 手机振动
            "startVibrate" -> startVibrate()

            // 清空游戏缓存
            "clearCache" -> clearCache()
            // 复制官方QQ号到剪贴板
            "copyQQToClipboard" -> {
                // A missing qq value copies an empty string, and the confirmation toast is still
                // shown.
                val qq = (params?.get("qq") ?: "").toString()
                ClipboardUtil.copyToClipboard(qq)
                ToastUtils.showShort("官方QQ号已复制")
            }

            // 退出登录
            "logout" -> logout(app)
            // 用户未注册
            "navigateUnregistered" -> {
                // The safe call keeps a missing qqGroup as a real null instead of the text "null".
                val qqGroup: String? = params?.get("qqGroup")?.toString()

                app.open(FragmentUnregistered.newInstance(qqGroup))
            }
        }
    }

    /**
     * A null activity makes this a no-op; otherwise the request is posted to the UI thread and
     * this method returns right away.
     */
    fun onHandle(app: AppActivity? = null, function: String, params: Map<String, Any>?, callback: CallbackFunction?) {
        app?.apply {
            app.runOnUiThread(AsyncHandleTask(app, function, params, callback))
        }
    }

    /**
     * Runs on the caller's thread and returns the answer directly; an unrecognised name returns an
     * empty string.
     */
    fun onHandleImmediately(app: AppActivity? = null, function: String, params: Map<String, Any>?): String {
        when (function) {
            // 网页求Sign
            "getSign" -> {
                // The value must parse as an integer, so "12" gives 12, "1.5" throws
                // NumberFormatException, and a missing key gives 0.
                val coin = params?.get("value")?.toString()?.toInt() ?: 0
                val nonce = params?.get("reward")?.toString() ?: "0"

                return "{\"sign\":\"${SignUtil.generateToken(coin, nonce)}\"}"
            }

            // 网页求设备信息
            "listDeviceInfo" -> {
                val commonParams = CommonParams()
                commonParams.addAllCommon()

                return JsonUtil.toJson(commonParams.toMap())
            }

            // 网页求UserInfo
            "listUserInfo" -> {
                // When no user is logged in, both fields hold the text "null", because
                // interpolating a null gives "null".
                return "{\"nickname\":\"${App.user?.nickName}\",\"avatar\":\"${App.user?.photoUrl}\"}";
            }

            // 网页求黑匣子数据
            "getBlackBox" -> {
                return "{\"blackBox\":\"${BlackBoxUtil.getBlackBox(App.context())}\"}"
            }
        }

        return ""
    }

    /** 检查更新：有新版本时弹出升级浮层 */
    private fun checkVersion(app: AppActivity) {
        UserApi.getVersionCheck().subscribe(object : BaseObserver<VmCheckVersion?>() {
            override fun onSuccess(value: VmCheckVersion?) {
                // A null result or force equal to -1 counts as already current; any other force
                // value hands off to renderUpgrade.
                if (value == null || value.force == -1) {
                    ToastUtils.showShort("已经是最新版本！")
                } else {
                    value.renderUpgrade(app)
                }
            }
        })
    }

    private fun startVibrate() {
        (App.context().getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.vibrate(100)
    }

    /** 清空游戏缓存：H5 资源和下载的安装包 */
    private fun clearCache() {
        CacheUtil.clearCacheDir()
        CacheUtil.clearDefaultCache()
    }

    /** 退出登录，回到登录页重新登录 */
    internal fun logout(app: AppActivity) {
        // Session state is cleared before the login screen opens with RE_LOGIN set; finishing this
        // activity afterwards stops back navigation from returning to the logged-out game.
        App.logout()
        UserSessionHelper.setUser(null)
        app.open(LoginActivity::class.java, Bundle().apply { putBoolean(LoginActivity.RE_LOGIN, true) })
        app.finish()
    }
}
