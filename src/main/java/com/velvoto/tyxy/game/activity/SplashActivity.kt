package com.velvoto.tyxy.game.activity

import android.view.LayoutInflater
import android.view.View
import ad.display.SplashAdController
import androidx.lifecycle.lifecycleScope
import app.ads.AdSdkManager
import app.ads.listener.AdStateListener
import app.common.ChannelChecker
import callback.ResultCallback
import com.gardevio.VmConf
import com.mivono.base.ui.ViewBindActivity
import com.velvoto.tyxy.R
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.controller.ad.SplashHotActivity
import com.velvoto.tyxy.databinding.FragmentSplashBinding
import com.velvoto.tyxy.game.helper.PermissionsHelper
import com.velvoto.tyxy.game.overlay.OverlayInstallAgreement
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.AppActivityObserver
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.StringUtils

/**
 * The launcher: shows the splash, asks for the agreement on the first run and for the permissions,
 * readies the ad SDK and shows the splash ad, then hands on to the game for a remembered user, or
 * to the login.
 */
class SplashActivity : ViewBindActivity<FragmentSplashBinding>() {

    override fun bindingLayout(inflater: LayoutInflater): FragmentSplashBinding = FragmentSplashBinding.inflate(inflater)

    override fun getContainerId(): Int = R.id.frameLayout

    override fun onInit() {
        if (App.isAgreed()) {
            askPermissions()
        } else {
            open(OverlayInstallAgreement.create(object : ResultCallback<Int> {
                override fun back(result: Int) {
                    // 0 is agree; otherwise the app closes.
                    if (result == 0) {
                        App.setAgreed()
                        askPermissions()
                    } else {
                        finish()
                    }
                }
            }))
        }
    }

    private var launcher: Job? = null

    private fun askPermissions() {
        PermissionsHelper.applyPermissions(this) {
            // The ad SDK must be ready before the splash ad loads.
            AdSdkManager.initIfNotReady()
            showSplashAd()
        }
    }

    /** The splash position's ad in frameLayout, as SplashHotActivity shows the hot one; its end, skip or failure hands on. */
    private fun showSplashAd() {
        val splash = VmConf.adConf?.splash
        val container = binding?.frameLayout
        // A blocked channel, no splash config or no container goes straight on, with no ad.
        if (ChannelChecker.isBlocked() || splash == null || container == null) {
            handOn()
            return
        }
        // Time-out: with no ad loaded after splashAdTimeOut ms, the app moves on anyway.
        launcher = lifecycleScope.launch {
            delay(VmConf.rememberedNN().splashAdTimeOut)
            handOn()
        }
        SplashAdController.create(this, "splash", 0, container, splash, object : AdStateListener {
            override fun onAdShow() {
                handOn()
            }

            override fun onAdClose() {
                handOn()
            }
        }).setLoadCallback(ResultCallback { launcher?.cancel() })
            .setErrorCallback(ResultCallback { handOn() })
            .loadSplash()
    }

    private fun handOn() {
        // handOn can be reached several times (time-out, show, close, error); after the first
        // finish the later calls stop here.
        if (isFinishing) return
        // A stored access key means a remembered user, who goes straight to the game.
        val remembered = StringUtils.isNotEmpty(App.currentUser?.accessKey)
        open(if (remembered) AppActivity::class.java else LoginActivity::class.java, null)
        finish()
    }

    override fun click(view: View?) {
    }

    companion object {
        /** When the app last went to the background, 0 while it is in front. */
        private var backgroundAt = 0L

        /** The app came to the front: after long enough away, the hot splash ad shows first. */
        fun checkUpdate() {
            val away = backgroundAt
            // Cleared first, so a second call while in front shows nothing.
            backgroundAt = 0L
            // hotTime is in seconds: with 30, at least 30000 ms in the background brings the hot
            // splash ad.
            if (away > 0 && System.currentTimeMillis() - away >= VmConf.rememberedNN().hotTime * 1000L) {
                SplashHotActivity.start(AppActivityObserver.currentActivity?.get())
            }
        }

        /** The app went to the background. */
        fun onPause() {
            backgroundAt = System.currentTimeMillis()
        }
    }
}
