package app.common

import app.toolkit.AppLog
import com.baidu.location.Address
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient

/**
 * [定位类 LocationManager]
 */
class LocationManager {
    private var locationClient: LocationClient? = null
    private val locationListener = LocationReceiver()
    private val listeners: MutableList<LocationCallback?> = mutableListOf()
    private var lastLocation: Address? = null
    private var locationFailed: Boolean = false

    // 创建位置信息接收类
    internal inner class LocationReceiver : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            val lat = location.latitude
            val lon = location.longitude
            val locType = location.locType
            // Double.MIN_VALUE for latitude marks a failed fix; the earlier coordinates then stay
            // in place.
            if (lat == Double.MIN_VALUE) {
                locationFailed = true
                AppLog.errorTagged("定位失败, 错误码:", locType)
            } else {
                latitude = lat
                longitude = lon
                lastLocation = location.address
                if (lastLocation != null && lastLocation!!.adcode != null) {
                    var cityStr = lastLocation!!.adcode!!
                    // The city code keeps at most its first 4 characters.
                    if (cityStr.length > 4) {
                        cityStr = cityStr.substring(0, 4)
                    }
                    cityCode = cityStr
                }
                locationFailed = false
                // The client stops after the first good fix, so one success ends locating.
                stopClient()
                AppLog.debug("##== lbs baidu ", latitude, longitude, locType, lastLocation?.adcode, lastLocation?.province, lastLocation?.city, lastLocation?.cityCode, lastLocation?.district, "listeners: ", listeners)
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

    fun lastLocationInfo(): Address? = lastLocation

    fun stopClient() {
        val client = locationClient
        if (client != null) {
            client.stop()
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
