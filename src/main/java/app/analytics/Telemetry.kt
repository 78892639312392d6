package app.analytics

import android.content.Context
import app.api.ReportApi
import app.info.ChannelType
import app.toolkit.AppLog
import com.bytedance.mobsec.metasec.ml.MSConfig
import com.bytedance.mobsec.metasec.ml.MSManager
import com.bytedance.mobsec.metasec.ml.MSManagerUtils
import com.velvoto.tyxy.application.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.BaseObserver
import org.json.JSONObject
import util.StringUtils

object Telemetry {

    private var appKey = "YOUR_APP_ID"
    private var secretKey = "YOUR_SECRET_KEY"

    var deviceId: String = ""
        set(value) {
            field = value
            if (value.isNotEmpty()) {
                AppLog.debug("bytedance#did=$value")
            }
        }
    private var installId: String = ""

    fun initAppLog() {

        val appConfig = x1.k_2(
            appKey,
            ChannelType.channel
        )
        appConfig.Z(LogPrinter)
        appConfig.Y(true)
        appConfig.b0(0)

        x1.a_2.r(App.context(), appConfig)
    }

    fun init(context: Context) {

        deviceId = x1.a_2.f()
        if(StringUtils.isEmpty(deviceId)) {
            // Polls every 3 seconds until the device id becomes available
            fun refreshIdsLater() {
                GlobalScope.launch(Dispatchers.Default) {
                    delay(3000)
                    deviceId = x1.a_2.f()
                    installId = x1.a_2.k()
                    if (!StringUtils.isEmpty(deviceId)) {
                        updateIds(deviceId, installId)
                    } else {
                        refreshIdsLater()
                    }
                }
            }
            refreshIdsLater()
        }
        installId = x1.a_2.k()
        MSManagerUtils.init(
            context,
            MSConfig.Builder(appKey, secretKey).setBDDeviceID(deviceId)
                .setClientType(1).setChannel(ChannelType.channel).setInstallID(installId).build()
        )

        report2("init", 0)
    }

    fun updateIds(bdeviceID: String, installID: String) {
        try {
            val instance: MSManager = MSManagerUtils.get(appKey)
            deviceId = bdeviceID
            instance.setBDDeviceID(bdeviceID)
            instance.setInstallID(installID)
            report2("init", 0)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    fun registerEventListener() {
        x1.a_2.a(EventListener())
    }

    fun report2(scene: String, times: Int) {
        try {
            MSManagerUtils.get(appKey).report(scene)
            if (times != 0) {
                if (!StringUtils.isEmpty(deviceId)) {
                    ReportApi.checkDeviceRisk(deviceId, times)
                        .a(ReportCallback())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    object LogPrinter: x1.f_2 {
        override fun a(s: String?, throwable: Throwable?) {
            AppLog.debug("bytedance#logger=$s")
            throwable?.printStackTrace()
        }
    }

    class EventListener : x1.b_2 {
        override fun c(changed: Boolean, jsonObject: JSONObject) {
        }

        override fun d(
            newUser: Boolean,
            did: String,
            deviceId: String,
            iid: String,
            installId: String,
            ssid: String,
            ssidType: String
        ) {
            updateIds(deviceId, installId)
        }

        override fun e(changed: Boolean, jsonObject: JSONObject) {
        }

        override fun a(deviceId: String, installId: String, ssid: String) {
            updateIds(deviceId, installId)
        }

        override fun b(name: String?, value: String?) {
        }
    }

    class ReportCallback : BaseObserver<Any>() {
        override fun onSuccess(vm: Any) {
        }
    }
}
