package app.api

import app.common.LocationManager
import app.toolkit.RxUtil
import com.android.base.net.BaseResponse
import com.velvoto.tyxy.application.App
import com.gardevio.VmAccessKey
import com.gardevio.VmResultBoolean
import com.gardevio.VmUserInfo
import core.network.Params
import core.network.ResponseMapper
import h7.h_2
import m9.d_2
import m9.e_2
import m9.f_2
import m9.j_2
import m9.n_2
import m9.t_2
import m9.w_2
import network.CommonParams
import risk.BlackBoxUtil

class RemoteRepository : ApiBase() {

    fun uploadLocation(latitude: Double, longitude: Double): h_2<VmResultBoolean> {
        val instance = LocationManager.getInstance()
        val cloned = if (instance != null) instance.getLastLocation() else null
        val params: Params
        if (cloned != null) {
            params = Params.instance()
            params.put("userId", App.getUserId())
            params.put("latitude", latitude)
            params.put("longitude", longitude)
            params.put("province", cloned.province)
            params.put("city", cloned.city)
            params.put("cityCode", cloned.cityCode)
            params.put("district", cloned.district)
            params.put("adcode", cloned.adcode)
        } else {
            params = Params.instance()
            params.put("userId", App.getUserId())
            params.put("latitude", latitude)
            params.put("longitude", longitude)
        }
        return getService<UserService>(UserService::class.java).postLbs(
            ApiBase.urls.getUrl("bp/user/uploadLbs/client"),
            CommonParams.instance.getCommonParams(),
            params.params()
        ).j(
            RxUtil.schedulerHelper()
        )
    }

    interface UserService {
        @e_2
        @n_2
        fun postForBoolean(
            @w_2 url: String,
            @j_2 headers: Map<String, Any>,
            @d_2 parmas: Map<String, Any>
        ): h_2<VmResultBoolean>

        @f_2
        fun getAccessKey(
            @w_2 url: String,
            @j_2 headers: Map<String, Any>,
            @t_2 parmas: Map<String, Any>
        ): h_2<BaseResponse<VmAccessKey>>

        @f_2
        fun getUserInfo(
            @w_2 url: String,
            @j_2 headers: Map<String, Any>,
            @t_2 parmas: Map<String, Any>
        ): h_2<BaseResponse<VmUserInfo>>

        @e_2
        @n_2
        fun postLbs(
            @w_2 url: String,
            @j_2 headers: Map<String, Any>,
            @d_2 parmas: Map<String, Any>
        ): h_2<VmResultBoolean>
    }

    companion object {
        val instance: RemoteRepository = RemoteRepository()
    }

    fun bindOrLoginByWechat(authCode: String?): h_2<VmAccessKey> {
        return getService<UserService>(UserService::class.java).getAccessKey(
            ApiBase.urls.getUrl("bp/user/bindOrLoginByWechat"),
            CommonParams.instance.getCommonParams(),
            Params.instance().put("authCode", authCode).put(
                "blackBox",
                BlackBoxUtil.getBlackBox(App.getAppContext())
            ).params()
        ).q(ResponseMapper<VmAccessKey>()).j(
            RxUtil.schedulerHelper<VmAccessKey>()
        )
    }

    val userInfo: h_2<VmUserInfo>
        get() = getService<UserService>(UserService::class.java).getUserInfo(
            ApiBase.urls.getUrl("bp/user/info"),
            CommonParams.instance.getCommonParams(),
            Params.instance().params()
        ).q(ResponseMapper<VmUserInfo>()).j(
            RxUtil.schedulerHelper()
        )

    fun register(): h_2<VmAccessKey> {
        return getService<UserService>(UserService::class.java).getAccessKey(
            ApiBase.urls.getUrl("bp/user/register"),
            CommonParams.instance.getCommonParams(),
            Params.instance().params()
        ).q(ResponseMapper<VmAccessKey>()).j(
            RxUtil.schedulerHelper()
        )
    }

    fun uploadInstalledApps(pkgNames: String?): h_2<VmResultBoolean> {
        return getService<UserService>(UserService::class.java).postForBoolean(
            ApiBase.urls.getUrl("bp/user/uploadInstalledApps"),
            CommonParams.instance.getCommonParams(),
            Params.instance().put("pkgNames", pkgNames).params()
        ).j(RxUtil.schedulerHelper())
    }
}
