/*
 * Runs a full-screen rewarded video ad that is already loaded and cached under the key "apiVideo",
 * then shows its end card in a WebView. init() reads the cached CAdVideoBase, binds the layout,
 * starts playback and wires a progress listener and a state listener that fire the ad's tracking
 * URLs at set points. When playback completes, showEndCard() loads the end-card HTML into the
 * WebView, and the WebView listeners turn page loads, navigations and downloads into exposure,
 * click, app-wake and download reports. Touch coordinates recorded on the WebView are passed to
 * every click and download report, and boolean flags make each report fire at most once per
 * activity instance.
 */
package com.meltezo.adsdkgroup.activity;

import com.meltezo.adsdkgroup.model.cache.AdCacheManager;
import a1.DownloadManager;
import a1.FileDownloader;
import a1.UrlSchemeChecker;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import b1.ActivateConfig;
import b1.AdUiCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meltezo.adsdkgroup.R;
import com.meltezo.adsdkgroup.api.ApiAdHelper;
import com.meltezo.adsdkgroup.api.VmApiGdt;
import com.meltezo.adsdkgroup.broadcast.ReceiverApps;
import com.meltezo.adsdkgroup.broadcast.VolumeChangeReceiver;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.hit.SdkHit;
import com.meltezo.adsdkgroup.loader.ResponseObserver;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.model.AdEntity;
import com.meltezo.adsdkgroup.model.video.CAdVideoBase;
import com.meltezo.player.base.player.IjkVideoView;
import com.meltezo.player.noland.NoLandVideoController;

import callback.BackCallback;
import com.gyf.immersionbar.ImmersionBar;
import util.StringUtils;
import toolkit.ToastUtils;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.io.File;

import playerlistener.PlayerStateListener;
import listener.OnProgressChangeListener;

import y0.AdDownloadListener;
import y0.AdEventListener;
import adlistener.RewardAdListener;

/**
 * Also acts as an ActivateConfig and a volume listener, but most of those callbacks are stubs that
 * return fixed values. Only onInstalled() does any reporting.
 */
public class ApiRewardVideoActivity extends AppCompatActivity implements VolumeChangeReceiver.VolumeChangeListener, ActivateConfig {

    public BaseAdRequestConfig adRequestConfig;
    public CAdVideoBase adVideoBase;
    public IjkVideoView videoView;
    public RewardAdListener rewardVideoAdListener;
    public WebView webView;
    public View pageHelperView;
    public ImageView closeEndCardView;
    /**
     * When true, the end-card close button hides the WebView and returns to the page helper
     * instead of closing the activity. Only the close handler writes it, and it only ever sets it
     * to false.
     */
    public boolean endCardToggled = false;
    /**
     * Latch for clickAd(), so the click hit, the click tracking URLs and the listener's onAdClick
     * run at most once, however many navigations or downloads follow.
     */
    public boolean clickReported;
    public RelativeLayout bottomLayout;
    public ImageView iconView;
    public TextView titleView;
    public TextView openView;

    // 触摸坐标,点击上报时使用
    public Point downPoint = new Point();
    public Point upPoint = new Point();
    /**
     * The raw points are screen-absolute, while downPoint and upPoint are relative to the WebView.
     * All four are always passed in the order down, up, raw down, raw up.
     */
    public Point downRawPoint = new Point();
    public Point upRawPoint2 = new Point();
    /**
     * Set when the WebView starts a download. The shown code never reads it back.
     */
    public boolean adLoaded;
    public boolean endCardShown;
    /**
     * Set by showEndCard() only when an extra reward was granted. clickAd() reads it to decide
     * whether the first click also fires onExtraReward().
     */
    public boolean hasEndCardReward;
    /**
     * Holds the same assignment text that showEndCard() writes into the end-card HTML. The shown
     * code never reads it back.
     */
    public String endCardRewardScript;

    /**
     * Every SDK hit from this screen uses the same position, ad id, page, type and flag values
     * from adRequestConfig, so only the event name changes between calls. The call fails if
     * adRequestConfig is still null, which can happen if the cache lookup in init() failed.
     */
    public void reportHit(String hitId) {
        SdkHit.hit(hitId, adRequestConfig.getPosId(), adRequestConfig.getAdid(), adRequestConfig.getAdPage(), adRequestConfig.getHitAdPostion(), false, adRequestConfig.isDefaultAd(), adRequestConfig.isGoldPosition(), adRequestConfig.getAdType());
    }

    /**
     * Must run after init() has set webView and adExt. Both listeners read adExt, the shared
     * downloadListener and the touch points at the time each event happens, not when they are
     * bound.
     */
    public final void bindWebViewListeners() {
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Any download the page starts counts as a click. Because clickAd() is latched, a
                // download after an earlier navigation click adds no second click report.
                adLoaded = true;
                clickAd();
                if (rewardVideoAdListener != null) {
                    rewardVideoAdListener.onDownloadStart();
                }

                // Only URLs ending in ".apk" go to the in-app downloader. Every other download URL
                // is handed to whichever app handles ACTION_VIEW for it.
                if (url.endsWith(".apk")) {
                    SdkLoaderAd.getInstance().adDownloadTracks(adExt.startDownloadMonitorUrls, adExt.clickId);
                    ToastUtils.show("开始下载");
                    // Registers the package-added receiver before the download starts, so the
                    // install that follows can be seen. registerReceivers() does nothing if it
                    // already ran.
                    registerReceivers();

                    // The listener is built once and kept in the field. If the navigation fallback
                    // created it first, that version, with its download_finish hit and
                    // landing-page fallback, is reused here instead.
                    if (downloadListener == null) {
                        downloadListener = new FileDownloader.DownloadStateListener() {

                            @Override
                            public void onSuccess(File file) {
                                SdkLoaderAd.getInstance().adDownloadTracks(adExt.finishDownloadMonitorUrls, adExt.clickId);
                                SdkLoaderAd.getInstance().adDownloadTracks(adExt.startInstallMonitorUrls, adExt.clickId);
                                if (rewardVideoAdListener != null) {
                                    rewardVideoAdListener.onDownloadFinished();
                                }
                            }

                            @Override
                            public void onFailure(String error) {

                            }
                            @Override
                            public void onLoading(long total, long current) {

                            }

                            @Override
                            public void onReady(long downloadLength) {

                            }
                        };
                    }
                    // DownloadManager reports progress and completion through the shared listener,
                    // so the finish and start-install tracking URLs fire only through onSuccess.
                    DownloadManager.getInstance().download(url, downloadListener);
                    if (rewardVideoAdListener != null) {
                        rewardVideoAdListener.onDownloadStart();
                    }
                } else {
                    // For non-APK downloads no tracking URLs fire. startActivity throws if no app
                    // can handle the URI.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
        });

        // The WebView shows only the end card, so the first finished page load stands for the ad's
        // exposure. exposureAd() makes sure later page loads do not report it again.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                exposureAd();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation the page asks for is treated as a click before the URL is
                // looked at, whether it is an ordinary web link or a custom scheme.
                clickAd();
                // Web URLs fall through to the default handling at the end of this method. Other
                // schemes are treated as deep links that try to open the advertiser's app.
                if (!UrlSchemeChecker.isWebUrl(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        // Sends "wake up try" before the launch and "wake up success" only after
                        // startActivity returns. A launch that throws therefore sends only the try
                        // and the error URLs.
                        SdkLoaderAd.getInstance().adDownloadTracks(adExt.wakeUpTry, adExt.clickId);
                        startActivity(intent);
                        SdkLoaderAd.getInstance().adDownloadTracks(adExt.wakeUpSuccess, adExt.clickId);
                        return true;
                    } catch (Exception e) {
                        SdkLoaderAd.getInstance().adDownloadTracks(adExt.wakeUpError, adExt.clickId);
                        e.printStackTrace();
                        // Failing to open the deep link falls back to a download when
                        // adExt.downloadUrl is set, otherwise to the landing page. If neither URL
                        // is set, the method falls through and returns the default result.
                        registerReceivers();
                        // 下载地址
                        if (StringUtils.isNotEmpty(adExt.downloadUrl)) {
                            // Unlike the one in the download listener, this version also reports
                            // download_finish, and on failure it loads the landing page. Whichever
                            // version is created first is reused for every later download.
                            if (downloadListener == null) {
                                downloadListener = new FileDownloader.DownloadStateListener() {

                                    @Override
                                    public void onSuccess(File file) {
                                        SdkLoaderAd.getInstance().adDownloadTracks(adExt.finishDownloadMonitorUrls, adExt.clickId);
                                        SdkLoaderAd.getInstance().adDownloadTracks(adExt.startInstallMonitorUrls, adExt.clickId);

                                        reportHit("download_finish");

                                        if (rewardVideoAdListener != null) {
                                            rewardVideoAdListener.onDownloadFinished();
                                        }
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                        if (StringUtils.isNotEmpty(adExt.lpUrl)) {
                                            webView.loadUrl(adExt.lpUrl);
                                        }
                                    }
                                    @Override
                                    public void onLoading(long total, long current) {

                                    }

                                    @Override
                                    public void onReady(long downloadLength) {

                                    }
                                };
                            }


                            // 如果是广点通的 点击地址需要替换
                            if (adExt.isGdtDownload()) {
                                // In this branch the download URL is not fetched directly. It is
                                // first rewritten with the four touch points and sent to gdtApi.
                                // The response supplies the real link (dstlink) and a new clickid,
                                // which replaces adExt.clickId before the start-download URLs are
                                // reported.
                                SdkLoaderAd.getInstance().gdtApi(SdkLoaderAd.getReplacedUrl(webView, new Point[]{downPoint, upPoint, downRawPoint, upRawPoint2}, adExt.downloadUrl)).subscribe(new ResponseObserver<VmApiGdt>(null) {
                                    @Override
                                    public void onFailure(Throwable error) {
                                        super.onFailure(error);
                                        if (StringUtils.isNotEmpty(adExt.lpUrl)) {
                                            webView.loadUrl(adExt.lpUrl);
                                        }
                                    }
                                    @Override
                                    public void onSuccess(VmApiGdt data) {
                                        ToastUtils.show("开始下载");
                                        // Overwrites clickId before any download tracking, so the
                                        // start, finish and install reports for this download all
                                        // carry the id returned by the server.
                                        adExt.clickId = data.data.clickid;
                                        SdkLoaderAd.getInstance().adDownloadTracks(adExt.startDownloadMonitorUrls, adExt.clickId);
                                        DownloadManager.getInstance().download(data.data.dstlink, downloadListener);

                                        reportHit("download");

                                        if (rewardVideoAdListener != null) {
                                            rewardVideoAdListener.onDownloadStart();
                                        }
                                    }
                                });
                                // Returns true right away. The download starts later, on the
                                // asynchronous response, and the WebView does not try to load the
                                // custom-scheme URL itself.
                                return true;
                            } else {
                                // Direct download path: the stored downloadUrl is fetched as is,
                                // with the clickId already on adExt.
                                SdkLoaderAd.getInstance().adDownloadTracks(adExt.startDownloadMonitorUrls, adExt.clickId);
                                ToastUtils.show("开始下载");
                                registerReceivers();
                                DownloadManager.getInstance().download(adExt.downloadUrl, downloadListener);
                                reportHit("download");

                                if (rewardVideoAdListener != null) {
                                    rewardVideoAdListener.onDownloadStart();
                                }
                                return true;
                            }
                        } else {
                            // With no download URL, the landing page is loaded in the same
                            // WebView. It replaces the end card and can trigger onPageFinished
                            // again, but exposure stays latched.
                            if (StringUtils.isNotEmpty(adExt.lpUrl)) {
                                webView.loadUrl(adExt.lpUrl);
                                return true;
                            }
                        }
                    }
                }
                // Reached for web URLs and for a failed deep link that has neither a download URL
                // nor a landing page URL.
                return super.shouldOverrideUrlLoading(view, url);

            }
        });
    }


    /**
     * Shared by the APK download path, the deep-link fallback and both download calls. It stays
     * null until the first download and is never reset.
     */
    public FileDownloader.DownloadStateListener downloadListener;

    /**
     * Hides the app bar, then replaces whatever the WebView holds with adExt.endcardhtml. The HTML
     * is loaded with a null base URL, so relative links in it have nothing to resolve against.
     */
    public final void showEndCard(boolean showReward) {
        // 隐藏应用栏
        bottomLayout.setVisibility(View.GONE);

        endCardShown = true;
        // 额外奖励只发放一次
        if (showReward && adExt.endCardReward > 0) {
            hasEndCardReward = true;
            endCardRewardScript = "var endCardReward=" + adExt.endCardReward;
            // adExt is shared through the ad cache, so this rewrite stays in the stored HTML. A
            // second call therefore finds no "=0" left to replace.
            adExt.endcardhtml = adExt.endcardhtml.replaceAll("var endCardReward=0", "var endCardReward=" + adExt.endCardReward);
        }

        webView.loadDataWithBaseURL(null, adExt.endcardhtml, "text/html", "utf-8", null);
        webView.setVisibility(View.VISIBLE);
        pageHelperView.setVisibility(View.GONE);
        closeEndCardView.setVisibility(View.VISIBLE);
        // Replaces any earlier click listener each time the end card is shown, so only the newest
        // one runs.
        closeEndCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With endCardToggled false, tapping close reports onAdClose and finishes the
                // activity. This is the only shown way out, because the back key is swallowed.
                if (endCardToggled) {
                    endCardToggled = false;
                    webView.setVisibility(View.GONE);
                    pageHelperView.setVisibility(View.VISIBLE);
                    closeEndCardView.setVisibility(View.GONE);
                } else {
                    if (rewardVideoAdListener != null) {
                        rewardVideoAdListener.onAdClose();
                    }
                    finish();
                }
            }
        });
    }

    /**
     * Returns without any effect while adExt is null, and without latching, so a later call can
     * still report once adExt is set.
     */
    public void clickAd() {
        if (adExt == null) {
            return;
        }
        if (clickReported) {
            return;
        }
        clickReported = true;
        // 统计
        reportHit("click");
        // The click URLs are sent with the WebView and the last recorded touch points. If the user
        // has not touched the WebView yet, all four points are still (0, 0).
        SdkLoaderAd.getInstance().adApiClickTracks(adExt.cliUrls, webView, new Point[]{downPoint, upPoint, downRawPoint, upRawPoint2}, null);
        if (rewardVideoAdListener != null) {
            rewardVideoAdListener.onAdClick(null);
            // The extra reward goes with the first click only, and only if showEndCard() granted
            // it. A click that happens before the end card is shown never pays the extra reward.
            if (hasEndCardReward) {
                ToastUtils.show("额外奖励已发放");
                rewardVideoAdListener.onExtraReward();
            }
        }
    }

    /**
     * Latch that makes exposureAd() send the page-view URLs and the "ed_exposure" hit only once
     * per activity.
     */
    public boolean exposureReported;

    /**
     * Called from the WebView's onPageFinished. It is separate from the video "exposure" hit,
     * which is sent when playback starts.
     */
    public void exposureAd() {
        if (adExt == null) {
            return;
        }
        if (exposureReported) {
            return;
        }
        exposureReported = true;
        // 统计
        SdkLoaderAd.getInstance().adTracks(adExt.pvUrls);
        reportHit("ed_exposure");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_activity_api_reward_video);
        // init() does all the setup and may finish the activity at once if the cached ad is gone.
        init();
    }

    /**
     * Set once the video-end reports have been sent. The shown code never reads it.
     */
    public boolean finishReported;

    public final void init() {
        // The ad is passed through a shared cache instead of the Intent. If nothing is stored
        // under "apiVideo", the activity closes without showing anything.
        adVideoBase = (CAdVideoBase) AdCacheManager.getInstance().get("apiVideo");
        if (adVideoBase == null) {
            finish();
            return;
        }
        // The stored entity is cast to AdEntity.AdExt, so any other entity type throws
        // ClassCastException here.
        adExt = (AdEntity.AdExt) adVideoBase.getAdEntity();
        if (adVideoBase != null) {
            this.rewardVideoAdListener = adVideoBase.getRewardVideoAdListener();
            this.adRequestConfig = adVideoBase.getConfig();
        }
        // 布局初始化
        videoView = findViewById(R.id.video_player);
        closeEndCardView = findViewById(R.id.close_end_card);
        webView = findViewById(R.id.web_view);
        // The result is thrown away. The container view is only looked up, not kept.
        findViewById(R.id.container);
        pageHelperView = findViewById(R.id.pageHelper);

        // These card, timer and close views are looked up into locals and never used afterwards.
        RelativeLayout rl_card = (RelativeLayout) findViewById(R.id.ll_card);
        TextView tv_times = (TextView) findViewById(R.id.tv_times);
        TextView iv_title_card = (TextView) findViewById(R.id.tv_title_card);
        TextView tv_des_card = (TextView) findViewById(R.id.tv_des_card);
        TextView tv_enter_card = (TextView) findViewById(R.id.tv_enter_card);
        ImageView iv_card = (ImageView) findViewById(R.id.iv_card);
        ImageView close_card = (ImageView) findViewById(R.id.close_card);
        RelativeLayout time_rl = (RelativeLayout) findViewById(R.id.time_rl);

        bottomLayout = findViewById(R.id.rl_api_video_bottom);
        iconView = findViewById(R.id.iv_api_video_icon);
        titleView = findViewById(R.id.tv_api_video_title);
        openView = findViewById(R.id.tv_api_video_open);

        // The bottom app bar appears only when the ad has an icon. Without one, the bar keeps its
        // layout visibility and gets no click handler.
        if (StringUtils.isNotEmpty(adExt.icon)) {
            bottomLayout.setVisibility(View.VISIBLE);
            // Rounds the icon's corners with a 12-pixel radius before Glide draws it into
            // iconView.
            RoundedCorners transform = new RoundedCorners(12);
            RequestOptions requestOptions = new RequestOptions().transform(transform);
            Glide.with(this).load(adExt.icon).apply(requestOptions).into(iconView);
            titleView.setText(adExt.title);
            openView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickAd();
                    // A new helper is built on every tap, using the current touch points and a
                    // pair of zero timestamps. Its event callbacks are left empty, so only its
                    // download callbacks report anything.
                    ApiAdHelper helper = new ApiAdHelper(adExt, new Point[]{downPoint, upPoint, downRawPoint, upRawPoint2}, new long[]{0, 0}, openView, adRequestConfig);
                    helper.setEventListener(new AdEventListener() {
                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onAdClose() {

                        }

                        @Override
                        public void onAdClick(View clickView) {

                        }

                        @Override
                        public void onAdSkip() {

                        }

                        @Override
                        public void timeOver() {

                        }

                        @Override
                        public void onRenderFail() {

                        }

                        @Override
                        public void onADStatusChanged() {

                        }
                    });
                    helper.setDownLoadListener(new AdDownloadListener() {
                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownLoadStart(String url, String mimeType) {
                            SdkLoaderAd.getInstance().adDownloadTracks(adExt.startDownloadMonitorUrls, adExt.clickId);
                            ToastUtils.show("开始下载");
                            reportHit("download");
                            if (rewardVideoAdListener != null) {
                                rewardVideoAdListener.onDownloadStart();
                            }
                        }

                        @Override
                        public void onDownloading(long current, long total) {

                        }

                        @Override
                        public void onDownloadPaused() {

                        }

                        @Override
                        public void onDownloadFailed() {

                        }

                        @Override
                        public void onDownloadFinished() {
                            SdkLoaderAd.getInstance().adDownloadTracks(adExt.finishDownloadMonitorUrls, adExt.clickId);
                            SdkLoaderAd.getInstance().adDownloadTracks(adExt.startInstallMonitorUrls, adExt.clickId);
                            if (rewardVideoAdListener != null) {
                                rewardVideoAdListener.onDownloadFinished();
                            }
                        }

                        @Override
                        public void onInstalled() {
                            SdkLoaderAd.getInstance().adDownloadTracks(adExt.endInstallMonitorUrls, adExt.clickId);
                            SdkLoaderAd.getInstance().adDownloadTracks(adExt.appActiveMonitorUrls, adExt.clickId);
                            reportHit("install_finished");

                            if (rewardVideoAdListener != null) {
                                rewardVideoAdListener.onInstalled();
                            }
                        }
                    });
                    // Passes the work to the helper. Whether it opens a deep link, downloads or
                    // opens a page depends on ApiAdHelper, and the download listener above reports
                    // only what it sends back.
                    helper.doClick(ApiRewardVideoActivity.this, openView);
                }
            });
        }
        // Removes any click listener from the page helper view.
        pageHelperView.setOnClickListener(null);

        //沉浸式状态栏
        ImmersionBar.with(this).transparentStatusBar().init();
        // Registered here and removed in onDestroy(). onVolumeChanged() does nothing, so the
        // registration has no visible effect.
        VolumeChangeReceiver.register(this);

        // 视频配置
        NoLandVideoController controller = new NoLandVideoController(this);
        controller.setPlayRes(R.mipmap.ic_action_play);
        controller.setOnProgressChangeListener(new OnProgressChangeListener() {
            @Override
            public void onProgressChanged(int duration, int max, int progress) {
                if (adExt == null) {
                    return;
                }
                // The else-if chain fires at most one quartile per callback. If the first callback
                // already has duration 80, this call sends play41, the next sends play42 and the
                // one after sends play43, so the reports catch up one per tick instead of all at
                // once.
                if (duration >= 25 && !exposure25) {
                    exposure25 = true;
                    SdkLoaderAd.getInstance().adTracks(adExt.play41);
                } else if (duration >= 50 && !exposure50) {
                    exposure50 = true;
                    SdkLoaderAd.getInstance().adTracks(adExt.play42);
                } else if (duration >= 75 && !exposure75) {
                    exposure75 = true;
                    SdkLoaderAd.getInstance().adTracks(adExt.play43);
                }
                // Every progress tick is passed to each VideoPlayReport, using the progress value
                // rather than duration. Each report decides on its own whether it is due.
                if (adExt.videoPlayReports != null) {
                    for (AdEntity.VideoPlayReport report : adExt.videoPlayReports) {
                        report.report(progress, true);
                    }
                }
            }
        });
        // Autoplay is set on the controller before prepare() and before the URL is given, so
        // playback starts without a tap once start() is called.
        controller.setAlwaysAutoPlay(true);
        videoView.setVideoController(controller);
        controller.prepare();
        videoView.setUrl(adExt.videourl);
        // 监听视频播放的一些状态
        videoView.addStateListener(new PlayerStateListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                switch (playState) {
                    case 2:
                        // 开始播放
                        if (adExt == null) {
                            return;
                        }
                        // videoStarted and videoStartSent latch separately, so pausing and
                        // resuming (state 2 again) does not repeat the start, load, exposure or
                        // start-track reports.
                        if (!videoStarted) {
                            videoStarted = true;
                            SdkLoaderAd.getInstance().adTracks(adExt.videoloaded);
                            SdkLoaderAd.getInstance().adTracks(adExt.play40);

                            reportHit("video_start");
                            reportHit("exposure");
                        }
                        if (adExt != null) {
                            if (!videoStartSent) {
                                SdkLoaderAd.getInstance().adTracks(adExt.videoStartTrackUrl);
                                videoStartSent = true;
                            }
                        }
                        break;
                    case -1:
                        // 播放出错
                        if (adExt == null) {
                            return;
                        }
                        // 发送视频播放错误的监测链接
                        SdkLoaderAd.getInstance().adTracks(adExt.error);
                        break;
                    case 13:
                        // 想发送取消播放的监测链接
                        if (adExt == null) {
                            return;
                        }
                        SdkLoaderAd.getInstance().adTracks(adExt.videoCancelStop);
                        break;
                    case 4:
                        // 暂停播放
                        if (adExt == null) {
                            return;
                        }
                        SdkLoaderAd.getInstance().adTracks(adExt.videoStop);
                        SdkLoaderAd.getInstance().adTracks(adExt.videoPauseTrackUrl);
                        break;
                    case 5:
                        // 视频播放完毕
                        if (rewardVideoAdListener != null) {
                            rewardVideoAdListener.onVideoComplete();
                            // Watched to the end: the reward is earned.
                            rewardVideoAdListener.onReward();
                        }
                        videoCompleted = true;
                        if (adExt == null) {
                            return;
                        }
                        if (webView != null) {
                            // showEndCard is passed true only the first time. If completion fires
                            // again, the end card reloads but the extra reward is not granted
                            // again.
                            showEndCard(!endCardShown);
                        }
                        // play44 and videoFinishTrackUrl are latched, but the "video_end" hit
                        // below is not, so a second completion sends it again.
                        if (!play44Sent) {
                            play44Sent = true;
                            SdkLoaderAd.getInstance().adTracks(adExt.play44);
                        }
                        reportHit("video_end");
                        finishReported = true;
                        if (adExt != null) {
                            if (!videoEnded) {
                                SdkLoaderAd.getInstance().adTracks(adExt.videoFinishTrackUrl);
                                videoEnded = true;
                            }
                        }
                        break;
                }
            }

            @Override
            public void onPlayerStateChanged(int playMode) {

            }
        });
        videoView.start();
        // Binds the WebView listeners after playback starts. The WebView stays hidden until the
        // end card is shown, so they have no effect until then.
        bindWebViewListeners();
        // Records the view and screen coordinates of each press and release. These are used later
        // as click parameters.
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    downPoint.x = (int) motionEvent.getX();
                    downPoint.y = (int) motionEvent.getY();
                    downRawPoint.x = (int) motionEvent.getRawX();
                    downRawPoint.y = (int) motionEvent.getRawY();
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    upPoint.x = (int) motionEvent.getX();
                    upPoint.y = (int) motionEvent.getY();
                    upRawPoint2.x = (int) motionEvent.getRawX();
                    upRawPoint2.y = (int) motionEvent.getRawY();
                }
                // Returns false so the WebView still gets every touch. The listener only records
                // coordinates and never handles the event.
                return false;
            }
        };
        // Only touches on the WebView are recorded. Taps on the bottom bar's open button keep
        // whatever points the WebView saw last, or (0, 0).
        webView.setOnTouchListener(touchListener);
    }

    /**
     * Latch for the one-time start reports (videoloaded, play40, video_start and exposure) on the
     * first playing state.
     */
    public boolean videoStarted;
    /**
     * exposure25 through play44Sent keep each quartile and completion tracking URL to a single
     * send, even if progress or state callbacks repeat.
     */
    public boolean exposure25;
    public boolean exposure50;
    public boolean exposure75;
    public boolean play44Sent;
    public boolean videoStartSent;
    /**
     * Filled by init() from the cached entity. It is read by almost every callback, so anything
     * that runs before init() sees null.
     */
    public AdEntity.AdExt adExt;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and never reaches the framework, so the user cannot leave with the back
        // key. The close button on the end card is the only shown exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            // Pausing here makes the player report state 4, which sends the stop and pause
            // tracking URLs each time the activity leaves the foreground.
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the package receiver only if a download path registered it. Volume receiver
        // removal always runs.
        unregisterReceiver();
        VolumeChangeReceiver.unregister(this);
    }

    public void unregisterReceiver() {
        if (receiverApps != null) {
            // Calls Context.unregisterReceiver. The field is not cleared afterwards.
            unregisterReceiver(receiverApps);
        }
    }

    /**
     * Created on the first call to registerReceivers() and never replaced, so a second download
     * path cannot register a second receiver.
     */
    public ReceiverApps receiverApps;

    public void registerReceivers() {
        if (receiverApps == null) {
            receiverApps = new ReceiverApps();
            // Registers this activity with ReceiverApps through a static method, so the receiver
            // can reach this screen, for example onInstalled(), when a package event comes in.
            ReceiverApps.addApp(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            // Package broadcasts carry a "package:" data URI, and an IntentFilter with actions but
            // no data scheme would not match them.
            intentFilter.addDataScheme("package");
            registerReceiver(receiverApps, intentFilter);
        }
    }

    /**
     * Required by VolumeChangeReceiver.VolumeChangeListener. Volume changes are ignored.
     */
    @Override
    public void onVolumeChanged(int rate) {

    }

    /**
     * Latch for videoFinishTrackUrl. videoCompleted records that playback finished at least once
     * but is never read in the shown code.
     */
    public boolean videoEnded;
    public boolean videoCompleted;

    @Override
    public int source() {
        // The ActivateConfig methods below return fixed defaults (0, false, null) and keep no
        // state. setPackageName drops its argument and packageName() always returns null.
        return 0;
    }

    @Override
    public boolean hasAward() {
        return false;
    }

    @Override
    public void setPackageName(String pkgName) {

    }

    @Override
    public String packageName() {
        return null;
    }

    @Override
    public BackCallback downloadedCall() {
        return null;
    }


    public String downloadUrl() {
        return null;
    }

    @Override
    public boolean isDownloaded() {
        return false;
    }


    /**
     * The UI callback and the activate, open and download hooks below have empty bodies.
     */
    public void uiChange(AdUiCallback uiCallback) {

    }

    public void onActivate() {

    }

    public void onOpen() {

    }

    public void onDownload() {

    }

    public void onDownloadFinish() {

    }

    /**
     * Sends the end-install and app-active tracking URLs with the current clickId. It reads adExt
     * without a null check, so it depends on init() having set it.
     */
    @Override
    public void onInstalled() {
        SdkLoaderAd.getInstance().adDownloadTracks(adExt.endInstallMonitorUrls, adExt.clickId);
        SdkLoaderAd.getInstance().adDownloadTracks(adExt.appActiveMonitorUrls, adExt.clickId);
        reportHit("install_finished");

        if (rewardVideoAdListener != null) {
            rewardVideoAdListener.onInstalled();
        }
    }

    @Override
    public int interval() {
        return 0;
    }


}
