package app.layout

import app.toolkit.DisplayUtils
import com.android.base.application.BaseApp
import com.mivono.common.AlienScreeUtils

object AdDeviceInfo {
    /**
     * Values are computed once, when the object is first accessed.
     */
    val statusBarHeight: Int = DisplayUtils.pxToDp(AlienScreeUtils.getStatusBarHeight(BaseApp.instance()))
    val screenHeight: Int = DisplayUtils.getScreenHeight().toInt()
    /**
     * One sixth of screenHeight. For example, 480 gives 80.
     */
    val itemHeight: Int = (1.0f * AdDeviceInfo.screenHeight / 6.0f).toInt()

    /** The ad card of an overlay, in dp: the screen's width less 20 dp, at the feed ad's ratio (HomeProfile's 355 x 249). */
    fun adWidth(): Int = DisplayUtils.pxToDp(DisplayUtils.getScreenWidth()) - 20

    fun adHeight(): Int = (adWidth() * 0.703f).toInt()
}
