/*
 * Sends reporting and check requests. checkConfig and checkDeviceRisk use fixed absolute
 * addresses, reportChannelClick uses urls.getApiUrl, and getOnlineReport and reportException use
 * relative paths resolved against Retrofit's base URL. Only checkConfig unwraps its reply with
 * ResponseMapper. reportException subscribes itself and returns nothing, while the other methods
 * return cold Observables that do nothing until subscribed.
 */
package app.api

import config.AppInfo
import app.toolkit.SchedulerUtils
import com.android.base.net.BaseResponse
import com.google.gson.JsonObject
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.game.model.LockResult
import core.network.RequestParams
import core.network.ResponseMapper
import io.reactivex.Observable
import network.CommonParams
import network.EmptySubscriber
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url
import retrofit2.http.Body

object ReportApi : ApiBase() {

    @JvmStatic
    fun checkConfig(pkgNames: String?): Observable<LockResult?> {
        return getService(ReportService::class.java)
            .postConfigCheck("https://sapi.example/sf/config/check", CommonParams.commonParams,
                AppInfo.getInstance().appId, pkgNames)
            .flatMap(ResponseMapper())
            .compose(SchedulerUtils.schedulerTransformer())
    }

    /**
     * Posts the JsonObject as the body, with logStore, topic and event as query parameters. It
     * subscribes on the background scheduler with an EmptySubscriber, so the caller gets neither a
     * result nor an error back.
     */
    fun reportException(topic: String, event: String, body: JsonObject?) {
        getService(ReportService::class.java).postException(CommonParams.commonParams, RequestParams.create().put(
            "logStore", "dragon").put("topic", topic).put("event", event).params, body)
            .subscribeOn(SchedulerUtils.backgroundScheduler())
            .subscribe(EmptySubscriber())
    }
    
    fun getOnlineReport(): Observable<Any> {
        return getService(ReportService::class.java).fetchOnlineReport("shua-tyxy/online/report",
            CommonParams.commonParams, RequestParams.createDefault().params)
    }

    fun reportChannelClick(dsp: String, sourceProduct: String, product: String): Observable<Any> {
        val headerParams = CommonParams.commonParams
        // If the deviceId key is absent, Kotlin's toString on null returns the text "null", and
        // that text is sent as device_id.
        val deviceId = headerParams["deviceId"].toString()
        // The device fields are copied from the header map into the query as well. ts is the
        // current time in milliseconds as a decimal string; for example, 1500 ms becomes "1500".
        return getService(ReportService::class.java).fetchChannelClick(urls.getApiUrl("shua-tyxy/inner/channel/click"),
            headerParams, RequestParams.createDefault()
                .put("dsp", dsp)
                .put("sourceProduct", sourceProduct).put("product", product)
                .put("device_id", deviceId).put("os", headerParams["os"])
                .put("mac", headerParams["mac"]).put("oaid", headerParams["oaid"]).put("ts",
                "" + System.currentTimeMillis())
                .params).compose(SchedulerUtils.schedulerTransformer())
    }

    /**
     * Uses a fixed absolute https URL. The raw response is not passed through ResponseMapper, so
     * callers get the unparsed body.
     */
    fun checkDeviceRisk(deviceId: String, deviceType: Int): Observable<Any> {
        // os is read from the same map that is sent as headers, and userId comes from App.userId.
        val headerParams = CommonParams.commonParams
        return getService(ReportService::class.java).fetchRiskCheck("https://sapi.example/sf/rk/cs",
            headerParams, RequestParams.createDefault().put("product", AppInfo.getInstance().product)
                .put("os", headerParams["os"]).put("userId", App.userId)
                .put("did", deviceId).put("dtype", deviceType).params)
            .compose(SchedulerUtils.schedulerTransformer())
    }

    @JvmSuppressWildcards

    interface ReportService {
        @GET()
        fun fetchRiskCheck(
            @Url url: String?,
            @HeaderMap headerParams: Map<String, Any>?,
            @QueryMap queryParams: Map<String, Any>?
        ): Observable<Any>

        @GET()
        fun fetchChannelClick(
            @Url url: String?,
            @HeaderMap headerParams: Map<String, Any>?,
            @QueryMap queryParams: Map<String, Any>?
        ): Observable<Any>

        @GET()
        fun fetchOnlineReport(
            @Url url: String?,
            @HeaderMap headerParams: Map<String, Any>?,
            @QueryMap queryParams: Map<String, Any>?
        ): Observable<Any>

        @FormUrlEncoded
        @POST
        fun postConfigCheck(
            @Url url: String?,
            @HeaderMap headerParams: Map<String, Any>?,
            @Field("appId") appId: Int,
            @Field("pkgNames") pkgNames: String?
        ): Observable<BaseResponse<LockResult>>

        @POST("bp/sls/forward/exception")
        fun postException(
            @HeaderMap headerMap: Map<String, Any>?, @QueryMap queryMap: Map<String,
                    Any>?, @Body body: JsonObject?): Observable<BaseResponse<Any>>
    }
}
