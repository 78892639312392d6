package app.api2

import app.api.ApiBase
import blackbox.BlackBoxUtil
import com.android.base.net.BaseResponse
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.game.model.WithdrawData
import com.velvoto.tyxy.game.model.WithdrawRecord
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

object WithdrawRepository : ApiBase() {

    /**
     * Record list uses the default parameters and the unchanged common headers.
     */
    fun getWithdrawRecords(): h_2<List<WithdrawRecord>> {
        val withdrawApi = getService2(WithdrawApi::class.java)

        val url = urls!!.buildUrl("shua-tyxy/cooperation/cash/record")
        val params = RequestParams.createDefault().params

        return withdrawApi.fetchWithdrawRecords(url, CommonParams.instance.commonParams, params)
            .q(ResponseMapper<List<WithdrawRecord>>())
            .j(SchedulerUtils.schedulerTransformer())
    }

    fun withdraw(productId: Int?): h_2<Any> {
        // Only withdraw adds sign and blackBox to the headers in this repository; the other calls
        // send the headers as they come.
        val commonParams = CommonParams.instance.commonParams
        // The token is generated per call, so each withdraw request carries its own value.
        commonParams["sign"] = SignUtil.generateToken()
        // blackBox is computed from the application context at the moment of the call.
        commonParams["blackBox"] = BlackBoxUtil.blackBox(App.context())

        val withdrawApi = getService2(WithdrawApi::class.java)

        val url = urls!!.buildUrl("shua-tyxy/cooperation/cash")
        val params = RequestParams.createDefault()
        // A null productId is passed to put as it stands.
        params.put("productId", productId)

        return withdrawApi.postCooperationCash(url, commonParams, params.params)
            .q(ResponseMapper<Any>())
            .j(SchedulerUtils.schedulerTransformer())
    }

    fun getWithdrawPage(): h_2<WithdrawData> {
        val withdrawApi = getService2(WithdrawApi::class.java)

        val url = urls!!.buildUrl("shua-tyxy/cooperation/cash/page")
        val params = RequestParams.createDefault().params

        return withdrawApi.fetchWithdrawPage(url, CommonParams.instance.commonParams, params)
            .q(ResponseMapper<WithdrawData>())
            .j(SchedulerUtils.schedulerTransformer())
    }

    /**
     * Every endpoint takes the full URL per call, a header map, and a parameter map.
     */
    interface WithdrawApi {
        @f_2
        fun fetchWithdrawRecords(
            @w_2 url: String, @j_2 headers: Map<String, Any>, @t_2 params: Map<String, Any>
        ): h_2<BaseResponse<List<WithdrawRecord>>>

        @f_2
        fun fetchWithdrawPage(
            @w_2 url: String, @j_2 headers: Map<String, Any>, @t_2 params: Map<String, Any>
        ): h_2<BaseResponse<WithdrawData>>

        @f_2
        fun postCooperationCash(
            @w_2 url: String, @j_2 headers: Map<String, Any>, @t_2 params: Map<String, Any>
        ): h_2<BaseResponse<Any>>
    }
}
