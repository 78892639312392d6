package tracking

import android.content.Context
import app.analytics.Telemetry
import app.toolkit.AppLog

/**
 * Starts the ByteDance AppLog analytics and MetaSec through Telemetry once third-party SDKs may
 * start (PermissionsHelper.initThird).
 */
object AnalyticsInitializer {

    fun init(context: Context, channel: String) {
        // Telemetry reads the channel from ChannelType.channel, which is what AppInfo hands in here.
        AppLog.debug("analytics#init channel=$channel")
        Telemetry.initAppLog()
        Telemetry.init(context)
        Telemetry.registerEventListener()
    }
}
