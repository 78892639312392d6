package app.api

import com.velvoto.tyxy.game.helper.LocationHelper
import app.toolkit.SchedulerUtils
import com.android.base.net.BaseResponse
import com.velvoto.tyxy.application.App
import com.gardevio.VmAccessKey
import com.gardevio.VmResultBoolean
import com.gardevio.VmUserInfo
import core.network.RequestParams
import core.network.ResponseMapper
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url
import network.CommonParams
import risk.BlackBoxUtil

class RemoteRepository : ApiBase() {

    fun uploadLocation(latitude: Double, longitude: Double): Observable<VmResultBoolean> {
        val cloned = LocationHelper.getAddress()
        val params: RequestParams
        if (cloned != null) {
            params = RequestParams.create()
            params.put("userId", App.userId)
            params.put("latitude", latitude)
            params.put("longitude", longitude)
            params.put("province", cloned.province)
            params.put("city", cloned.city)
            params.put("cityCode", cloned.cityCode)
            params.put("district", cloned.district)
            params.put("adcode", cloned.adcode)
        } else {
            params = RequestParams.create()
            params.put("userId", App.userId)
            params.put("latitude", latitude)
            params.put("longitude", longitude)
        }
        return getService(UserService::class.java).postLbs(
            ApiBase.urls.getApiUrl("bp/user/uploadLbs/client"),
            CommonParams.commonParams,
            params.params
        ).compose(
SchedulerUtils.schedulerTransformer()
        )
    }

    @JvmSuppressWildcards

    interface UserService {
        @FormUrlEncoded
        @POST
        fun postForBoolean(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @FieldMap parmas: Map<String, Any>
        ): Observable<VmResultBoolean>

        @GET
        fun getAccessKey(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap parmas: Map<String, Any>
        ): Observable<BaseResponse<VmAccessKey>>

        @GET
        fun getUserInfo(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap parmas: Map<String, Any>
        ): Observable<BaseResponse<VmUserInfo>>

        @FormUrlEncoded
        @POST
        fun postLbs(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @FieldMap parmas: Map<String, Any>
        ): Observable<VmResultBoolean>
    }

    companion object {
        val instance: RemoteRepository = RemoteRepository()
    }

    fun bindOrLoginByWechat(authCode: String?): Observable<VmAccessKey> {
        return getService(UserService::class.java).getAccessKey(
            ApiBase.urls.getApiUrl("bp/user/bindOrLoginByWechat"),
            CommonParams.commonParams,
            RequestParams.create().put("authCode", authCode).put(
                "blackBox",
                BlackBoxUtil.getBlackBox(App.instance)
            ).params
        ).flatMap(ResponseMapper<VmAccessKey>()).compose(
SchedulerUtils.schedulerTransformer<VmAccessKey>()
        )
    }

    val userInfo: Observable<VmUserInfo>
        get() = getService(UserService::class.java).getUserInfo(
            ApiBase.urls.getApiUrl("bp/user/info"),
            CommonParams.commonParams,
            RequestParams.create().params
        ).flatMap(ResponseMapper<VmUserInfo>()).compose(
SchedulerUtils.schedulerTransformer()
        )

    fun register(): Observable<VmAccessKey> {
        return getService(UserService::class.java).getAccessKey(
            ApiBase.urls.getApiUrl("bp/user/register"),
            CommonParams.commonParams,
            RequestParams.create().params
        ).flatMap(ResponseMapper<VmAccessKey>()).compose(
SchedulerUtils.schedulerTransformer()
        )
    }

    fun uploadInstalledApps(pkgNames: String?): Observable<VmResultBoolean> {
        return getService(UserService::class.java).postForBoolean(
            ApiBase.urls.getApiUrl("bp/user/uploadInstalledApps"),
            CommonParams.commonParams,
            RequestParams.create().put("pkgNames", pkgNames).params
        ).compose(SchedulerUtils.schedulerTransformer())
    }
}
