/*
 * Loads third-party API ads by ad id through SdkLoaderAd and reports each outcome to an
 * AdLoadCallback. The video and regular ad loaders follow the same path: request ad3rd with the
 * config's ad id, then check that the response has a result with its required URL. If it does, the
 * result and config are wrapped in an API-backed ad object and passed to onAdLoad. If not,
 * onAdFail is called and an "error" hit is recorded. Callers share one lazily created instance.
 */
package com.meltezo.adsdkgroup.api;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.hit.SdkHit;
import com.meltezo.adsdkgroup.loader.ResponseObserver;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.model.AdEntity;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.CAdDataApi;
import com.meltezo.adsdkgroup.model.video.CAdVideoApi;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;

import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import y0.AdLoadCallback;

public class ApiManager {

    public static ApiManager instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    public void getVideoAd(final BaseAdRequestConfig config, final AdLoadCallback<CAdVideoData> call) {
        SdkLoaderAd.getInstance().ad3rd(config.getAdid())
                .subscribe(new ResponseObserver<VmAd3rd>(null) {
                    @Override
                    public void onSuccess(VmAd3rd vmAd3rd) {
                        // A video ad counts as loaded only when the result exists and its videourl
                        // is non-empty. A missing result or an empty URL takes the failure branch.
                        if (vmAd3rd.result == null || !StringUtils.isNotEmpty(vmAd3rd.result.videourl)) {
                            call.onAdFail("api 广告拉取失败");

                            // Only the empty-result case records an "error" hit built from the
                            // config's fields. Network failures in onFailure report to the
                            // callback without a hit.
                            SdkHit.hit("error", config.getPosId(), config.getAdid(), config.getAdPage(), config.getHitAdPostion(), false, config.isDefaultAd(), config.isGoldPosition(), config.getAdType());
                        } else {
                            call.onAdLoad(new CAdVideoApi(vmAd3rd.result, config));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Runs the base observer's failure handling first, then appends the
                        // exception message to the failure text.
                        super.onFailure(e);
                        call.onAdFail("api 接口请求失败" + e.getMessage());
                    }
                });
    }

    public void getRewardVideo(BaseAdRequestConfig config, final AdLoadCallback<CAdVideoData> call) {
        List<String> channels = new ArrayList<>(1);
        channels.add(config.getcHAdId());
    }

    public void getAd(final BaseAdRequestConfig config, final AdLoadCallback<CAdData> call) {
        SdkLoaderAd.getInstance().ad3rd(config.getAdid())
                .subscribe(new ResponseObserver<VmAd3rd>(null) {
                    @Override
                    public void onSuccess(VmAd3rd vmAd3rd) {
                        // Plain ads need a non-empty lpUrl instead of videourl. Otherwise the
                        // checks and failure handling match the video path.
                        if (vmAd3rd.result == null || !StringUtils.isNotEmpty(vmAd3rd.result.lpUrl)) {
                            call.onAdFail("api 广告拉取失败");

                            SdkHit.hit("error", config.getPosId(), config.getAdid(), config.getAdPage(), config.getHitAdPostion(), false, config.isDefaultAd(), config.isGoldPosition(), config.getAdType());
                        } else {
                            call.onAdLoad(new CAdDataApi(vmAd3rd.result, config));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        call.onAdFail("api 接口请求失败" + e.getMessage());
                    }
                });
    }
}
