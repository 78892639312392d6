/*
 * Appends query parameters to the URL string held in the mutable url property. Each put or append
 * call changes url in place and returns the same builder, so calls can be chained.
 * appendCommonParams adds a fixed set of device, app, user and channel parameters in order. create
 * makes a new instance and also keeps it as the companion's latest builder.
 */
package app.common

import android.os.Build
import com.android.base.helper.Pref
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.application.User
import config.AppInfo
import app.info.ChannelType

internal class UrlBuilder(
    var url: String,
) {
    fun putInt(key: String, value: Int): UrlBuilder {
        putParam(key, value.toString())
        return this
    }

    /**
     * Null values are skipped. If url already contains the text key=value anywhere, nothing is
     * added. Otherwise the pair is appended after ? when url has no ? yet, or after & when it
     * does. Keys and values are not URL-encoded. Example: "/p" with os=android gives
     * "/p?os=android", and then immersion=1 gives "/p?os=android&immersion=1".
     */
    fun putParam(key: String, value: String?): UrlBuilder {
        if (value == null) {
            return this
        }
        if (!url!!.contains("$key=$value")) {
            url = if (url!!.contains("?")) {
                "$url&$key=$value"
            } else {
                val sb = StringBuilder()
                sb.append(url)
                sb.append("?")
                sb.append(key)
                sb.append("=")
                sb.append(value)
                sb.toString()
            }
        }
        return this
    }

    fun appendAccessKey(): UrlBuilder {
        val currentUser: User? = App.currentUser
        putParam("accessKey", currentUser?.accessKey)
        return this
    }

    fun appendBrand(): UrlBuilder {
        putParam("brand", Build.MANUFACTURER)
        return this
    }

    fun appendChannel(): UrlBuilder {
        putParam("channel", ChannelType.channel)
        return this
    }

    /**
     * Parameters are added in this order. Because putParam skips pairs already present, a second
     * call on the same builder adds only values that have changed. isPass is 0 when
     * ChannelChecker.needCheck() is true and 1 otherwise.
     */
    fun appendCommonParams(): UrlBuilder {
        appendMac()
        putTargetApi()
        appendOaid()
        appendDeviceId()
        appendBrand()
        appendAppVersion()
        appendOs()
        appendChannel()
        appendRom()
        appendOsVersion()
        appendAccessKey()
        appendUserId()
        appendEnv()
        appendPkg()
        putParam("androidId", ChannelType.androidId)
        putInt("immersion", 1)
        putInt("appId", AppInfo.getInstance().appId)
        putInt("pkgId", AppInfo.getInstance().pkgId)
        putInt("isPass", if (ChannelChecker.needCheck()) 0 else 1)
        return this
    }

    fun appendDeviceId(): UrlBuilder {
        putParam("deviceId", ChannelType.deviceId)
        return this
    }

    fun appendEnv(): UrlBuilder {
        putParam("env", "production")
        return this
    }

    fun appendMac(): UrlBuilder {
        putParam("mac", ChannelType.macAddress)
        return this
    }

    fun appendOaid(): UrlBuilder {
        putParam("oaid", Pref.getString("oaid", ""))
        return this
    }

    fun appendOs(): UrlBuilder {
        putParam("os", "android")
        return this
    }

    fun appendOsVersion(): UrlBuilder {
        putParam("osVersion", Build.VERSION.RELEASE)
        return this
    }

    fun appendPkg(): UrlBuilder {
        putParam("pkg", "com.example.app")
        return this
    }

    fun appendPkgId(): UrlBuilder {
        putInt("pkgId", AppInfo.getInstance().pkgId)
        return this
    }

    fun appendRom(): UrlBuilder {
        putParam("rom", "default")
        return this
    }

    fun putTargetApi(): UrlBuilder {
        putInt("targetApi", Build.VERSION.SDK_INT)
        return this
    }

    fun appendUserId(): UrlBuilder {
        putParam("userId", App.userId)
        return this
    }

    fun appendAppVersion(): UrlBuilder {
        putParam("appVersion", ChannelType.versionName)
        return this
    }

    companion object {
        /**
         * Reassigned on every create call, so it refers only to the most recently created builder.
         */
        private lateinit var hUrl: UrlBuilder

        fun create(url: String): UrlBuilder {
            hUrl = UrlBuilder(url)
            return hUrl
        }
    }
}
