package app.api

import app.api.ServerTestSupport.call
import app.api.ServerTestSupport.login
import app.api2.ActiveRepository
import app.api2.SignRepository
import app.api2.VerifiedRepository
import app.api2.WithdrawRepository
import com.gardevio.VmConf
import com.google.gson.JsonObject
import com.velvoto.tyxy.application.App
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class ServerApiTest {

    /**
     * Each test starts on a reset server with a new event bus.
     */
    @Before
    fun setUp() = ServerTestSupport.freshServer()

    @Test
    fun configIsFetchedAndItsAdConfRemembered() {
        // Cleared first, so the assertion shows that getConfig itself stores the ad config.
        VmConf.adConf = null
        val conf = call(ConfigApi.getConfig()).value!!
        assertEquals(150, conf.hotTime)
        assertNotNull(VmConf.adConf)
    }

    @Test
    fun loginRegisterUserInfoAndLocation() {
        val key = login("wx-code-1")
        // The same code logs in to the same account and returns the same key.
        assertEquals(key, login("wx-code-1"))
        assertTrue(App.userId!!.isNotEmpty())
        assertEquals("微信用户" + App.userId, call(RemoteRepository.instance.userInfo).value!!.nickName)
        assertTrue(call(RemoteRepository.instance.uploadLocation(30.5, 114.3)).value!!.result)
        assertNotNull(call(RemoteRepository.instance.register()).value!!.accessKey)
    }

    @Test
    fun videoRewardAddsCoins() {
        login("wx-video")
        assertEquals(100, call(AdVideoApi.getVideoAdReward(1, "活跃福利")).value!!.reward)
        // A second reward, so the page shows 2 × 100 = 200.
        call(AdVideoApi.getVideoAdReward(1, "活跃福利"))
        assertEquals(200, call(WithdrawRepository.getWithdrawPage()).value!!.amount)
    }

    @Test
    fun inviteBindMasterProfitAndApprentices() {
        login("wx-master")
        val masterId = App.userId!!
        login("wx-apprentice")
        // The bind is made while logged in as the apprentice.
        assertEquals("绑定成功", call(CooperationApi.bindMaster(masterId)).value)
        assertTrue(call(CooperationApi.getProfitData()).value!!.invited)
        // The once reward pays 300 a single time; a second claim fails with -1.
        assertEquals(300, call(CooperationApi.receiveOnceReward()).value!!.reward)
        assertEquals(-1, call(CooperationApi.receiveOnceReward()).error!!.code)
        // Log back in as the master to see the apprentice from that side.
        login("wx-master")
        val apprentices = call(CooperationApi.getApprenticeList(1, 10, 0)).value!!
        assertEquals(1, apprentices.apprenCount)
        assertEquals(1, call(CooperationApi.getNewInviteData(0L)).value!!.friendCount)
        assertEquals(1, call(CooperationApi.getCooperationRecords(1, 10)).value!!.size)
        assertEquals(2, call(CooperationApi.getVirtualUserInfo()).value!!.size)
    }

    @Test
    fun reportsReachTheServer() {
        login("wx-report")
        // reportException returns nothing to wait on, so the loop below polls the server's report
        // list.
        ReportApi.reportException("ad", "load", JsonObject().apply { addProperty("msg", "boom") })
        call(ReportApi.checkDeviceRisk("dev-1", 2))
        val end = System.currentTimeMillis() + 5000
        // Up to 5 s for both reports; they can arrive in any order, hence the set comparison.
        while (StandInServer.reports().size < 2 && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals(setOf("bp/sls/forward/exception", "sf/rk/cs"), StandInServer.reports().map { it["path"] }.toSet())
    }

    @Test
    fun signInAddsADayAndCoinsAndCashNeedsTheDays() {
        login("wx-sign")
        // Opening the sign page signs in: one active day and 50 coins.
        val page = call(SignRepository.getSignPage()).value!!
        assertEquals(1, page.activeDays)
        assertEquals(50, call(WithdrawRepository.getWithdrawPage()).value!!.amount)
        // Opening it again on the same day adds no day.
        assertEquals(1, call(SignRepository.getSignPage()).value!!.activeDays)
        ShadowToast.reset()
        // With handled = false, BaseObserver's own failure handling shows the server's message as
        // a toast.
        val failed = call(SignRepository.postSignCash(3), handled = false)
        assertEquals(-1, failed.error!!.code)
        assertEquals("签到天数不足7天", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun activeScheduleIsAddedAndExchanged() {
        login("wx-active")
        assertEquals(5, call(ActiveRepository.getActivePage()).value!!.videoLave)
        call(ActiveRepository.addActiveSchedule())
        assertNotNull(call(ActiveRepository.exchangeActiveReward(1)).value)
        // Exchanging a reward used one of videoLave: 5 became 4.
        assertEquals(4, call(ActiveRepository.getActivePage()).value!!.videoLave)
        assertTrue(call(ActiveRepository.getYesterdayCash()).value!!.list.isEmpty())
    }

    @Test
    fun realNameIsVerified() {
        login("wx-cert")
        assertTrue(call(VerifiedRepository.realNameInfo).value!!.isShow)
        assertFalse(call(VerifiedRepository.verifyIdCard("张三", "123")).value!!.success!!)
        // The 18-character id passes where the 3-character one failed.
        assertTrue(call(VerifiedRepository.verifyIdCard("张三", "11010519491231002X")).value!!.success!!)
        assertEquals("张三", call(VerifiedRepository.idCard).value!!.name)
        assertFalse(call(VerifiedRepository.realNameInfo).value!!.isShow)
        assertEquals("2024-05-01", call(VerifiedRepository.getWorkDays("2024-05-01")).value!![0].date)
    }

    @Test
    fun withdrawTakesCoinsAndIsRecorded() {
        login("wx-cash")
        // 30 × 100 = 3000 coins plus the sign-in's 50; after withdraw(1), 50 remain, so 3000 were
        // taken.
        repeat(30) { call(AdVideoApi.getVideoAdReward(1, "t")) }
        call(SignRepository.getSignPage())
        assertNotNull(call(WithdrawRepository.withdraw(1)).value)
        assertEquals(50, call(WithdrawRepository.getWithdrawPage()).value!!.amount)
        assertEquals(30, call(WithdrawRepository.getWithdrawRecords()).value!![0].amount)
    }

    @Test
    fun staleKeyPostsTokenExpired() {
        // The server rejects this key with 401.
        App.currentUser!!.withAccessKey("ak_1_stale")
        val listener = EventListener()
        EventBus.getDefault().register(listener)
        try {
            // With handled = false, BaseObserver's own failure path runs and posts TOKEN_EXPIRED
            // on the bus.
            assertEquals(401, call(WithdrawRepository.getWithdrawRecords(), handled = false).error!!.code)
            assertEquals(listOf("TOKEN_EXPIRED"), listener.events)
        } finally {
            // Unregistered in finally, so a failed assertion does not leave the listener on the
            // bus.
            EventBus.getDefault().unregister(listener)
        }
    }
}

/**
 * Records every String event posted on the default EventBus.
 */
class EventListener {
    val events = mutableListOf<String>()

    @Subscribe
    fun on(event: String) {
        events.add(event)
    }
}
