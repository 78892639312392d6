/*
 * Requests the reward for a watched video ad. The shared header map gets a sign token built from
 * signType and the value of LocationHelper.adCode, and the tag is sent as the position query
 * parameter. The wrapped reply is unwrapped to an AdReward by ResponseMapper before the scheduler
 * transformer is applied.
 */
package app.api

import com.velvoto.tyxy.game.helper.LocationHelper
import app.toolkit.SchedulerUtils
import app.analytics.SignUtil
import com.android.base.net.BaseResponse
import com.velvoto.tyxy.game.model.AdReward
import core.network.RequestParams
import core.network.ResponseMapper
import io.reactivex.Observable
import network.CommonParams
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

object AdVideoApi : ApiBase() {
    fun getVideoAdReward(signType: Int, tag: String): Observable<AdReward> {
        val params = CommonParams.commonParams
        params.put("sign", SignUtil.generateToken(signType))
        params.put("cityCode", LocationHelper.adCode)
        return getService(AdVideoService::class.java)
            .getVideoAd(urls.getApiUrl("shua-tyxy/look/ad/video"), params, RequestParams.createDefault()
                .put("position", tag)
                .params)
            .flatMap(ResponseMapper())
            .compose(SchedulerUtils.schedulerTransformer())
    }

    /**
     * Stops Kotlin from writing wildcard types such as Map<String, ? extends Object> into the Java
     * signatures, because Retrofit cannot read those as parameter types.
     */
    @JvmSuppressWildcards

    interface AdVideoService {
        @GET()
        fun getVideoAd(
            @Url url: String, @HeaderMap headerMap: Map<String, Any?>,
            @QueryMap queryMap: Map<String, Any?>
        ): Observable<BaseResponse<AdReward>>
    }
}
