/*
 * Wraps the withdrawal screens' server calls: the record list, the withdrawal page and a cash-out
 * request keyed by productId. The two read calls send the common parameters as they are. withdraw
 * first adds a SignUtil token and a BlackBoxUtil value to that header map. Every call unwraps
 * BaseResponse with ResponseMapper and applies the scheduler transformer, so subscribers see only
 * the data type.
 */
package app.api2

import app.api.ApiBase
import risk.BlackBoxUtil
import com.android.base.net.BaseResponse
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.game.model.WithdrawData
import com.velvoto.tyxy.game.model.WithdrawRecord
import core.network.RequestParams
import core.network.ResponseMapper
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url
import network.CommonParams
import app.analytics.SignUtil
import app.toolkit.SchedulerUtils

object WithdrawRepository : ApiBase() {

    /**
     * The records come back as the server sends them, with or without entries; nothing here
     * filters or sorts them.
     */
    fun getWithdrawRecords(): Observable<List<WithdrawRecord>> {
        val withdrawApi = getService(WithdrawApi::class.java)

        val url = urls.getApiUrl("shua-tyxy/cooperation/cash/record")
        val params = RequestParams.createDefault().params

        return withdrawApi.fetchWithdrawRecords(url, CommonParams.commonParams, params)
            .flatMap(ResponseMapper<List<WithdrawRecord>>())
            .compose(SchedulerUtils.schedulerTransformer())
    }

    fun withdraw(productId: Int?): Observable<Any> {
        val commonParams = CommonParams.commonParams
        // Both values are requested at call time, so each withdrawal attempt asks SignUtil and
        // BlackBoxUtil again and sends the results next to the usual common headers.
        commonParams["sign"] = SignUtil.generateToken()
        commonParams["blackBox"] = BlackBoxUtil.getBlackBox(App.instance)

        val withdrawApi = getService(WithdrawApi::class.java)

        val url = urls.getApiUrl("shua-tyxy/cooperation/cash")
        val params = RequestParams.createDefault()
        params.put("productId", productId)

        return withdrawApi.postCooperationCash(url, commonParams, params.params)
            .flatMap(ResponseMapper<Any>())
            .compose(SchedulerUtils.schedulerTransformer())
    }

    fun getWithdrawPage(): Observable<WithdrawData> {
        val withdrawApi = getService(WithdrawApi::class.java)

        val url = urls.getApiUrl("shua-tyxy/cooperation/cash/page")
        val params = RequestParams.createDefault().params

        return withdrawApi.fetchWithdrawPage(url, CommonParams.commonParams, params)
            .flatMap(ResponseMapper<WithdrawData>())
            .compose(SchedulerUtils.schedulerTransformer())
    }

    @JvmSuppressWildcards
    interface WithdrawApi {
        @GET
        fun fetchWithdrawRecords(
            @Url url: String, @HeaderMap headers: Map<String, Any>, @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<List<WithdrawRecord>>>

        @GET
        fun fetchWithdrawPage(
            @Url url: String, @HeaderMap headers: Map<String, Any>, @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<WithdrawData>>

        /**
         * This is a GET like the read calls, so productId goes into the query string; the response
         * carries no typed data and is unwrapped as Any.
         */
        @GET
        fun postCooperationCash(
            @Url url: String, @HeaderMap headers: Map<String, Any>, @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<Any>>
    }
}
