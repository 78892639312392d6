package org.cocos2dx.javascript

import android.view.View
import com.mivono.base.ui.NavigatorActivity
import org.cocos2dx.lib.Cocos2dxGLSurfaceView
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge

/**
 * The game host: shows the Cocos game's view; the native screens the game asks for open over it.
 */
class AppActivity : NavigatorActivity() {

    /** Whether the game is in front. */
    var onFronted = false
        private set

    override fun getLayout(): Int = 0

    override fun getContainerId(): Int = android.R.id.content

    override fun onInit() {
        setContentView(Cocos2dxGLSurfaceView(this))
        AppActivityObserver.onCreate(this)
    }

    override fun click(view: View?) {
    }

    override fun onResume() {
        super.onResume()
        onFronted = true
    }

    override fun onPause() {
        onFronted = false
        super.onPause()
    }

    override fun onDestroy() {
        AppActivityObserver.onDestroy()
        super.onDestroy()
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
