/*
 * Runs a Baidu location request and keeps the last fix, the address and a shortened district code
 * in process-wide state. locate builds a fresh LocationClient, registers the shared
 * MyLocationListener and starts it. On a valid fix the listener stores the coordinates and address
 * and then stops the client. Every callback, success or failure, is then passed to the registered
 * OnGetLocationListener objects, and those that return true are dropped.
 */
package com.velvoto.tyxy.game.helper

import com.baidu.location.BDLocation
import com.velvoto.tyxy.application.App
import com.baidu.location.Address
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import app.toolkit.AppLog

object LocationHelper {

    private const val TAG = "LocationHelper"
    private var address: Address? = null
    @JvmField
    var adCode: String = ""
    private var lat: Double = 0.0
    private var lon: Double = 0.0
    private var mLocationClient: LocationClient? = null
    private val myListener: MyLocationListener = MyLocationListener()
    private var isLoadError = false
    fun getAddress(): Address? {
        return address
    }

    fun setAddress(address: Address?) {
        this.address = address
    }

    fun getLat(): Double {
        return lat
    }

    fun getLon(): Double {
        return lon
    }

    fun getAdCode(): String? {
        return getAddress()?.adcode;
    }

    fun isLoadError(): Boolean {
        return isLoadError
    }

    /**
     * Exceptions from client setup are printed and swallowed. The helper is returned so that
     * callers can chain listener registration.
     */
    fun locate(): LocationHelper {
        try {
            mLocationClient = LocationClient(App.context())
            mLocationClient?.registerLocationListener(myListener)
            initOpt()
            mLocationClient?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    private fun initOpt() {

        val mOpt = LocationClientOption()
        mOpt.setLocationMode(LocationClientOption.LocationMode.Battery_Saving)
        mOpt.setOpenGps(true)
        mOpt.setCoorType("bd09ll")
        mOpt.setScanSpan(0)
        mOpt.setIsNeedAddress(true)
        mOpt.setIsNeedLocationDescribe(true)
        mOpt.setIgnoreKillProcess(false)
        mOpt.setNeedDeviceDirect(true)
        mOpt.setTimeOut(300 * 1000)
        mOpt.setEnableSimulateGps(false)

        mLocationClient?.setLocOption(mOpt)
    }

    interface OnGetLocationListener {
        fun onGetLocation(lat: Double, lon: Double, isError: Boolean): Boolean
    }

    private val listeners = ArrayList<OnGetLocationListener>()

    /**
     * Null and already-registered listeners are ignored, so each listener is called at most once
     * per callback.
     */
    fun addOnGetLocationListener(onGetLocationListener: OnGetLocationListener?) {
        onGetLocationListener?.let {
            if (!listeners.contains(it)) {
                listeners.add(it)
            }
        }
    }

    fun removeOnLocationListener(onGetLocationListener: OnGetLocationListener?) {
        listeners.remove(onGetLocationListener)
    }

    fun removeOnGetLocationListener() {
        try {
            listeners.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class MyLocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            val latitude = location.latitude
            val longitude = location.longitude
            val type = location.locType
            // A latitude of Double.MIN_VALUE is treated as a failed fix. The error flag is set,
            // earlier coordinates stay in place, and the client keeps running.
            if (latitude == Double.MIN_VALUE) {
                isLoadError = true
                AppLog.debugTagged(TAG, "定位失败, 错误码:$type")
            } else {
                LocationHelper.lat = latitude
                LocationHelper.lon = longitude
                setAddress(location.address)
                getAddress()?.let {
                    it.adcode?.let { code ->
                        adCode = code
                        if(code.length > 4){
                            // For example, "110105" becomes "1101"; codes of four characters or
                            // fewer are kept whole.
                            adCode = code.substring(0, 4) //只保留前四位
                        }
                    }
                }
                isLoadError = false
                stopLocation()
            }
            // The loop runs from the end, so removing a listener does not shift the ones still to
            // be visited. A listener that returns true is treated as one-shot and removed. The
            // error argument is true for locType 62, or when both stored coordinates are still
            // 0.0, as after a failure with no earlier fix.
            for (i in listeners.indices.reversed()) {
                val l = listeners[i]
                if (l.onGetLocation(
                        lat,
                        lon,
                        type == 62 || lat == 0.0 && lon == 0.0
                    )
                ) {
                    listeners.remove(l)
                }
            }
        }
    }

    fun stopLocation() {
        mLocationClient?.stop()
        mLocationClient = null
    }
}
