/*
 * Handles real-name verification requests and a holiday calendar lookup. realNameInfo and idCard
 * are computed properties, so every read builds and returns a new Observable instead of a cached
 * one. Those two go through urls.getApiUrl with the common headers and unwrap BaseResponse via
 * ResponseMapper. getWorkDays instead calls a fixed absolute address with only a key and a date
 * query and no common headers. verifyIdCard posts a JSON body and returns the raw Resp without
 * unwrapping it.
 */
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
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import network.CommonParams
import okhttp3.MediaType
import okhttp3.RequestBody
import app.toolkit.JsonUtil
import app.toolkit.SchedulerUtils

object VerifiedRepository : ApiBase() {

    val realNameInfo : Observable<ShowRealName>
        get() {
            // The common map is read once here and used twice: its device fields are copied into
            // the query, and the same map is sent as the headers.
            val commonParams = CommonParams.commonParams
            val verifiedApi = getService(VerifiedApi::class.java)
            val url = urls.getApiUrl("shua-tyxy/real/name")
            val params = RequestParams.createDefault()
            params.put("product", AppInfo.getInstance().product)
            params.put("os", commonParams["os"])
            params.put("oaid", commonParams["oaid"])
            // Some keys are renamed on the way: deviceId becomes ocpcDeviceId and appVersion
            // becomes version, while os, oaid, mac, channel and androidId keep their names.
            params.put("ocpcDeviceId", commonParams["deviceId"])
            params.put("mac", commonParams["mac"])
            params.put("channel", commonParams["channel"])
            params.put("version", commonParams["appVersion"])
            params.put("androidId", commonParams["androidId"])
            val requestParams = params.params
            return verifiedApi.fetchRealName(url, commonParams, requestParams)
                .flatMap(ResponseMapper<ShowRealName>())
                .compose(SchedulerUtils.schedulerTransformer())
        }

    val idCard: Observable<IdCardX>
        get() {
            val verifiedApi = getService(VerifiedApi::class.java)
            val url = urls.getApiUrl("shua-tyxy/get/certification")
            val params = RequestParams.createDefault().params

            return verifiedApi.fetchCertification(url, CommonParams.commonParams, params)
                .flatMap(ResponseMapper<IdCardX>())
                .compose(SchedulerUtils.schedulerTransformer())
        }

    /**
     * date is passed through unchanged as the date query parameter, and the list is unwrapped from
     * BaseResponse like the repository calls.
     */
    fun getWorkDays(date: String): Observable<ArrayList<WorkDay>> {
        val verifiedApi = getService(VerifiedApi::class.java)
        val key = "YOUR_TIANAPI_KEY"
        val url = "http://api.tianapi.com/txapi/jiejiari/index"

        return verifiedApi.fetchWorkDays(url, key, date)
            .flatMap(ResponseMapper<ArrayList<WorkDay>>())
            .compose(SchedulerUtils.schedulerTransformer())
    }

    fun verifyIdCard(userName: String, cardNumber: String): Observable<Resp> {
        // Values are nullable because App.userId may be absent. The whole map is serialized to
        // JSON as the request body.
        val parmMap = HashMap<String, Any?>()
        parmMap["userName"] = userName
        parmMap["cardNumber"] = cardNumber
        parmMap["userId"] = App.userId
        parmMap["appId"] = AppInfo.getInstance().appId

        // The JSON string becomes the POST body with an application/json media type; the common
        // parameters still go in the headers.
        val body = RequestBody.create(MediaType.parse("application/json"), JsonUtil.toJson(parmMap))

        val verifiedApi = getService(VerifiedApi::class.java)
        val url = urls.getApiUrl("bp-extra-service/cert/match")

        // There is no ResponseMapper step because postCertMatch is declared to return Resp
        // directly, so callers receive the whole response object and must check its fields
        // themselves.
        return verifiedApi.postCertMatch(url, CommonParams.commonParams, body)
            .compose(SchedulerUtils.schedulerTransformer())
    }

    @JvmSuppressWildcards

    interface VerifiedApi {
        @GET
        fun fetchRealName(
            @Url url: String, @HeaderMap headers: Map<String, Any>, @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<ShowRealName>>

        @GET
        fun fetchCertification(
            @Url url: String, @HeaderMap headers: Map<String, Any>, @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<IdCardX>>

        @GET
        fun fetchWorkDays(@Url url: String, @Query("key") key: String, @Query("date") date: String): Observable<BaseResponse<ArrayList<WorkDay>>>

        @POST
        fun postCertMatch(@Url url: String, @HeaderMap headers: Map<String, Any>, @Body body: RequestBody): Observable<Resp>
    }
}
