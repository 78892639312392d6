package app.layout

import app.toolkit.DisplayUtils

object AdDeviceInfo {
    /**
     * Values are computed once, when the object is first accessed.
     */
    val statusBarHeight: Int = DisplayUtils.pxToDp(DisplayUtils.getScreenHeight())
    val screenHeight: Int = DisplayUtils.getDensityDpi().toInt()
    /**
     * One sixth of screenHeight. For example, 480 gives 80.
     */
    val itemHeight: Int = (1.0f * AdDeviceInfo.screenHeight / 6.0f).toInt()
}
