package cn.zenbedex.android

import android.app.Application
import cn.zenbedex.android.callback.CollectResult
import cn.zenbedex.android.callback.DeviceCollector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class DeviceCollectorTest {
    @Test
    fun noMakerIdServiceGivesTheErrorResult() {
        var result: CollectResult? = null
        // The callback must run before init returns, because result is read on the very next line.
        DeviceCollector.getInstance().init(RuntimeEnvironment.getApplication()) { result = it }
        // Code 1 is what a device without the maker id service gets.
        assertEquals(1, result!!.code)
        assertNotNull(result!!.toJson())
    }
}
