/*
 * Hot-start splash page that loads one splash ad and finishes itself when the ad shows or closes,
 * when loading fails, or when a timeout runs out. onInit finds the container, starts the ad load,
 * and launches a coroutine that closes the page after the configured splash timeout. A successful
 * load cancels that coroutine. A blocked channel or a missing splash ad setting finishes the page
 * at once.
 */
package com.velvoto.tyxy.controller.ad

import callback.ResultCallback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import androidx.lifecycle.lifecycleScope

import app.common.ChannelChecker

import com.android.base.controller.BaseActivity
import com.meltezo.adsdkgroup.model.splash.CAdSplashData
import com.velvoto.tyxy.R
import com.gardevio.VmConf

import ad.display.SplashAdController
import analytics.AppTracker
import app.ads.AdSdkManager
import app.ads.listener.AdStateListener
import toolkit.ToastUtils

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

/**
 * 热启动开屏页
 */
class SplashHotActivity : BaseActivity() {
    companion object {
        fun start(activity: Activity?) {
            activity?.startActivity(Intent(activity, SplashHotActivity::class.java))
        }
    }

    private var splashContainer: FrameLayout? = null

    private var launcher: Job? = null

    /**
     * Several callbacks can reach this method (ad show, ad close, error, timeout), so the
     * isDestroyed check skips finish once the activity is already destroyed.
     */
    private fun close() {
        if (!isDestroyed) finish()
    }

    private fun showSplashAd() {
        if (ChannelChecker.isBlocked()) {
            finish()
            return
        }
        if (VmConf.adConf?.splash == null) {
            ToastUtils.show("")
            finish()
            return
        }
        AdSdkManager
            .initIfNotReady(false)
        // The splash setting is converted with toInt and passed to the controller together with
        // the page name, 0 and the container.
        VmConf.adConf?.splash?.let { splash ->
            val adController = SplashAdController
                .create(
                    this@SplashHotActivity,
                    getPageName(),
                    0,
                    splashContainer,
                    splash.toInt(),
                    object : AdStateListener {
                        override fun onAdShow() {
                            // The page finishes as soon as the ad is shown, not only when it is
                            // closed.
                            close()
                        }

                        override fun onAdClose() {
                            close()
                        }
                    }
                )
            adController.setLoadCallback(object : ResultCallback<CAdSplashData<*>> {
                override fun back(value: CAdSplashData<*>?) {
                    // After a load succeeds, the timeout no longer closes the page; only the
                    // listener and error callbacks do.
                    launcher?.cancel()
                    AppTracker.trackPageView("热启动开屏广告")
                }
            })
            adController.setErrorCallback(object : ResultCallback<String> {
                override fun back(value: String?) {
                    close()
                }
            })
            adController.loadSplash()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onInit()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 参数初始化
     */
    override fun onInit() {
        super.onInit()

        splashContainer = findViewById(R.id.splashContainer)
        showSplashAd()
        // The timer starts after showSplashAd returns, and lifecycleScope cancels it if the
        // activity is destroyed first.
        launcher = lifecycleScope.launch {
            delay(VmConf.rememberedNN().splashAdTimeOut)
            close()
        }
        AppTracker.trackPageView(getPageName())
    }

    fun getPageName(): String {
        return "hotSplash"
    }

    override fun viewId(): Int {
        return com.kwad.sdk.R.id.root
    }

    override fun layoutId(): Int {
        return R.layout.ac_splash
    }
}
