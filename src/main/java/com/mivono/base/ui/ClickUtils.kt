/*
 * A process-wide click throttle: isFastClick reports whether this read came within 300 ms of the
 * previous one. Every read, fast or not, resets the reference time, so reads at 0, 250 and 600 ms
 * give false, true and false.
 */
package com.mivono.base.ui

object ClickUtils{

	private const val FAST_CLICK_DELAY_TIME = 300 // 快速点击的间隔

	private var lastClickTime = -1L  // 最后一次点击时间的毫秒数

	/**
	 * 判断是否为快速点击，是则返回true，否则返回false
	 */
	val isFastClick: Boolean
		get() {
			val curClickTime = System.currentTimeMillis() // 得到系统当前时间的毫秒数
			var isAllowClick = false
			if (lastClickTime== -1L){
				lastClickTime = curClickTime
				return false
			}
			if (curClickTime - lastClickTime <= FAST_CLICK_DELAY_TIME) {
				isAllowClick = true // 点击间隔不超过300毫秒，属于快速点击
			}
			lastClickTime = curClickTime

			return isAllowClick
		}
}
