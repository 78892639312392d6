/*
 * Loads the common app config as a VmConf. As a side effect on each emitted item, it stores that
 * item's Android ad config into the static VmConf.adConf.
 */
package app.api

import app.toolkit.SchedulerUtils
import com.android.base.net.BaseResponse
import com.gardevio.VmConf
import core.network.ResponseMapper
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import network.CommonParams
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

object ConfigApi : ApiBase() {

    fun getConfig(): Observable<VmConf?> {
        return getService(ConfigService::class.java)
            .fetchConfig(urls.getApiUrl("shua-tyxy/app/common"), CommonParams.commonParams)
            .flatMap(ResponseMapper())
            .doOnNext(AdConfSetter)
            .compose(SchedulerUtils.schedulerTransformer())
    }

    object AdConfSetter : Consumer<VmConf?> {
        override fun accept(t: VmConf?) {
            VmConf.adConf = t!!.androidAdConf
        }
    }

    @JvmSuppressWildcards

    interface ConfigService {
        /**
         * Unlike the other services, this method has no query map, so only the common headers are
         * sent.
         */
        @GET
        fun fetchConfig(@Url url: String, @HeaderMap headerMap: Map<String, Any?>)
                : Observable<BaseResponse<VmConf>>
    }
}
