/*
 * Wraps a bid-won reward video ad from TTAdSdk. One constructor wraps an already loaded ad; the
 * other loads one at once, using the bid markup from the config, and reports to an AdLoadCallback.
 * When that callback fires depends on adPage: a non-empty page other than "cache" hears as soon as
 * the ad data loads, while a null or "cache" page waits until the video is cached. showAd attaches
 * interaction and download listeners that forward events to rewardVideoAdListener and report hits.
 * It also keeps AdCacheManager's "isTTRewardPlaying" flag true from show until close or
 * completion. exposureTime and hitID, set when the ad shows, are reused at close to report how
 * long it played.
 */
package com.meltezo.adsdkgroup.model.cache.bidding.reward;

import a1.AppLogger;

import android.app.Activity;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.hit.UserProperty;
import com.meltezo.adsdkgroup.model.cache.AdCacheManager;
import com.meltezo.adsdkgroup.model.cache.CacheEventType;
import com.meltezo.adsdkgroup.model.video.CAdVideoBase;

import util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.adsdk.AdSdk;
import app.toolkit.DisplayUtils;
import y0.AdLoadCallback;

public class CAdVideoTTBiddingReward extends CAdVideoBase<TTRewardVideoAd> {

    public Activity activity;
    public AdLoadCallback adCallBack;
    public String posId;
    /**
     * Millisecond timestamp taken in onAdShow. onAdClose subtracts it from the current time to
     * report play duration; it stays 0 if close arrives without a show.
     */
    public long exposureTime;
    /**
     * Built at show time by appending posId to the current millis as a string: 1000 followed by
     * "945" gives "1000945". The same id is sent again with the close report.
     */
    public String hitID;
    public String showReason = "穿山甲及M无缓存，直接请求SDK";

    public void setShowReason(String showReason) {
        this.showReason = showReason;
    }

    /**
     * Wraps an ad that has already loaded. No request is made, and activity and adCallBack stay
     * null.
     */
    public CAdVideoTTBiddingReward(TTRewardVideoAd ttRewardVideoAd, BaseAdRequestConfig baseAdRequestConfig) {
        super(ttRewardVideoAd, baseAdRequestConfig);
    }


    /**
     * The load starts inside the constructor, so the callback must be stored before loadAd runs.
     * adEntity stays null until onRewardVideoAdLoad fills it, so showAd must wait for the load
     * callback.
     */
    public CAdVideoTTBiddingReward(Activity activity, BaseAdRequestConfig adRequestConfig, AdLoadCallback callBack) {
        super(null, adRequestConfig);
        this.activity = activity;
        this.adCallBack = callBack;
        this.posId = posId;
        loadAd();
    }

    @Override
    public int getAdType() {
        return config.getAdType();
    }

    private AdSlot getAdSlotRewardVideoAd(String posId) {
        // The media extra JSON is filled only when the SDK has a UserProperty; otherwise it is
        // sent as "{}". A JSONException is only printed, so the keys put before it stay in the
        // payload.
        JSONObject extraObject = new JSONObject();
        UserProperty userProperty = AdSdk.instance().getUserProperty();
        if (userProperty != null) {
            try {
                extraObject.put("appId", AdSdk.instance().getAppId());
                extraObject.put("userId", userProperty.getUserid());
                extraObject.put("deviceId", userProperty.getDevice_id());
                extraObject.put("adId", config.getPosId());
                extraObject.put("os", "android");
                extraObject.put("channel", userProperty.getActiveChannel());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Asks for a single full-screen ad and passes the bid markup from config.getBidAdm()
        // through withBid. loadAd passes config.getPosId() as the code id.
        return new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight())
                .setExpressViewAcceptedSize(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight())
                .setUserID("")
                .setOrientation(1)
                .setMediaExtra(extraObject.toString())
                .withBid(config.getBidAdm())
                .build();
    }

    @Override
    public void loadAd() {
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(AdSdk.instance().getContext());
        adNative.loadRewardVideoAd(getAdSlotRewardVideoAd(config.getPosId()), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // Code and message are appended with no separator, so code 5 with message "x"
                // reads "...!!!5x".
                if (adCallBack != null) {
                    adCallBack.onAdFail("tt loadRewardVideoAd fail !!!" + i + s);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // adEntity is set before any callback fires, so a listener that shows the ad
                // straight away finds it ready.
                hit("req_success_sdk", false);
                adEntity = ttRewardVideoAd;
                // Only non-empty, non-"cache" pages are notified at load time; the "cache" and
                // null cases wait for onRewardVideoCached below.
                if (StringUtils.isNotEmpty(config.getAdPage()) && !config.getAdPage().equals("cache")) {
                    if (adCallBack != null) {
                        adCallBack.onAdLoad(CAdVideoTTBiddingReward.this);
                    }
                }
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
            }

            // Only this no-argument cache callback notifies the cache path; the overload that
            // takes the ad does nothing.
            @Override
            public void onRewardVideoCached() {
                if (config.getAdPage() == null || config.getAdPage().equals("cache")) {
                    if (adCallBack != null) {
                        adCallBack.onAdLoad(CAdVideoTTBiddingReward.this);
                    }
                }

            }
        });
    }

    @Override
    public void showAd(Fragment fragment) {
        if (fragment != null && fragment.getActivity() != null) {
            showAd(fragment.getActivity());
        }
    }

    @Override
    public void showAd(Activity activity) {
        // Set before showing, and cleared both in onAdClose and in onVideoComplete, whichever
        // comes first.
        AdCacheManager.getInstance().put("isTTRewardPlaying", true);
        adEntity.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                hitID = System.currentTimeMillis() + config.getPosId();
                hitBiddingShow("" + config.getRealEcpm(), hitID,"csjbid");
                exposureTime = System.currentTimeMillis();
                AppLogger.log("adSdk **** 视频曝光: " + config.getAdType());
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onAdShow();
                }
                // new Handler() binds to the Looper of the thread running onAdShow. One second
                // after the exposure, AdCacheManager is told to start loading for the exposure
                // event.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        AdCacheManager.getInstance().startExpToLoad(CacheEventType.exposure);
                    }
                }, 1000);

            }


            @Override
            public void onAdVideoBarClick() {
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onAdClick(null);
                }
                // isClick gates the later download-finish and install reports, which are sent only
                // after a click on this ad.
                hit("click", false);
                CAdVideoTTBiddingReward.this.isClick = true;
            }

            @Override
            public void onAdClose() {
                // Reports time since exposure, for example a show at 1000 ms and a close at 16000
                // ms gives 15000.
                hitVideoClose("close",false, System.currentTimeMillis() - exposureTime, hitID);
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onAdClose();
                }
                AdCacheManager.getInstance().put("isTTRewardPlaying", false);
            }

            @Override
            public void onVideoComplete() {
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onVideoComplete();
                }
                AdCacheManager.getInstance().put("isTTRewardPlaying", false);
            }

            @Override
            public void onVideoError() {

            }

            // The reward is forwarded whatever rewardVerify, rewardAmount or errorCode hold.
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onReward();
                }
            }

            @Override
            public void onSkippedVideo() {
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onVideoSkip();
                }
                hit("skip", false);
            }
        });
        adEntity.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long l, long l1, String s, String s1) {
                // onDownloadActive repeats as progress arrives; isStartDownLoad limits the start
                // report and listener call to the first one.
                if (!CAdVideoTTBiddingReward.this.isStartDownLoad) {
                    hit("download", true);
                    CAdVideoTTBiddingReward.this.isStartDownLoad = true;
                    if (rewardVideoAdListener != null) {
                        rewardVideoAdListener.onDownloadStart();
                    }
                }
            }

            @Override
            public void onDownloadPaused(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadFailed(long l, long l1, String s, String s1) {
                hit("download_failed", true);
            }

            @Override
            public void onDownloadFinished(long l, String s, String s1) {
                // isDownloadFinish, like isInstallFinish below, makes each of these reports fire
                // at most once per instance.
                if (isClick && !CAdVideoTTBiddingReward.this.isDownloadFinish) {
                    isDownloadFinish = true;
                    hit("download_finish", true);
                    if (rewardVideoAdListener != null) {
                        rewardVideoAdListener.onDownloadFinished();
                    }
                }
            }

            @Override
            public void onInstalled(String s, String s1) {
                if (isClick && !CAdVideoTTBiddingReward.this.isInstallFinish) {
                    isInstallFinish = true;
                    hit("install_finished", true);
                    if (rewardVideoAdListener != null) {
                        rewardVideoAdListener.onInstalled();
                    }
                }
            }
        });
        // Both listeners are attached before the ad is shown, so events from the start of playback
        // reach them.
        adEntity.showRewardVideoAd(activity);
    }

    @Override
    public int getRenderType() {
        return 1;
    }
}
