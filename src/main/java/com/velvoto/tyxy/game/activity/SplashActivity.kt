package com.velvoto.tyxy.game.activity

import android.view.LayoutInflater
import android.view.View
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
import util.StringUtils

/**
 * The launcher: shows the splash, asks for the agreement on the first run and for the permissions,
 * then hands on to the game for a remembered user, or to the login.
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

    private fun askPermissions() {
        PermissionsHelper.applyPermissions(this) { handOn() }
    }

    private fun handOn() {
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
            backgroundAt = 0L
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
