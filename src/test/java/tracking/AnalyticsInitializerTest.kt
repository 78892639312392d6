package tracking

import app.analytics.Telemetry
import com.bytedance.applog.AppLog
import com.velvoto.tyxy.application.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsInitializerTest {
    @Test
    fun initTakesTheDeviceIdFromAppLog() {
        // As PermissionsHelper.initThird does once the user has agreed.
        AnalyticsInitializer.init(App.context(), "major")
        val did = AppLog.getDid()
        // A non-empty id shows init reached AppLog; Telemetry must hold that same id, not one of
        // its own.
        assertTrue(did.isNotEmpty())
        assertEquals(did, Telemetry.deviceId)
    }
}
