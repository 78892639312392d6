package app.http

import org.robolectric.RuntimeEnvironment
import net.HttpRequest
import net.ResultCode
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import android.app.Application
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.StandInServer
import java.net.ServerSocket

/** A signed form POST through the app's own executor, as the ad-server request makes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpExecutorTest {

    class AdsReply(content: String) : BaseResponse2(content) {
        var upId: String? = null
        override fun parseBody(json: JSONObject) {
            upId = json.optString("upId", null)
        }

        override fun hasContent() = upId != null
    }

    class AdsRequest(url: String) : ApiRequest<AdsReply>(url) {
        override fun buildRequest(): HttpRequest = HttpRequest.create(url).apply {
            setMethod(HttpRequest.HttpMethod.POST)
            addParam("upId", "slot-7")
            addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
        }

        override fun parseResponse(response: String) = AdsReply(response)
        override fun getApiName() = "AdsTest"
    }

    @Before
    fun setUp() {
        StandInServer.start()
        StandInServer.reset()
    }

    @Test
    fun signedPostIsAnsweredAndParsed() {
        val result = AdsRequest("http://api.test.example/union/fetchAds")
            .request(RuntimeEnvironment.getApplication(), "key", "token")
        assertTrue(result.isSuccess)
        assertEquals("slot-7", result.data.upId)
    }

    @Test
    fun aPostThatIsNeverAnsweredTimesOut() {
        ServerSocket(0).use { silent ->
            val request = AdsRequest("http://localhost:${silent.localPort}/union/fetchAds").buildRequest()
            var response: Any? = "none yet"
            val call = Thread { response = UrlConnectionExecutor().performRequest(request, 500) }.apply { isDaemon = true; start() }
            call.join(10_000)
            assertNull(response)
        }
    }

    @Test
    fun unknownPathGivesNoResponse() {
        val result = AdsRequest("http://api.test.example/no/such/path")
            .request(RuntimeEnvironment.getApplication(), "key", "token")
        assertEquals(ResultCode.NULL_RESPONSE, result.error)
    }
}
