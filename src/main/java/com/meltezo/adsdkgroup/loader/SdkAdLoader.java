package com.meltezo.adsdkgroup.loader;

import com.meltezo.adsdkgroup.api.ApiManager;
import com.meltezo.adsdkgroup.model.splash.CAdDataApiSplash;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.adsdk.AdSdk;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.meltezo.adsdkgroup.config.AdConfigData;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.AdEntity;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.CAdDataGdtNative;
import com.meltezo.adsdkgroup.model.CAdDataTTAdNative;
import com.meltezo.adsdkgroup.model.CAdDataZk;
import com.meltezo.adsdkgroup.model.cache.AdCacheManager;
import com.meltezo.adsdkgroup.model.cache.bidding.reward.CAdVideoTTBiddingReward;
import com.meltezo.adsdkgroup.model.splash.CAdSplashData;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;
import com.meltezo.adsdkgroup.model.video.CAdVideoTTDraw;
import com.meltezo.adsdkgroup.model.video.CAdVideoTTDrawTemplate;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import y0.AdLoadCallback;

/**
 * Loads the app's ads: a request position's sources (AdConfigData) are tried in their order until
 * one platform hands back an ad; the last failure goes to the caller. Reward videos come from the
 * ad cache first.
 */
public final class SdkAdLoader {
    static final int TT = 1002;
    static final int GDT = 1011;
    static final int ZK = 7;
    static final int API = 1009;

    private SdkAdLoader() {
    }

    private interface Source<T> {
        void load(BaseAdRequestConfig config, AdLoadCallback<T> callback);
    }

    public static void loadAd(final Activity activity, BaseAdRequestConfig request, AdLoadCallback<CAdData<?>> listener) {
        // activity may be null; the platforms then get the SDK context.
        waterfall(request, listener, (config, cb) -> loadAdSource(activity, config, cb));
    }

    public static void loadVideo(Activity activity, BaseAdRequestConfig request, AdLoadCallback<CAdVideoData<?>> listener) {
        // The position is recorded with the cache even when a cached video is handed out.
        AdCacheManager.getInstance().addVideoPosition(request);
        CAdVideoData<?> cached = AdCacheManager.getInstance().takeVideo(request.getRequestPosId());
        if (cached != null) {
            // A cached video is returned synchronously, without any platform call.
            listener.onAdLoad(cached);
            return;
        }
        loadVideoSources(activity, request, listener);
    }

    /** Loads a reward video from the position's sources, without the cache. */
    public static void loadVideoSources(final Activity activity, BaseAdRequestConfig request,
                                        AdLoadCallback<CAdVideoData<?>> listener) {
        waterfall(request, listener, (config, cb) -> loadVideoSource(activity, config, cb));
    }

    /** Splash of request position adPos; fails when no source answers within timeout ms. */
    public static void loadSplash(Activity activity, int adPos, boolean isHot, String posId, int timeout,
                                  final AdLoadCallback<CAdSplashData<?>> listener) {
        // A one-element array so the callbacks can flip it: the first of load, failure or timeout
        // wins and later answers are dropped.
        final boolean[] done = {false};
        final AdLoadCallback<CAdSplashData<?>> once = new AdLoadCallback<CAdSplashData<?>>() {
            @Override
            public void onAdLoad(CAdSplashData<?> ad) {
                if (done[0]) return;
                done[0] = true;
                listener.onAdLoad(ad);
            }

            @Override
            public void onAdFail(String msg) {
                if (done[0]) return;
                done[0] = true;
                listener.onAdFail(msg);
            }
        };
        // A timeout of 0 or less sets no timer and the waterfall alone decides; 3000 fails the
        // splash after 3 s if no source has answered.
        if (timeout > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> once.onAdFail("splash timeout"), timeout);
        }
        // A splash request carries only the position and the page "splash", so its width and
        // height are 0.
        BaseAdRequestConfig request = new BaseAdRequestConfig.Builder().setRequestPosId(adPos).setAdPage("splash").build();
        waterfall(request, once, (config, cb) -> {
            // Only API sources give a splash; any other type fails and the next source is tried.
            // The raw cast passes the callback unchecked.
            if (config.getAdType() == API) new CAdDataApiSplash(config, (AdLoadCallback) cb);
            else cb.onAdFail("no splash source for ad type " + config.getAdType());
        });
    }

    private static <T> void waterfall(BaseAdRequestConfig request, AdLoadCallback<T> listener, Source<T> source) {
        AdEntity entity = AdConfigData.getInstance().getAdEntity(request.getRequestPosId());
        // No entity, or a null or empty source list, fails at once without any platform call.
        if (entity == null || entity.adInfo == null || entity.adInfo.isEmpty()) {
            listener.onAdFail("no ad source for position " + request.getRequestPosId());
            return;
        }
        // lastError is null only at the start; the list is not empty here, so a final failure
        // always carries a source's message.
        tryNext(entity.adInfo, 0, request, source, listener, null);
    }

    private static <T> void tryNext(final List<AdEntity.AdInfo> infos, final int index, final BaseAdRequestConfig request,
                                    final Source<T> source, final AdLoadCallback<T> listener, String lastError) {
        // All sources failed: the caller gets the last message, so with sources TT then GDT both
        // failing it sees GDT's.
        if (index >= infos.size()) {
            listener.onAdFail(lastError);
            return;
        }
        // Each attempt gets its own copy of the request with that source's info; the next source
        // starts only after this one failed.
        source.load(request.withAdInfo(infos.get(index)), new AdLoadCallback<T>() {
            @Override
            public void onAdLoad(T ad) {
                // The first ad ends the chain; the remaining sources are not asked.
                listener.onAdLoad(ad);
            }

            @Override
            public void onAdFail(String msg) {
                tryNext(infos, index + 1, request, source, listener, msg);
            }
        });
    }

    private static Context context(Activity activity) {
        return activity != null ? activity : AdSdk.instance().getContext();
    }

    private static AdSlot slot(BaseAdRequestConfig config) {
        // One ad per request, deep links accepted, image size from the request's width and height
        // (0 when not set).
        return new AdSlot.Builder().setCodeId(config.getPosId()).setSupportDeepLink(true).setAdCount(1)
                .setImageAcceptedSize(config.getAdWidth(), config.getAdHight()).build();
    }

    private static void loadAdSource(Activity activity, final BaseAdRequestConfig config, final AdLoadCallback<CAdData<?>> cb) {
        switch (config.getAdType()) {
            case TT:
                TTAdSdk.getAdManager().createAdNative(context(activity)).loadFeedAd(slot(config), new TTAdNative.FeedAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        cb.onAdFail("tt loadFeedAd fail " + code + message);
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> ads) {
                        // An empty list counts as a failure; of a longer list only the first ad is
                        // used.
                        if (ads == null || ads.isEmpty()) cb.onAdFail("tt no feed ad");
                        else cb.onAdLoad(new CAdDataTTAdNative(ads.get(0), config));
                    }
                });
                break;
            case GDT:
                new NativeUnifiedAD(context(activity), config.getPosId(), new NativeADUnifiedListener() {
                    @Override
                    public void onADLoaded(List<NativeUnifiedADData> ads) {
                        if (ads == null || ads.isEmpty()) cb.onAdFail("gdt no ad");
                        else cb.onAdLoad(new CAdDataGdtNative(ads.get(0), config));
                    }

                    @Override
                    public void onNoAD(AdError error) {
                        cb.onAdFail("gdt " + error.getErrorCode() + error.getErrorMsg());
                    }
                }).loadData(1);
                break;
            case API:
                ApiManager.getInstance().getAd(config, (AdLoadCallback) cb);
                break;
            case ZK:
                // ZK ads need no network call: their content comes in the config, and without it
                // the source fails.
                if (config.getAdExt() == null) cb.onAdFail("zk ad without content");
                else cb.onAdLoad(new CAdDataZk(config));
                break;
            default:
                // An unknown type fails so the waterfall moves on to the next source.
                cb.onAdFail("no ad source for ad type " + config.getAdType());
        }
    }

    private static void loadVideoSource(Activity activity, final BaseAdRequestConfig config,
                                        final AdLoadCallback<CAdVideoData<?>> cb) {
        // API video sources go to ApiManager whatever their render type.
        if (config.getAdType() == API) {
            ApiManager.getInstance().getVideoAd(config, (AdLoadCallback) cb);
            return;
        }
        if (config.getAdType() != TT) {
            cb.onAdFail("no video source for ad type " + config.getAdType());
            return;
        }
        // renderType 2 is a draw feed and 3 an express draw; any other value, including 0 when
        // unset, goes to the bidding reward.
        switch (config.getRenderType()) {
            case 2:
                TTAdSdk.getAdManager().createAdNative(context(activity)).loadDrawFeedAd(slot(config), new TTAdNative.DrawFeedAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        cb.onAdFail("tt loadDrawFeedAd fail " + code + message);
                    }

                    @Override
                    public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                        if (ads == null || ads.isEmpty()) cb.onAdFail("tt no draw ad");
                        else cb.onAdLoad(new CAdVideoTTDraw(ads.get(0), config));
                    }
                });
                break;
            case 3:
                TTAdSdk.getAdManager().createAdNative(context(activity)).loadExpressDrawFeedAd(slot(config), new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        cb.onAdFail("tt loadExpressDrawFeedAd fail " + code + message);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        if (ads == null || ads.isEmpty()) cb.onAdFail("tt no draw template ad");
                        else cb.onAdLoad(new CAdVideoTTDrawTemplate(ads.get(0), config));
                    }
                });
                break;
            default:
                // cb is passed straight on; the bidding reward reports its own load or failure to
                // it.
                new CAdVideoTTBiddingReward(activity, config, cb);
        }
    }
}
