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

        val appConfig = com.bytedance.applog.InitConfig(
            appKey,
            ChannelType.channel
        )
        appConfig.setLogger(LogPrinter)
        appConfig.setAutoStart(true)
        appConfig.setUriConfig(0)

        com.bytedance.applog.AppLog.init(App.context(), appConfig)
    }

    fun init(context: Context) {

        deviceId = com.bytedance.applog.AppLog.getDid()
        if(StringUtils.isEmpty(deviceId)) {
            // Polls every 3 seconds until the device id becomes available
            fun refreshIdsLater() {
                GlobalScope.launch(Dispatchers.Default) {
                    delay(3000)
                    deviceId = com.bytedance.applog.AppLog.getDid()
                    installId = com.bytedance.applog.AppLog.getIid()
                    if (!StringUtils.isEmpty(deviceId)) {
                        updateIds(deviceId, installId)
                    } else {
                        refreshIdsLater()
                    }
                }
            }
            refreshIdsLater()
        }
        installId = com.bytedance.applog.AppLog.getIid()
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
        com.bytedance.applog.AppLog.addDataObserver(EventListener())
    }

    fun report2(scene: String, times: Int) {
        try {
            MSManagerUtils.get(appKey).report(scene)
            if (times != 0) {
                if (!StringUtils.isEmpty(deviceId)) {
                    ReportApi.checkDeviceRisk(deviceId, times)
                        .subscribe(ReportCallback())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    object LogPrinter: com.bytedance.applog.ILogger {
        override fun log(s: String?, throwable: Throwable?) {
            AppLog.debug("bytedance#logger=$s")
            throwable?.printStackTrace()
        }
    }

    class EventListener : com.bytedance.applog.IDataObserver {
        override fun onRemoteConfigGet(changed: Boolean, jsonObject: JSONObject) {
        }

        override fun onRemoteIdGet(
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

        override fun onRemoteAbConfigGet(changed: Boolean, jsonObject: JSONObject) {
        }

        override fun onIdLoaded(deviceId: String, installId: String, ssid: String) {
            updateIds(deviceId, installId)
        }

        override fun onAbVidsChange(name: String?, value: String?) {
        }
    }

    class ReportCallback : BaseObserver<Any>() {
        override fun onSuccess(vm: Any) {
        }
    }
}
