/*
 * Handles an action bar back click. It closes the set fragment, or backs out of the host activity
 * when that fragment is the navigator's only one.
 */
package com.mivono.base.ui

import android.view.View

class ActionbarBackListener : View.OnClickListener {

	lateinit var fragment: BaseFragment<*>

	override fun onClick(v: View?) {
		val fragmentSize = fragment.getNavigator2()!!.size()
		if (fragmentSize == 1) {
			fragment.getHostActivity<NavigatorActivity>().onBackPressed()
		} else {
			fragment.close()
		}
	}
}
