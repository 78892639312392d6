package org.cocos2dx.javascript

import com.velvoto.tyxy.game.helper.RealNameHelper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import ad.display.AdImageController
import app.common.EventPoster
import app.toolkit.DisplayUtils
import callback.ResultCallback
import com.gardevio.VmConf
import com.meltezo.adsdkgroup.model.CAdData
import com.velvoto.tyxy.R
import com.mivono.base.ui.NavigatorActivity
import com.velvoto.tyxy.game.helper.AdHelper
import org.cocos2dx.javascript.bridge.EventHandler
import org.cocos2dx.lib.Cocos2dxGLSurfaceView
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The game host: shows the Cocos game's view; the native screens the game asks for open over it.
 */
class AppActivity : NavigatorActivity() {

    /** Whether the game is in front. */
    var onFronted = false
        private set

    override fun getLayout(): Int = 0

    override fun getContainerId(): Int = android.R.id.content

    private var gameView: Cocos2dxGLSurfaceView? = null

    override fun onInit() {
        gameView = Cocos2dxGLSurfaceView(this)
        setContentView(gameView)
        AppActivityObserver.onCreate(this)
        EventPoster.registerEvent(this)
        // The anti-addiction check as the game starts: real-name verification, minors' play hours.
        RealNameHelper.queryWorkDay()
        RealNameHelper.queryNeedRealName(this)
    }

    override fun click(view: View?) {
    }

    override fun onResume() {
        super.onResume()
        onFronted = true
        // Insert ads that came while the game was behind another screen show now.
        AdHelper.delayCallInsert()
    }

    override fun onPause() {
        onFronted = false
        super.onPause()
    }

    /** An expired key (a 401 reply, or the game's tokenExpired) sends the user to log in again, as the
     *  game's logout does; once, though several requests may fail with it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: String) {
        if (event == "TOKEN_EXPIRED") {
            EventPoster.unregisterEvent(this)
            EventHandler.logout(this)
        }
    }

    override fun onDestroy() {
        EventPoster.unregisterEvent(this)
        AppActivityObserver.onDestroy()
        super.onDestroy()
    }

    private var staticAd: AdImageController? = null
    private var staticContainer: FrameLayout? = null

    /** Shows the insert ad; one asked for now waits for the game to come to the front. */
    fun showInsertAd(now: Boolean) {
        val posId = VmConf.adConf?.insert ?: return
        val insert = AdImageController.create(this, "insert", 0, null, posId, DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight())
        insert.setLoadCallback(object : ResultCallback<CAdData<*>> {
            override fun back(result: CAdData<*>) {
                insert.showInsertAd(!now, result)
            }
        }).loadImageAdWithFlag()
    }

    /** Shows the static ad over the game, centred, its top at offsetRate of the screen's height. */
    fun showStaticAd(width: Int, height: Int, origin: String, offsetRate: Float) {
        closeStaticAd()
        val posId = VmConf.adConf?.staticImage ?: return
        // The ad container layout, as the overlays' bindings hold it; the ad is drawn into it.
        val container = layoutInflater.inflate(R.layout.ad_container_light, null) as FrameLayout
        val params = FrameLayout.LayoutParams(width, height, Gravity.CENTER_HORIZONTAL)
        params.topMargin = (DisplayUtils.getScreenHeight() * offsetRate).toInt()
        addContentView(container, params)
        staticContainer = container
        staticAd = AdImageController.create(this, origin, 0, container, posId, width, height).loadImageAdWithFlag()
    }

    fun closeStaticAd() {
        staticAd?.destroy()
        staticAd = null
        (staticContainer?.parent as? android.view.ViewGroup)?.removeView(staticContainer)
        staticContainer = null
    }

    /** Runs a task on the engine's GL thread, where scripts are evaluated. */
    fun runOnGLThread(runnable: Runnable) {
        gameView?.queueEvent(runnable)
    }

    /** Restarts the game, so it loads its data anew. */
    fun callGameReload() {
        Cocos2dxJavascriptJavaBridge.evalString("cc.game.restart()")
    }

    companion object {
        /** How the game shows DSP ads; sent with the common parameters. */
        var dspModel = 0
    }
}
