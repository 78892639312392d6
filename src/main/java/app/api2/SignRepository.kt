package app.api2

import app.api.ApiBase
import com.android.base.net.BaseResponse
import com.velvoto.tyxy.game.model.SignData
import core.network.RequestParams
import core.network.ResponseMapper
import h7.h_2
import m9.f_2
import m9.j_2
import m9.t_2
import m9.w_2
import network.CommonParams
import app.analytics.SignUtil
import app.toolkit.SchedulerUtils

object SignRepository : ApiBase() {

    fun getSignPage(): h_2<SignData> {
        val signApi = getService2(SignApi::class.java)

        // Page fetch sends only the default parameters.
        val url = urls!!.buildUrl("shua-tyxy/active/page")
        val params = RequestParams.createDefault().params

        return signApi.fetchSignPage(url, CommonParams.instance.commonParams, params)
            .q(ResponseMapper<SignData>())
            .j(SchedulerUtils.schedulerTransformer())
    }

    fun postSignCash(productId: Int?): h_2<Any> {
        val signApi = getService2(SignApi::class.java)
        val url = urls!!.buildUrl("shua-tyxy/active/cash")
        val commonParams = CommonParams.instance.commonParams

        // A fresh token is generated on every cash request and written into the header map under
        // "sign".
        commonParams["sign"] = SignUtil.generateToken()

        val params = RequestParams.createDefault()
        // A null productId is passed to put as it stands.
        params.put("productId", productId)

        return signApi.postSign(url, commonParams, params.params)
            .q(ResponseMapper<Any>())
            .j(SchedulerUtils.schedulerTransformer())
    }

    /**
     * Same shape as the other repositories: a full URL per call, headers, and a parameter map.
     */
    interface SignApi {
        @f_2
        fun fetchSignPage(
            @w_2 url: String, @j_2 headers: Map<String, Any>, @t_2 params: Map<String, Any>
        ): h_2<BaseResponse<SignData>>

        @f_2
        fun postSign(
            @w_2 url: String, @j_2 headers: Map<String, Any>, @t_2 params: Map<String, Any>
        ): h_2<BaseResponse<Any>>
    }
}
