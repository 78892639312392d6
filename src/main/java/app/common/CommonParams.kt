/*
 * Builds a flat key-to-value map of device, app, user and screen details for callers to send as
 * shared parameters. Each add method reads one value from a global holder or the platform Build
 * fields and stores it through putParam. It then returns the same instance so calls can be
 * chained, and addAllCommon runs the full set. A later put under the same key overwrites the
 * earlier one, so call order decides which value stays.
 */
package app.common

import android.os.Build
import config.AppInfo
import com.velvoto.tyxy.game.helper.LocationHelper
import com.android.base.helper.Pref
import com.mivono.common.AlienScreeUtils
import com.mivono.extension.view.getScreenHeight
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.game.helper.AdHelper
import com.gardevio.VmConf
import app.info.ChannelType
import core.network.AppConfig
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.AppActivityObserver

class CommonParams {

    /**
     * HashMap keeps null values as entries, so a key is present even when its source yields null,
     * e.g. no logged-in user.
     */
    private val params = hashMapOf<String, Any?>()

    /**
     * Hands out the backing map itself, not a copy, so later putParam calls on this builder show
     * through a map already returned.
     */
    fun toMap(): Map<String, Any?> = params

    fun putParam(key: String, value: Any?): CommonParams {
        params[key] = value
        return this
    }

    fun addCityCode(): CommonParams {
        putParam("cityCode", LocationHelper.adCode)
        return this
    }

    fun addAccessKey(): CommonParams {
        putParam("accessKey", App.loggedInUser()?.accessKey)
        return this
    }

    fun addAndroidId(): CommonParams {
        putParam("androidId", ChannelType.androidId)
        return this
    }

    fun addBrand(): CommonParams {
        putParam("brand", Build.MANUFACTURER)
        return this
    }

    fun addChannel(): CommonParams {
        putParam("channel", ChannelType.channel)
        return this
    }

    fun addDeviceId(): CommonParams {
        putParam("deviceId", ChannelType.deviceId)
        return this
    }

    fun addEnv(): CommonParams {
        putParam("env", AppConfig.getEnvName())
        return this
    }

    fun addMac(): CommonParams {
        putParam("mac", ChannelType.macAddress)
        return this
    }

    fun addModel(): CommonParams {
        // Spaces are stripped, so a model reported as "Pixel 7 Pro" is stored as "Pixel7Pro".
        putParam("model", Build.MODEL.replace(" ", ""))
        return this
    }

    fun addOaid(): CommonParams {
        putParam("oaid", ChannelType.oaid)
        return this
    }

    fun addOs(): CommonParams {
        putParam("os", "android")
        return this
    }

    fun addPackage(): CommonParams {
        putParam("pkg", "com.velvoto.tyxy")
        return this
    }

    fun addPackageId(): CommonParams {
        putParam("pkgId", AppInfo.get().pkgId)
        return this
    }

    fun addAppVersion(): CommonParams {
        putParam("appVersion", ChannelType.versionName)
        return this
    }

    fun addRomVersion(): CommonParams {
        putParam("romVersion", "default")
        return this
    }

    fun addOsVersion(): CommonParams {
        putParam("osVersion", Build.VERSION.RELEASE)
        return this
    }

    fun addTargetApi(): CommonParams {
        // The value is the SDK level of the running device, read from Build.VERSION.SDK_INT.
        putParam("targetApi", Build.VERSION.SDK_INT)
        return this
    }

    /**
     * With the activity present, the safe top inset is scaled by 1334 / screen height. E.g. a 90
     * px inset on a 2400 px screen gives 90 * 1334 / 2400 = 50.03, stored as 50. Without it, the
     * raw status bar height is stored unscaled.
     */
    fun addStatusHeight(): CommonParams {
        AppActivityObserver.cocosActivity?.let {
            val topInset = AlienScreeUtils.getSafeTopInset(it)
            val heightRatio = 1334f / getScreenHeight()
            val topPadding = topInset * heightRatio
            // toInt truncates toward zero, so 50.9 is stored as 50.
            putParam("statusHeight", (topPadding).toInt())
        } ?: putParam("statusHeight", AlienScreeUtils.getStatusBarHeight(App.context()))

        return this
    }

    fun addUserId(): CommonParams {
        putParam("userId", App.userId)
        return this
    }

    fun addAvatarUrl(): CommonParams {
        putParam("avatarUrl", App.loggedInUser()?.photoUrl)
        return this
    }

    /**
     * Runs every add method, then writes the extra keys below. pkgId is written twice from the
     * same source, so its final value does not change.
     */
    fun addAllCommon(): CommonParams {
        addMac()
        addOaid()
        addAndroidId()
        addTargetApi()
        addDeviceId()
        addBrand()
        addModel()
        addAppVersion()
        addOs()
        addChannel()
        addRomVersion()
        addOsVersion()
        addAccessKey()
        addUserId()
        addEnv()
        addPackage()
        addPackageId()
        addStatusHeight()
        addAvatarUrl()
        addCityCode()
        putParam("isAnonymous", App.isAnonymous())
        putParam("gameVoice", Pref.getBoolean("gameVoice", true))
        //写死沉浸式显示效果
        putParam("immersion", 1)
        putParam("appId", AppInfo.get().appId)
        putParam("pkgId", AppInfo.get().pkgId)
        //是否强制跳过审核
        putParam("isPass", if (ChannelChecker.needCheck()) 0 else 1)
        //是否显示静待广告或跳过静待次数
        putParam("showStatic", VmConf.rememberedNN().showStaticAd)
        putParam("staticSkip", VmConf.rememberedNN().staticSkipTimes)

        //开屏静待广告底部margin
        putParam("staticBottomMargin", 572)
        //dsp展示模式
        putParam("dspMode", AppActivity.dspModel)
        //是否是新过审用户
        putParam("newCheck", ChannelChecker.needNewCheck() || AdHelper.isNewUser())
        return this
    }
}
