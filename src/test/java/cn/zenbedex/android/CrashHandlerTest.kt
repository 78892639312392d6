package cn.zenbedex.android

import cn.zenbedex.android.bugly.crash.CacheFiles
import cn.zenbedex.android.bugly.crash.CrashHandler
import com.android.base.application.BaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = CrashHandlerTest.TestApp::class)
class CrashHandlerTest {
    /**
     * A minimal app with empty hooks, so install runs without the real app's start-up.
     */
    class TestApp : BaseApp() {
        override fun isDebug() = false
        override fun getApplicationId() = "com.velvoto.tyxy"
        override fun buglyAppId() = "test"
        override fun onAppCreate() {}
        override fun applyApiEnvironment() {}
        override fun clearSession() {}
    }

    @Test
    fun uncaughtCrashIsCachedAndPassedOn() {
        val app = RuntimeEnvironment.getApplication()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        var passedOn: Throwable? = null
        // Acts as the handler that CrashHandler chains to.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn = e }
        try {
            // Installed after the test handler, so it wraps that handler and passes the crash on.
            CrashHandler.install(app, app.packageName, "key")
            val crash = IllegalStateException("boom in game")
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
            assertSame(crash, passedOn)

            // Exactly one cached report for this package.
            val files = CacheFiles.listMatchingFiles(CacheFiles.getCacheDirPath(app), app.packageName)
            assertEquals(1, files.size)
            val cached = files[0] as File
            assertTrue(CacheFiles.readFile(cached).contains("IllegalStateException: boom in game"))

            // The report's literals (digest name, pad, charset, method) are blank in the source, so
            // ReportSender fails while building the form: nothing is sent and the report stays cached.
            System.setProperty(CrashHandler.REPORT_URL_PROPERTY, "http://localhost:9/report")
            // Zero reports uploaded, so the cached file must still be there.
            assertEquals(0, CrashHandler.uploadPending(app))
            assertTrue(cached.exists())
        } finally {
            // Restored in finally, so other tests get the original handler and no report url.
            System.clearProperty(CrashHandler.REPORT_URL_PROPERTY)
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
    }
}
