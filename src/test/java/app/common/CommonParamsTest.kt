package app.common

import app.info.ChannelType
import com.gardevio.ChannelsConf
import com.gardevio.VmConf
import com.velvoto.tyxy.game.helper.AdHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The device map the game asks for (listDeviceInfo): the review pass and new-check flags follow the config. */
@RunWith(RobolectricTestRunner::class)
class CommonParamsTest {

    private fun deviceMap(strategyChannel: String): Map<String, Any?> {
        // The config is remembered before the map is built, because the map reads it.
        VmConf().apply {
            marketReview = true
            newCheckStrategy = arrayListOf(ChannelsConf(strategyChannel, "1.0.0"))
        }.remember()
        return CommonParams().addAllCommon().toMap()
    }

    @Test
    fun reviewedChannelPassesOnlyWhenTheNewCheckStrategyListsIt() {
        // Channel and the new-user flag are set once for both maps, so only the strategy list
        // differs.
        ChannelType.channel = "huawei"
        AdHelper.setNewUser(false)

        val listed = deviceMap("huawei")
        assertEquals(1, listed["isPass"])
        assertEquals(true, listed["newCheck"])
        assertEquals("huawei", listed["channel"])
        assertEquals("android", listed["os"])
        // No game screen yet: the status bar's own height is sent.
        assertTrue(listed["statusHeight"] is Int)

        val other = deviceMap("oppo")
        // isPass is sent as 1 or 0, while newCheck is a boolean.
        assertEquals(0, other["isPass"])
        assertEquals(false, other["newCheck"])
    }
}
