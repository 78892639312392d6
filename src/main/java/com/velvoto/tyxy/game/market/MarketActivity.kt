package com.velvoto.tyxy.game.market

import android.view.View
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.mivono.adapt.AutoSize
import com.mivono.base.ui.NavigatorActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.velvoto.tyxy.R
import com.velvoto.tyxy.application.App
import statusbar.StatusBarStyler

class MarketActivity : NavigatorActivity() {
    override fun getLayout(): Int = R.layout.activity_market

    override fun getContainerId(): Int = R.id.trade_host_fragment

    override fun initBar() {
        StatusBarStyler.of(this).run {
            transparentStatusBar()
            darkStatusBarFont(true)
            commit()
        }
    }

    override fun onInit() {
        // Density adaptation runs first so the views found below are measured with the adapted
        // density.
        AutoSize.adaptDensity(this, App.instance)
        val bottom = findViewById<BottomNavigationView>(R.id.nav_view)
        // Labels are shown on every tab, not only the selected one.
        bottom.labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
        // Tab selection drives the nav_host_fragment graph and follows its current destination.
        bottom.setupWithNavController(findNavController(R.id.nav_host_fragment))
    }

    override fun click(v: View?) {
    }
}
