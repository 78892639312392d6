package app.api2

import app.api.ApiBase
import com.android.base.net.BaseResponse
import com.velvoto.tyxy.game.model.ActivePageData
import com.velvoto.tyxy.game.model.YesterdayData
import core.network.RequestParams
import core.network.ResponseMapper
import h7.h_2
import m9.f_2
import m9.j_2
import m9.t_2
import m9.w_2
import network.CommonParams
import app.toolkit.SchedulerUtils

/**
 * Each call builds the service anew and returns a chain mapped through ResponseMapper and the
 * scheduler transformer.
 */
object ActiveRepository : ApiBase() {

    fun getActivePage(): h_2<ActivePageData> {
        val activeApi = getService2(ActiveApi::class.java)

        // urls must already be set, or the !! throws before any request is made.
        val url = urls!!.buildUrl("shua-tyxy/active/weal/page")
        val params = RequestParams.createDefault().params

        return activeApi.fetchActivePage(url, CommonParams.instance.commonParams, params)
            .q(ResponseMapper<ActivePageData>())
            .j(SchedulerUtils.schedulerTransformer())
    }

    fun getYesterdayCash(): h_2<YesterdayData> {
        val activeApi = getService2(ActiveApi::class.java)

        val url = urls!!.buildUrl("shua-tyxy/last/cash/detail")
        val params = RequestParams.createDefault().params

        return activeApi.fetchYesterdayCash(url, CommonParams.instance.commonParams, params)
            .q(ResponseMapper<YesterdayData>())
            .j(SchedulerUtils.schedulerTransformer())
    }

    fun addActiveSchedule(): h_2<Any> {
        val activeApi = getService2(ActiveApi::class.java)

        val url = urls!!.buildUrl("shua-tyxy/add/active/schel")
        val params = RequestParams.createDefault().params

        return activeApi.addSchedule(url, CommonParams.instance.commonParams, params)
            .q(ResponseMapper<Any>())
            .j(SchedulerUtils.schedulerTransformer())
    }

    fun exchangeActiveReward(id: Int?): h_2<Any> {
        val activeApi = getService2(ActiveApi::class.java)

        val url = urls!!.buildUrl("shua-tyxy/active/weal/cash")
        val params = RequestParams.createDefault()
        // A null id is passed to put as it stands.
        params.put("id", id)

        // Reuses the addSchedule declaration. Only the URL and the id parameter differ from
        // addActiveSchedule.
        return activeApi.addSchedule(url, CommonParams.instance.commonParams, params.params)
            .q(ResponseMapper<Any>())
            .j(SchedulerUtils.schedulerTransformer())
    }

    /**
     * Every method takes the full URL per call, plus a header map and a parameter map, so the
     * service has no fixed paths.
     */
    interface ActiveApi {
        @f_2
        fun fetchActivePage(
            @w_2 url: String, @j_2 headers: Map<String, Any>, @t_2 params: Map<String, Any>
        ): h_2<BaseResponse<ActivePageData>>

        @f_2
        fun fetchYesterdayCash(
            @w_2 url: String, @j_2 headers: Map<String, Any>, @t_2 params: Map<String, Any>
        ): h_2<BaseResponse<YesterdayData>>

        @f_2
        fun addSchedule(
            @w_2 url: String, @j_2 headers: Map<String, Any>, @t_2 params: Map<String, Any>
        ): h_2<BaseResponse<Any>>
    }
}
