/*
 * Fetches the sign-in page and submits a sign-in cash claim. Both calls resolve the path, send the
 * common parameters as headers and the request parameters as the query, unwrap the BaseResponse
 * with ResponseMapper and apply the scheduler transformer.
 */
package app.api2

import app.api.ApiBase
import com.android.base.net.BaseResponse
import com.velvoto.tyxy.game.model.SignData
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

object SignRepository : ApiBase() {

    fun getSignPage(): Observable<SignData> {
        val signApi = getService(SignApi::class.java)

        val url = urls.getApiUrl("shua-tyxy/active/page")
        val params = RequestParams.createDefault().params

        return signApi.fetchSignPage(url, CommonParams.commonParams, params)
            .flatMap(ResponseMapper<SignData>())
            .compose(SchedulerUtils.schedulerTransformer())
    }

    fun postSignCash(productId: Int?): Observable<Any> {
        val signApi = getService(SignApi::class.java)
        val url = urls.getApiUrl("shua-tyxy/active/cash")
        val commonParams = CommonParams.commonParams

        // Only the cash claim carries this token: SignUtil is asked for it on every call, and it
        // goes under the sign key of the header map just before the request is built.
        commonParams["sign"] = SignUtil.generateToken()

        val params = RequestParams.createDefault()
        params.put("productId", productId)

        return signApi.postSign(url, commonParams, params.params)
            .flatMap(ResponseMapper<Any>())
            .compose(SchedulerUtils.schedulerTransformer())
    }

    @JvmSuppressWildcards
    interface SignApi {
        @GET
        fun fetchSignPage(
            @Url url: String, @HeaderMap headers: Map<String, Any>, @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<SignData>>

        /**
         * Declared as a GET despite its name, so productId travels in the query string rather than
         * in a body.
         */
        @GET
        fun postSign(
            @Url url: String, @HeaderMap headers: Map<String, Any>, @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<Any>>
    }
}
