/*
 * Wraps the friend and cooperation endpoints. Each public method builds its address with
 * urls.getApiUrl, sends the common params as headers and its arguments as query parameters,
 * unwraps the BaseResponse payload with ResponseMapper, and applies the shared scheduler
 * transformer. Page values are forwarded from the caller without checks. bindMaster is the only
 * call here that adds a sign entry to the header map. Each call returns a new cold request that
 * runs only when it is subscribed.
 */
package app.api

import app.toolkit.SchedulerUtils
import app.analytics.SignUtil
import com.android.base.net.BaseResponse
import com.velvoto.tyxy.game.model.AdReward
import com.gardevio.BarrageEntity
import com.gardevio.NewInviteData
import com.gardevio.VmApprentice
import com.gardevio.VmCooperRecord
import com.gardevio.VmDiscipleBean
import com.gardevio.VmProfitModel
import core.network.RequestParams
import core.network.ResponseMapper
import io.reactivex.Observable
import network.CommonParams
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url
import java.util.ArrayList

object CooperationApi : ApiBase() {

    @JvmSuppressWildcards

    interface CooperationService {
        @GET()
        fun fetchBarrageList(
            @Url url: String,
            @HeaderMap headerMap: Map<String, Any?>,
            @QueryMap queryMap: Map<String, Any?>
        ): Observable<BaseResponse<List<BarrageEntity>>>

        @GET()
        fun fetchApprentices(
            @Url url: String,
            @HeaderMap headerMap: Map<String, Any?>,
            @QueryMap queryMap: Map<String, Any?>
        ): Observable<BaseResponse<VmApprentice>>

        @GET()
        fun fetchOnceReward(
            @Url url: String,
            @HeaderMap headerMap: Map<String, Any?>,
            @QueryMap queryMap: Map<String, Any?>
        ): Observable<BaseResponse<AdReward>>

        @GET()
        fun fetchBound(
            @Url url: String,
            @HeaderMap headerMap: Map<String, Any?>,
            @QueryMap queryMap: Map<String, Any?>
        ): Observable<BaseResponse<String>>

        @GET()
        fun fetchDisciples(
            @Url url: String,
            @HeaderMap headerMap: Map<String, Any?>,
            @QueryMap queryMap: Map<String, Any?>
        ): Observable<BaseResponse<ArrayList<VmDiscipleBean>>>

        @GET()
        fun fetchCooperationRecords(
            @Url url: String,
            @HeaderMap headerMap: Map<String, Any?>,
            @QueryMap queryMap: Map<String, Any?>
        ): Observable<BaseResponse<ArrayList<VmCooperRecord>>>

        @GET()
        fun fetchProfitData(
            @Url url: String,
            @HeaderMap headerMap: Map<String, Any?>,
            @QueryMap queryMap: Map<String, Any?>
        ): Observable<BaseResponse<VmProfitModel>>

        @GET()
        fun fetchNewInvites(
            @Url url: String,
            @HeaderMap headerMap: Map<String, Any?>,
            @QueryMap queryMap: Map<String, Any?>
        ): Observable<BaseResponse<NewInviteData>>
    }

    /**
     * Page values and status go out unchanged. For example, pageIndex 2, pageSize 20 and status 1
     * put pageIndex=2, pageSize=20 and status=1 into the query.
     */
    fun getApprenticeList(pageIndex: Int, pageSize: Int, status: Int)
            : Observable<VmApprentice> {
        return getService(CooperationService::class.java)
            .fetchApprentices(urls.getApiUrl("shua-tyxy/friend/myPrenticeList"), CommonParams.commonParams,
                RequestParams.createDefault().put("pageIndex", pageIndex).put("pageSize", pageSize)
                    .put("status", status).params).flatMap(ResponseMapper())
            .compose(SchedulerUtils.schedulerTransformer())
    }


    fun bindMaster(masterId: String?): Observable<String> {
        // SignUtil.generateToken() is called with no sign type, unlike the call in AdVideoApi. The
        // sign is put into the common header map.
        val params = CommonParams.commonParams
        params.put("sign", SignUtil.generateToken())
        // masterId is nullable and is put into the query as given. The reply payload is unwrapped
        // to a plain String.
        return getService(CooperationService::class.java)
            .fetchBound(urls.getApiUrl("shua-tyxy/friend/bound"),
                params, RequestParams.createDefault().put("masterId", masterId).params)
            .flatMap(ResponseMapper())
            .compose(SchedulerUtils.schedulerTransformer())
    }

    /**
     * Uses the same paging keys as getApprenticeList but has no status filter.
     */
    fun getDiscipleList(pageIndex: Int, pageSize: Int): Observable<ArrayList<VmDiscipleBean>> {
        return getService(CooperationService::class.java)
            .fetchDisciples(urls.getApiUrl("shua-tyxy/friend/myDiscipleList"), CommonParams.commonParams,
                RequestParams.createDefault().put("pageIndex", pageIndex).put("pageSize", pageSize).params)
            .flatMap(ResponseMapper())
            .compose(SchedulerUtils.schedulerTransformer())
    }

    /**
     * The page number goes out under the key "index", not "pageIndex" as in the list calls above,
     * so keep this key if the paging code is shared.
     */
    fun getCooperationRecords(index: Int, pageSize: Int)
            : Observable<ArrayList<VmCooperRecord>> {
        return getService(CooperationService::class.java)
            .fetchCooperationRecords(urls.getApiUrl("shua-tyxy/cooperation/record"),
                CommonParams.commonParams, RequestParams.createDefault().put("index", index).put("pageSize", pageSize).params)
            .flatMap(ResponseMapper())
            .compose(SchedulerUtils.schedulerTransformer())
    }

    /**
     * 领取一次性奖励
     */
    fun receiveOnceReward(): Observable<AdReward> {
        // Takes no arguments: the query holds only the default params, and the caller gets the
        // unwrapped AdReward.
        return getService(CooperationService::class.java)
            .fetchOnceReward(urls.getApiUrl("shua-tyxy/cooperation/receiveOnceReward"),
                CommonParams.commonParams,
                RequestParams.createDefault().params).flatMap(ResponseMapper()).compose(SchedulerUtils.schedulerTransformer())
    }


    /**
     * Reads the cooperation/data path as a VmProfitModel. getNewInviteData below calls the same
     * path with a lastTime query and reads the payload as NewInviteData instead.
     */
    fun getProfitData(): Observable<VmProfitModel?> {
        return getService(CooperationService::class.java)
            .fetchProfitData(urls.getApiUrl("shua-tyxy/cooperation/data"), CommonParams.commonParams,
                RequestParams.createDefault().params)
            .flatMap(ResponseMapper())
            .compose(SchedulerUtils.schedulerTransformer())
    }

    /**
     * Calls the virtual/user/info path through the barrage method, so the payload is parsed as a
     * list of BarrageEntity.
     */
    fun getVirtualUserInfo(): Observable<List<BarrageEntity?>?> {
        return getService(CooperationService::class.java)
            .fetchBarrageList(urls.getApiUrl("shua-tyxy/virtual/user/info"), CommonParams.commonParams,
                RequestParams.createDefault().params)
            .flatMap(ResponseMapper())
            .compose(SchedulerUtils.schedulerTransformer())
    }

    /**
     * lastTime is passed to RequestParams even when it is null. How RequestParams treats a null
     * value decides whether the key is sent.
     */
    fun getNewInviteData(lastTime: Long?): Observable<NewInviteData?> {
        return getService(CooperationService::class.java).fetchNewInvites(
            urls.getApiUrl("shua-tyxy/cooperation/data"), CommonParams.commonParams,
            RequestParams.createDefault().put("lastTime", lastTime).params)
            .flatMap(ResponseMapper()).compose(SchedulerUtils.schedulerTransformer())
    }
}
