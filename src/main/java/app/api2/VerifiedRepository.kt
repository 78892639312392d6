package app.api2

import app.api.ApiBase
import com.android.base.net.BaseResponse
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.game.model.IdCardX
import com.velvoto.tyxy.game.model.Resp
import com.velvoto.tyxy.game.model.ShowRealName
import com.velvoto.tyxy.game.model.WorkDay
import config.AppInfo
import core.network.RequestParams
import core.network.ResponseMapper
import h7.h_2
import m9.a_2
import m9.f_2
import m9.j_2
import m9.n_2
import m9.s_2
import m9.t_2
import m9.w_2
import network.CommonParams
import okhttp3.MediaType
import okhttp3.RequestBody
import app.toolkit.JsonUtil
import app.toolkit.SchedulerUtils

object VerifiedRepository : ApiBase() {

    /**
     * A property getter, so every read builds and returns a new request chain.
     */
    val realNameInfo : h_2<ShowRealName>
        get() {
            val commonParams = CommonParams.instance.commonParams
            val verifiedApi = getService2(VerifiedApi::class.java)
            val url = urls!!.buildUrl("shua-tyxy/real/name")
            val params = RequestParams.createDefault()
            params.put("product", AppInfo.instance().product())
            // Device fields are copied from the header map into the parameters. deviceId is sent
            // as ocpcDeviceId and appVersion as version, and an absent key yields null.
            params.put("os", commonParams["os"])
            params.put("oaid", commonParams["oaid"])
            params.put("ocpcDeviceId", commonParams["deviceId"])
            params.put("mac", commonParams["mac"])
            params.put("channel", commonParams["channel"])
            params.put("version", commonParams["appVersion"])
            params.put("androidId", commonParams["androidId"])
            val requestParams = params.params
            return verifiedApi.fetchRealName(url, commonParams, requestParams)
                .q(ResponseMapper<ShowRealName>())
                .j(SchedulerUtils.schedulerTransformer())
        }

    /**
     * Like realNameInfo, each read creates a new request.
     */
    val idCard: h_2<IdCardX>
        get() {
            val verifiedApi = getService2(VerifiedApi::class.java)
            val url = urls!!.buildUrl("shua-tyxy/get/certification")
            val params = RequestParams.createDefault().params

            return verifiedApi.fetchCertification(url, CommonParams.instance.commonParams, params)
                .q(ResponseMapper<IdCardX>())
                .j(SchedulerUtils.schedulerTransformer())
        }

    fun getWorkDays(date: String): h_2<ArrayList<WorkDay>> {
        val verifiedApi = getService2(VerifiedApi::class.java)
        val key = "YOUR_TIANAPI_KEY"
        // Absolute URL that bypasses urls.buildUrl. No common headers are sent; only key and date
        // go with the request.
        val url = "http://api.tianapi.com/txapi/jiejiari/index"

        return verifiedApi.fetchWorkDays(url, key, date)
            .q(ResponseMapper<ArrayList<WorkDay>>())
            .j(SchedulerUtils.schedulerTransformer())
    }

    fun verifyIdCard(userName: String, cardNumber: String): h_2<Resp> {
        // Values are nullable because App.userId() may be absent. The whole map is serialized to
        // JSON as the request body.
        val parmMap = HashMap<String, Any?>()
        parmMap["userName"] = userName
        parmMap["cardNumber"] = cardNumber
        parmMap["userId"] = App.userId()
        parmMap["appId"] = AppInfo.instance().appId()

        val body = RequestBody.create(MediaType.parse("application/json"), JsonUtil.toJson(parmMap))

        val verifiedApi = getService2(VerifiedApi::class.java)
        val url = urls!!.buildUrl("bp-extra-service/cert/match")

        // No ResponseMapper here. The caller receives Resp as returned, not unwrapped from
        // BaseResponse.
        return verifiedApi.postCertMatch(url, CommonParams.instance.commonParams, body)
            .j(SchedulerUtils.schedulerTransformer())
    }

    interface VerifiedApi {
        @f_2
        fun fetchRealName(
            @w_2 url: String, @j_2 headers: Map<String, Any>, @t_2 params: Map<String, Any>
        ): h_2<BaseResponse<ShowRealName>>

        @f_2
        fun fetchCertification(
            @w_2 url: String, @j_2 headers: Map<String, Any>, @t_2 params: Map<String, Any>
        ): h_2<BaseResponse<IdCardX>>

        @f_2
        fun fetchWorkDays(@w_2 url: String, @s_2("key") key: String, @s_2("date") date: String): h_2<BaseResponse<ArrayList<WorkDay>>>

        /**
         * Sends a raw request body instead of a parameter map.
         */
        @n_2
        fun postCertMatch(@w_2 url: String, @j_2 headers: Map<String, Any>, @a_2 body: RequestBody): h_2<Resp>
    }
}
