/*
 * Builds the reactive requests for the activity reward screens: the reward page, yesterday's cash
 * detail, adding a schedule and cashing out a reward. Each public method resolves a path through
 * urls.getApiUrl, sends the common parameters as headers and the request parameters as the query
 * string. It then uses ResponseMapper to unwrap the BaseResponse into the bare data type and
 * applies the shared scheduler transformer. ActiveApi only declares the Retrofit GET shapes; the
 * actual endpoint is whatever the @Url argument carries.
 */
package app.api2

import app.api.ApiBase
import com.android.base.net.BaseResponse
import com.velvoto.tyxy.game.model.ActivePageData
import com.velvoto.tyxy.game.model.YesterdayData
import core.network.RequestParams
import core.network.ResponseMapper
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url
import network.CommonParams
import app.toolkit.SchedulerUtils

object ActiveRepository : ApiBase() {

    fun getActivePage(): Observable<ActivePageData> {
        val activeApi = getService(ActiveApi::class.java)

        val url = urls.getApiUrl("shua-tyxy/active/weal/page")
        val params = RequestParams.createDefault().params

        return activeApi.fetchActivePage(url, CommonParams.commonParams, params)
            .flatMap(ResponseMapper<ActivePageData>())
            .compose(SchedulerUtils.schedulerTransformer())
    }

    fun getYesterdayCash(): Observable<YesterdayData> {
        val activeApi = getService(ActiveApi::class.java)

        val url = urls.getApiUrl("shua-tyxy/last/cash/detail")
        val params = RequestParams.createDefault().params

        return activeApi.fetchYesterdayCash(url, CommonParams.commonParams, params)
            .flatMap(ResponseMapper<YesterdayData>())
            .compose(SchedulerUtils.schedulerTransformer())
    }

    fun addActiveSchedule(): Observable<Any> {
        val activeApi = getService(ActiveApi::class.java)

        val url = urls.getApiUrl("shua-tyxy/add/active/schel")
        val params = RequestParams.createDefault().params

        return activeApi.addSchedule(url, CommonParams.commonParams, params)
            .flatMap(ResponseMapper<Any>())
            .compose(SchedulerUtils.schedulerTransformer())
    }

    fun exchangeActiveReward(id: Int?): Observable<Any> {
        val activeApi = getService(ActiveApi::class.java)

        val url = urls.getApiUrl("shua-tyxy/active/weal/cash")
        val params = RequestParams.createDefault()
        params.put("id", id)

        return activeApi.addSchedule(url, CommonParams.commonParams, params.params)
            .flatMap(ResponseMapper<Any>())
            .compose(SchedulerUtils.schedulerTransformer())
    }

    @JvmSuppressWildcards
    interface ActiveApi {
        @GET
        fun fetchActivePage(
            @Url url: String, @HeaderMap headers: Map<String, Any>, @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<ActivePageData>>

        @GET
        fun fetchYesterdayCash(
            @Url url: String, @HeaderMap headers: Map<String, Any>, @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<YesterdayData>>

        @GET
        fun addSchedule(
            @Url url: String, @HeaderMap headers: Map<String, Any>, @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<Any>>
    }
}
