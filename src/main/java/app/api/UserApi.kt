/*
 * Fetches the version check, the account info and the share link. The service methods carry fixed
 * paths that start with "/", which Retrofit resolves from the root of its base URL, so these calls
 * bypass urls.getApiUrl and AppConfig's host. Each call sends the common params as headers and the
 * default query params, then unwraps the BaseResponse payload with ResponseMapper before applying
 * the scheduler transformer.
 */
package app.api

import com.android.base.net.BaseResponse
import com.velvoto.tyxy.game.model.VmAccountInfo
import com.gardevio.VmCheckVersion
import com.gardevio.VmShareUrl
import app.toolkit.SchedulerUtils
import core.network.RequestParams
import core.network.ResponseMapper
import core.network.ServiceLocator
import io.reactivex.Observable
import network.CommonParams
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap

object UserApi : ApiBase() {

    /**
     * Keep the leading slash: without it, Retrofit would append the path to the base URL's own
     * path instead of to the host root.
     */
    @JvmSuppressWildcards
    interface AccountService {
        @GET("/shua-tyxy/version/check")
        fun fetchVersionCheck(
            @HeaderMap headerMap: Map<String, Any?>,
            @QueryMap queryMap: Map<String, Any?>
        ): Observable<BaseResponse<VmCheckVersion>>

        @GET("/shua-tyxy/user/message")
        fun fetchAccountInfo(
            @HeaderMap headerMap: Map<String, Any?>,
            @QueryMap queryMap: Map<String, Any?>
        ): Observable<BaseResponse<VmAccountInfo>>

        @GET("/shua-tyxy/invite/shareUrl")
        fun fetchShareUrl(
            @HeaderMap headerMap: Map<String, Any?>,
            @QueryMap queryMap: Map<String, Any?>
        ): Observable<BaseResponse<VmShareUrl>>
    }

    fun getVersionCheck(): Observable<VmCheckVersion> {
        // The service is fetched directly from ServiceLocator rather than through getService. The
        // two do the same thing.
        return ServiceLocator.getInstance().get(AccountService::class.java)
            .fetchVersionCheck(CommonParams.commonParams, RequestParams.createDefault().params)
            .flatMap(ResponseMapper())
            .compose(SchedulerUtils.schedulerTransformer())
    }

    fun getAccountInfo(): Observable<VmAccountInfo> {
        return ServiceLocator.getInstance().get(AccountService::class.java)
            .fetchAccountInfo(CommonParams.commonParams, RequestParams.createDefault().params)
            .flatMap(ResponseMapper())
            .compose(SchedulerUtils.schedulerTransformer())
    }

    /**
     * The result is typed as a nullable VmShareUrl, unlike the two calls above. The request itself
     * has the same shape.
     */
    fun getShareUrl(): Observable<VmShareUrl?> {
        return ServiceLocator.getInstance().get(AccountService::class.java)
            .fetchShareUrl(CommonParams.commonParams, RequestParams.createDefault().params)
            .flatMap(ResponseMapper())
            .compose(SchedulerUtils.schedulerTransformer())
    }
}
