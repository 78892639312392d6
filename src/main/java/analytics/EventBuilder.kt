/*
 * Builds a single analytics event and passes it to the SensorsDataAPI tracker. Callers get an
 * instance from create, chain putString or putLong to fill a per-instance JSON object, and then
 * call send or sendNow. sendNow appends device, user and location fields through addCommonParams
 * and calls track. Nothing is sent while PermissionsHelper.thirdInited is false.
 */
package analytics

import app.info.ChannelType
import com.android.base.application.BaseApp
import com.android.base.broadcast.BatteryReceiver
import com.android.base.helper.Pref
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.game.helper.PermissionsHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.velvoto.tyxy.game.helper.LocationHelper
import config.AppInfo
import org.json.JSONException
import org.json.JSONObject
import app.toolkit.ThreadUtils

/**
 * 埋点事件上传关键类
 */
class EventBuilder private constructor(private val eventName: String?) {

    /**
     * Holds both the caller's parameters and the common ones. It belongs to this one event and is
     * never cleared.
     */
    private val params = JSONObject()

    fun putLong(key: String, value: Long): EventBuilder {
        try {
            params.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    fun putString(key: String, value: String?): EventBuilder {
        try {
            // With org.json, putting a null value removes the key, so a null page or name is
            // simply missing from the event rather than sent as null.
            params.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    fun addCommonParams(): EventBuilder {
        try {
            params.put("userId", App.userId)
            params.put("channel", ChannelType.channel)
            params.put("imei", ChannelType.deviceId)
            params.put("is_charging", BatteryReceiver.isCharging)
            params.put("battery_level", BatteryReceiver.batteryLevel)
            params.put("is_anonymity", if (App.isAnonymous()) 1 else 0)
            // The exact 0.0 comparison treats a location of lat 0.0 and lon 0.0 as "no location"
            // and gives area 2. Any other pair, such as 30.5 and 114.3, gives 1 or 0 from
            // isUserRestricted.
            if (LocationHelper.getLon() == .0 && LocationHelper.getLat() == .0) {
                params.put("area", 2)
            } else {
                params.put("area", if (App.isUserRestricted) 1 else 0)
            }
            params.put("lat", LocationHelper.getLat())
            params.put("lon", LocationHelper.getLon())
            params.put("android_id", ChannelType.androidId)
            params.put("mac", ChannelType.macAddress)
            params.put("product", AppInfo.getInstance().product)
            params.put("oaid", Pref.getString("oaid", ""))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    fun send() {
        // Runs on a worker thread with immediately set to false, so the event waits in the
        // tracker's own queue and is not flushed.
        ThreadUtils.runOnWorker(Runnable { sendNow(false) })
    }

    fun sendNow(immediately: Boolean) {
        // When this check fails, the event is dropped and not kept for a later retry.
        if (!PermissionsHelper.thirdInited) {
            return
        }
        // This runs after the caller's puts, so a caller key with the same name as a common key,
        // such as "channel", is overwritten.
        addCommonParams()
        val sensorsAPI = SensorsDataAPI.sharedInstance(BaseApp.instance())
        if (sensorsAPI != null) {
            sensorsAPI.track(eventName, params)
            if (immediately) {
                sensorsAPI.flush()
            }
        }
    }

    companion object Factory {
        fun create(eventName: String?) = EventBuilder(eventName)
    }
}
