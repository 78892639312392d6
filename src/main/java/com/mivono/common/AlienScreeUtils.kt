package com.mivono.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import com.mivono.extension.view.dpToPxInt
import app.toolkit.AppLog
import java.util.Locale

object AlienScreeUtils {

    /**
     * @param activity
     * @return if aline screen return Notch.height ,else return null
     */
    fun getNotchHeight(activity: Activity): Int? {
        // From API 28 the platform cutout API is used; older devices fall back to vendor checks
        // keyed on Build.BRAND.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //if aline screen return notch.height ,else return null
            activity.window.decorView.rootWindowInsets
                ?.let {
                    val displayCutout = it.displayCutout
                    val boundingRects = displayCutout?.boundingRects
                    // A cutout with no bounding rects is treated as no notch, giving null.
                    if (displayCutout != null && boundingRects != null && boundingRects.isNotEmpty()) {
                        displayCutout.safeInsetTop
                    } else null
                }
        } else {
            // Compared against the uppercase constants in Brands, so brand names in any case
            // match.
            val brand = Build.BRAND.uppercase()
            when (brand) {
                Brands.HUAWEI, Brands.HONOR -> getHuaweiNotchHeight(activity)
                Brands.XIAOMI, Brands.REDMI -> getXiaomiNotchHeight(activity)
                Brands.OPPO -> getOppoNotchHeight(activity)
                Brands.VIVO -> getVivoNotchHeight(activity)
                else -> null
            }
        }
    }

    // notch height if known, otherwise the status bar height
    fun getSafeTopInset(activity: Activity): Int {
        // Never null: falls back to the system status bar height, or 24dp when that resource is
        // missing.
        return getNotchHeight(activity) ?: getStatusBarHeight(activity)
    }

    fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            // Fallback when the platform dimen is not found; for example 24dp at density 3.0 gives
            // 72 px.
            24.dpToPxInt().toInt()
        }
    }

    /**
     * HUAWEI
     * @param activity
     * @return if aline screen return notch.height else return null
     */
    private fun getHuaweiNotchHeight(activity: Activity): Int? {
        try {
            val classLoader: ClassLoader = activity.classLoader
            val hwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")

            val hasNotchAtInScreen = hwNotchSizeUtil.getMethod("hasNotchInScreen")
            val ret = hasNotchAtInScreen.invoke(hwNotchSizeUtil)
            // Compares the text form case-insensitively, so any result whose string is "true"
            // counts.
            val contains = ret?.toString()?.uppercase(Locale.getDefault()) == true.toString().uppercase()

            if (contains) {
                return hwNotchSizeUtil.getMethod("getNotchSize")
                    .invoke(hwNotchSizeUtil)
                    .let { (it as IntArray)[0] }
            }
        } catch (e: ClassNotFoundException) {
            AppLog.debugTagged("AlienScreeUtils", "error getNotchSize ClassNotFoundException")
        } catch (e: NoSuchMethodException) {
            AppLog.debugTagged("AlienScreeUtils", "error getNotchSize NoSuchMethodException")
        } catch (e: Exception) {
            AppLog.debugTagged("AlienScreeUtils", "error getNotchSize Exception:" + e.message)
        }
        // Any reflection failure or a false answer yields null.
        return null
    }

    /**
     * XIAO MI
     * @return if aline screen return notch.height else return null
     */
    @SuppressLint("PrivateApi")
    fun getXiaomiNotchHeight(activity: Activity): Int? {
        try {
            val classLoader: ClassLoader = activity.classLoader
            val systemProperties = classLoader.loadClass("android.os.SystemProperties")
            val method = systemProperties.getMethod("get", String::class.java)
            val ret = method.invoke(systemProperties, "ro.miui.notch")
            // Any value containing "1" counts as a notch; the status bar height then stands in as
            // its height.
            if (ret?.toString()?.contains("1") == true) {
                return getStatusBarHeight(activity)
            }
        } catch (e: ClassNotFoundException) {
            AppLog.debugTagged("AlienScreeUtils", "error hasNotchInScreen_Xiaomi ClassNotFoundException")
        } catch (e: NoSuchMethodException) {
            AppLog.debugTagged("AlienScreeUtils", "error hasNotchInScreen_Xiaomi NoSuchMethodException")
        } catch (e: Exception) {
            AppLog.debugTagged("AlienScreeUtils", "error hasNotchInScreen_Xiaomi Exception:" + e.message)
        }
        return null
    }

    /**
     * OPPO
     * if aline screen return notch.height else return null
     */
    private fun getOppoNotchHeight(activity: Activity): Int? {
        // Feature flag only says a notch exists, so the status bar height is returned as its
        // height.
        return if (activity.packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
            getStatusBarHeight(activity)
        } else null
    }

    /**
     * VIVO
     * if aline screen return notch.height else return null
     */
    private fun getVivoNotchHeight(activity: Activity): Int? {
        try {
            val classLoader = activity.classLoader
            val ftFeature = classLoader.loadClass("android.util.FtFeature")
            val method = ftFeature.getMethod("isFeatureSUpport", Int::class.javaPrimitiveType)
            val ret = method.invoke(ftFeature, 0x00000020)
            // A null result reads as false; otherwise the result's text must parse as true.
            val isSupportNotch = (ret ?: false).toString().toBoolean()
            if (isSupportNotch) {
                return getStatusBarHeight(activity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
