package app.common

import app.toolkit.AppLog
import com.baidu.location.BDLocation

/**
 * [定位类 LocationManager]
 */
class LocationManager {
    private var locationClient: r1.f_2? = null
    private val locationListener = LocationReceiver()
    private val listeners: MutableList<LocationCallback?> = mutableListOf()
    private var lastLocation: r1.b_2? = null
    private var locationFailed: Boolean = false

    // 创建位置信息接收类
    internal inner class LocationReceiver : r1.c_2() {
        override fun onReceiveLocation(location: BDLocation) {
            val lat = location.e()
            val lon = location.h()
            val locType = location.f()
            // Double.MIN_VALUE for latitude marks a failed fix; the earlier coordinates then stay
            // in place.
            if (lat == Double.MIN_VALUE) {
                locationFailed = true
                AppLog.errorTagged("定位失败, 错误码:", locType)
            } else {
                latitude = lat
                longitude = lon
                lastLocation = location.b()
                if (lastLocation != null && lastLocation!!.j != null) {
                    var cityStr = lastLocation!!.j!!
                    // The city code keeps at most its first 4 characters.
                    if (cityStr.length > 4) {
                        cityStr = cityStr.substring(0, 4)
                    }
                    cityCode = cityStr
                }
                locationFailed = false
                // The client stops after the first good fix, so one success ends locating.
                stopClient()
                AppLog.debug("##== lbs baidu ", latitude, longitude, locType, lastLocation?.j, lastLocation?.c, lastLocation?.d, lastLocation?.f, lastLocation?.g, "listeners: ", listeners)
            }

            // Walked from the end so removing a listener does not skip the next one.
            for (i in listeners.indices.reversed()) {
                val listener = listeners[i]
                // Failure is also reported when both coordinates are 0.0, such as before any fix.
                val gpsFailed = (locType == 62) || (latitude == 0.0 && longitude == 0.0)
                // A listener returning true is removed; returning false keeps it for the next fix.
                if (listener?.onGetLocation(latitude, longitude, gpsFailed) == true) {
                    listeners.remove(listener)
                }
            }
        }
    }

    fun lastLocationInfo(): r1.b_2? = lastLocation

    fun stopClient() {
        val client = locationClient
        if (client != null) {
            client.b0()
            locationClient = null
        }
    }

    // 定位回调
    interface LocationCallback {
        fun onGetLocation(latitude: Double, longitude: Double, locateFailed: Boolean): Boolean
    }

    companion object {
        // 单例
        val instance: LocationManager
            get() = InstanceHolder.instance

        /**
         * Shared across all instances and changeable only from inside this class.
         */
        var latitude: Double = 0.0
            private set

        var longitude: Double = 0.0
            private set

        var cityCode: String = ""
            private set
    }

    // 单例
    private object InstanceHolder {
        val instance = LocationManager()
    }
}
