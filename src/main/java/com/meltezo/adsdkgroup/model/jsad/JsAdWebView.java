/*
 * Shows an ad that a remote HTML page chooses, and talks to that page through the JS bridge of
 * BridgeWebView. loadAd(appId, callBack) stores the callback and loads the page with device
 * identifiers and both app ids in the query. The page then navigates to the AD_INIT scheme, and a
 * state of 1 makes the view send a "loadAd" bridge call back. The page answers with a "loadAd"
 * message whose JSON becomes ad and whose adType is stored before adCallBack.onAdLoad fires, so
 * loadAd must run before the page reaches either step. Afterwards report(type) forwards each ad
 * event to the page and, for adType 1, fires the ad's own tracking URLs.
 */
package com.meltezo.adsdkgroup.model.jsad;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meltezo.adsdkgroup.js.JsBridgeData;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.view.jsbridge.BridgeHandler;
import com.meltezo.adsdkgroup.view.jsbridge.BridgeWebView;
import com.meltezo.adsdkgroup.view.jsbridge.BridgeWebViewClient;
import com.meltezo.adsdkgroup.view.jsbridge.CallBackFunction;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import a1.UrlSchemeChecker;
import util.CollectionUtil;
import utils.HashUtils;
import app.toolkit.JsonUtil;
import util.StringUtils;
import app.adsdk.AdSdk;
import app.info.ChannelType;
import y0.AdLoadCallback;

import java.util.HashMap;

public class JsAdWebView extends BridgeWebView {

    /**
     * Compared in shouldOverrideUrlLoading with the scheme part that UrlSchemeChecker.parseParams
     * returns for a navigation; a match is handled here instead of being loaded.
     */
    public static final String AD_INIT = "adsdk://jsInit";
    public static final String AD_ACTION = "adsdk://ad-action";

    /**
     * 曝光
     */
    public static final int ACTION_EXPOSURE = 3;
    /**
     * 点击
     */
    public static final int ACTION_CLICK = 4;
    /**
     * 下载开始
     */
    public static final int ACTION_DOWNLOAD_START = 5;
    /**
     * 下载完成
     */
    public static final int ACTION_DOWNLOAD_FINISH = 6;
    /**
     * 安装完成
     */
    public static final int ACTION_DOWNLOAD_INSTALL = 7;
    /**
     * 下载完成 应用打开
     */
    public static final int ACTION_DOWNLOAD_OPEN = 8;
    /**
     * 应用打开
     */
    public static final int ACTION_OPEN_JUMP = 10;


    /**
     * Filled only by the bridge "loadAd" message; report reads its eventTracking without a null
     * check, so report needs onAdLoad to have fired first.
     */
    public JsAdData ad;
    /**
     * Becomes 1 when the page's adType is missing or not a number; only adType 1 makes report fire
     * tracking URLs.
     */
    public int adType;
    /**
     * Set by loadAd(appId, callBack) and used by both the init failure path and the bridge
     * handler.
     */
    public AdLoadCallback adCallBack;

    public JsAdWebView(Context context) {
        super(context);
        // Every constructor calls init(), so each view gets its clients and the
        // bridge handler.
        init();
    }

    public JsAdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JsAdWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Set once per view when it is constructed and not changed anywhere else in this class.
        startTime = System.currentTimeMillis();
        setWebChromeClient();
        setWebViewClient();
        registerJsHandler();
        // Returning false leaves every touch to the WebView's own handling; the listener consumes
        // nothing.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    public JsAdData getAd() {
        return ad;
    }

    public int getAdType() {
        return adType;
    }

    public void loadAd(String appId, AdLoadCallback callBack) {

        this.adCallBack = callBack;

        // isDebug picks the test or the live page, and the trailing "?" lets the query be appended
        // directly.
        String domain = AdSdk.instance().isDebug() ? "http://sdk-test.example/ad-js.html?" : "https://sdk.example/ad-js.html?";
        // The query order is ua, mac, androidID, oaId, imei, cAppId, then appId; cAppId comes from
        // the SDK-wide AdSdk, while appId is the method's argument.
        String url = domain +
                "ua=" + ChannelType.userAgent +
                "&mac=" + ChannelType.macAddress +
                "&androidID=" + ChannelType.getAndroidId() +
                "&oaId=" + ChannelType.oaid +
                "&imei=" + ChannelType.imei +
                "&cAppId=" + AdSdk.instance().getAppId() +
                "&appId=" + appId;
        loadUrl(url);
    }

    public void registerJsHandler() {
        // Answers page messages by func name; only "loadAd" is acted on, and other names fall
        // through the switch with no effect.
        registerHandler(new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JsBridgeData model = JsBridgeData.toModel(data);
                String func = model.func;
                switch (func) {
                    case "loadAd":
                        String adJson = (String) model.getParam("data");
                        // An empty "data" param means the page found no ad, which is reported as a
                        // failure without touching ad or adType.
                        if (StringUtils.isEmpty(adJson)) {
                            adCallBack.onAdFail("get js ad fail");
                        } else {
                            ad = JsonUtil.getGson().fromJson(adJson, JsAdData.class);
                            try {
                                // The adType param arrives as a string, so "2" gives 2; a missing
                                // value or a non-numeric one lands in the catch and falls back to
                                // 1.
                                adType = Integer.parseInt((String) model.getParam("adType"));
                            } catch (Exception e) {
                                adType = 1;
                            }
                            // Passes this view itself as the loaded ad, so the caller reads it
                            // through getAd and getAdType.
                            adCallBack.onAdLoad(JsAdWebView.this);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Always sends a "report" bridge call with the type first, so the page hears every event,
     * including ACTION_DOWNLOAD_OPEN and ACTION_OPEN_JUMP, which have no tracking branch below.
     */
    public void report(int type) {

        JsBridgeData data = new JsBridgeData("report");
        data.put("type", type);
        callHandler(data.toJson());

        // Tracking URLs from ad.eventTracking fire only for adType 1; any other type stops after
        // the bridge call.
        if (getAdType() != 1) {
            return;
        }

        // 曝光
        if (type == ACTION_EXPOSURE && ad.eventTracking != null && ad.eventTracking.exposure != null && CollectionUtil.isNotEmpty(ad.eventTracking.exposure.urls)) {
            for (String url : ad.eventTracking.exposure.urls) {
                if (url.contains("__IMEI2__")) {
                    // Every occurrence of the __IMEI2__ placeholder becomes the HashUtils-encoded
                    // IMEI before the URL goes to adTrack.
                    url = url.replaceAll("__IMEI2__", HashUtils.encode(ChannelType.imei));
                }
                SdkLoaderAd.getInstance().adTrack(url);
            }
        }

        // 点击
        if (type == ACTION_CLICK && ad.eventTracking != null && ad.eventTracking.click != null && CollectionUtil.isNotEmpty(ad.eventTracking.click.urls)) {
            for (String url : ad.eventTracking.click.urls) {
                if (url.contains("__IMEI2__")) {
                    url = url.replaceAll("__IMEI2__", HashUtils.encode(ChannelType.imei));
                }
                SdkLoaderAd.getInstance().adTrack(url);
            }
        }

        // 下载开始
        if (type == ACTION_DOWNLOAD_START && ad.eventTracking != null && ad.eventTracking.startDownload != null && CollectionUtil.isNotEmpty(ad.eventTracking.startDownload.urls)) {
            for (String url : ad.eventTracking.startDownload.urls) {
                if (url.contains("__ACTION__")) {
                    // The download and install branches fill __ACTION__ with a fixed code per
                    // event instead: 30 for start, 31 for finish and 32 for install.
                    url = url.replaceAll("__ACTION__", "30");
                }
                SdkLoaderAd.getInstance().adTrack(url);
            }
        }

        // 下载完成
        if (type == ACTION_DOWNLOAD_FINISH && ad.eventTracking != null && ad.eventTracking.finishDownload != null && CollectionUtil.isNotEmpty(ad.eventTracking.finishDownload.urls)) {
            for (String url : ad.eventTracking.finishDownload.urls) {
                if (url.contains("__ACTION__")) {
                    url = url.replaceAll("__ACTION__", "31");
                }
                SdkLoaderAd.getInstance().adTrack(url);
            }
        }

        // 安装完成
        if (type == ACTION_DOWNLOAD_INSTALL && ad.eventTracking != null && ad.eventTracking.finishInstall != null && CollectionUtil.isNotEmpty(ad.eventTracking.finishInstall.urls)) {
            for (String url : ad.eventTracking.finishInstall.urls) {
                if (url.contains("__ACTION__")) {
                    url = url.replaceAll("__ACTION__", "32");
                }
                SdkLoaderAd.getInstance().adTrack(url);
            }
        }
    }

    /**
     * This no-argument overload installs a WebChromeClient whose callbacks add nothing to the
     * defaults.
     */
    public void setWebChromeClient() {
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }
        });
    }

    public void setWebViewClient() {
        // Extends BridgeWebViewClient so its bridge handling stays in place; only
        // shouldOverrideUrlLoading adds behaviour.
        setWebViewClient(new BridgeWebViewClient(this) {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Empty URLs go straight to the superclass without being parsed.
                if (StringUtils.isEmpty(url)) {
                    return super.shouldOverrideUrlLoading(webView, url);
                }

                HashMap<String, String> params = new HashMap<>();
                String scheme = UrlSchemeChecker.parseParams(url, params);
                switch (scheme) {
                    case AD_INIT:
                        if (Integer.parseInt(params.get("state")) == 1) {
                            loadAd();
                        } else {
                            adCallBack.onAdFail("js init fail");
                        }
                        return true;
                    default:
                        return super.shouldOverrideUrlLoading(webView, url);
                }
            }
        });
    }

    public long startTime;

    /**
     * Asks the page for an ad over the bridge; the answer comes back through the handler set up in
     * registerJsHandler.
     */
    private void loadAd() {
        JsBridgeData data = new JsBridgeData("loadAd");
        callHandler(data.toJson());
    }
}
