/*
 * Rescales an activity's display metrics so that the screen width always spans 375
 * density-independent units. Text scaling keeps the user's font-size ratio on top of the new
 * density. The first call records the application's original density and scaled density. It also
 * registers a callback that refreshes the scaled density when the font scale changes. Every call
 * then writes the computed values into the given activity's metrics, so it must run for each
 * activity.
 */
package com.mivono.adapt

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration

object AutoSize {

    private var sNoncompatDensity = 0f

    private var sNoncompatScaledDensity = 0f

    fun adaptDensity(activity: Activity, application: Application) {
        val displayMetrics = application.resources.displayMetrics

        // Zero marks the originals as not yet captured, so the capture and the callback
        // registration happen only on the first call.
        if (sNoncompatDensity == 0f) {
            sNoncompatDensity = displayMetrics.density
            sNoncompatScaledDensity = displayMetrics.scaledDensity
            val densityDpi = displayMetrics.densityDpi
            //只在Application注册一次
            application.registerComponentCallbacks(object : ComponentCallbacks {
                override fun onConfigurationChanged(newConfig: Configuration) {
                    if (newConfig.fontScale > 0) {
                        sNoncompatScaledDensity = application.resources.displayMetrics.scaledDensity
                    }
                }

                override fun onLowMemory() {

                }
            })
        }
        // E.g. a 1080 px wide screen gives density 1080 / 375 = 2.88 and densityDpi (160 *
        // 2.88).toInt() = 460. With a font ratio of 1.1, the scaled density is 2.88 * 1.1 = 3.168.
        val targetDensity = displayMetrics.widthPixels / 375f
        // Multiplies by the original scaled density over the original density, so the user's font
        // size setting survives the rescale.
        val targetScaledDensity = targetDensity * (sNoncompatScaledDensity / sNoncompatDensity)
        val targetDensityDpi = (160 * targetDensity).toInt()

        val activityDisplayMetrics = activity.resources.displayMetrics
        activityDisplayMetrics.density = targetDensity
        activityDisplayMetrics.scaledDensity = targetScaledDensity
        activityDisplayMetrics.densityDpi = targetDensityDpi
        val height: Int = activityDisplayMetrics.heightPixels
    }

    class AutoSizeDensityCallbacks : ComponentCallbacks {

        lateinit var application: Application

        override fun onConfigurationChanged(newConfig: Configuration) {
            if (newConfig.fontScale > 0) {
                sNoncompatScaledDensity = application.resources.displayMetrics.scaledDensity
            }
        }

        override fun onLowMemory() {

        }
    }
}
