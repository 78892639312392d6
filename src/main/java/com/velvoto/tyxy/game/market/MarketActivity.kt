/*
 * Sets up the market screen with a bottom navigation bar. It hands its layout and container id to
 * NavigatorActivity, makes the status bar transparent with dark icons, adapts the screen density,
 * and links the bottom bar to the nav_host_fragment controller so that tapping a tab switches
 * destinations.
 */
package com.velvoto.tyxy.game.market

import android.view.View
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI
import com.mivono.adapt.AutoSize
import com.mivono.base.ui.NavigatorActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomnavigation.LabelVisibilityMode
import com.velvoto.tyxy.R
import com.android.base.application.BaseApp
import com.gyf.immersionbar.ImmersionBar

class MarketActivity : NavigatorActivity() {
    override fun getLayout(): Int = R.layout.activity_market

    override fun getContainerId(): Int = R.id.trade_host_fragment

    override fun initBar() {
        ImmersionBar.with(this).run {
            transparentStatusBar()
            statusBarDarkFont(true)
            // Applies the options set above, so it has to be called last.
            init()
        }
    }

    override fun onInit() {
        AutoSize.adaptDensity(this, BaseApp.instance())
        val bottom = findViewById<BottomNavigationView>(R.id.nav_view)
        // Labels are shown on every item, not only on the selected one.
        bottom.labelVisibilityMode = LabelVisibilityMode.LABEL_VISIBILITY_LABELED
        // Menu item ids must match destination ids in the graph for a tap to navigate.
        NavigationUI.setupWithNavController(bottom, Navigation.findNavController(this, R.id.nav_host_fragment))
    }

    override fun click(v: View?) {
    }
}
