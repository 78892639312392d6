package ad.invoke

import ad.model.BaseAdInfo
import ads.server.AdCallback
import error.ErrorResponse
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import protocol.AdRequest
import server.StandInServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The Mimo-style ad client asks the ad server (the stand-in, over https) for a slot's ads. */
@RunWith(RobolectricTestRunner::class)
class MimoAdInvokerTest {

    @Before
    fun setUp() {
        StandInServer.start()
        // Reset after start clears whatever earlier tests left on the shared server.
        StandInServer.reset()
    }

    /**
     * Counts down once on either outcome, so request() returns at the first answer.
     */
    private class Answer : AdCallback {
        val done = CountDownLatch(1)
        var ads: List<BaseAdInfo>? = null
        var error: ErrorResponse? = null
        override fun onAdsLoaded(adList: List<BaseAdInfo>) {
            ads = adList; done.countDown()
        }

        override fun onError(errorResponse: ErrorResponse) {
            error = errorResponse; done.countDown()
        }
    }

    private fun request(tag: String, count: Int): Answer {
        val answer = Answer()
        MimoAdInvoker.getInstance().request(AdRequest().apply { tagId = tag; adsCount = count; callback = answer })
        // The await result is ignored; on a timeout both ads and error stay null and the
        // assertions fail.
        answer.done.await(20, TimeUnit.SECONDS)
        return answer
    }

    @Test
    fun adsComeBuiltFromTheRequestedSlot() {
        val answer = request("slot-42", 3)
        val ads = answer.ads!!
        assertEquals(listOf("slot-42", "slot-42", "slot-42"), ads.map { it.mUpId })
        // The number is 1-based: ads[2] is the third ad, "#3".
        assertEquals("广告 slot-42 #3", ads[2].mTitle)
        // adSdkInfo is applied to each ad.
        assertEquals(3, ads[0].circulationMaxTime)
        assertEquals(30L, ads[0].refreshInterval)
    }

    @Test
    fun serverErrorCodeReachesOnError() {
        // A blank tag makes the server answer with code 10001 and no ads.
        val answer = request(" ", 1)
        assertEquals(null, answer.ads)
        assertEquals(10001, answer.error!!.code)
    }
}
