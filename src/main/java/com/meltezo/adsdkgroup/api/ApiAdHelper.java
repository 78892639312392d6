/*
 * Handles clicks on an API-served ad. doClick sends the click trackers once and then takes one of
 * four routes: resolve a final URL through gdtApi, open a deep link, start an APK download, or
 * open a landing page in ApiAdActivity. Downloads run through DownloadManager with this helper as
 * the listener. Its onSuccess marks the file as downloaded and starts installation, and later
 * clicks read those flags to launch, install or do nothing. registerReceivers must run before any
 * path that reads the activity field, because it is the only place that sets that field.
 */
package com.meltezo.adsdkgroup.api;

import a1.ApkUtils;
import a1.DownloadManager;
import a1.FileDownloader;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.view.View;

import b1.ActivateConfig;
import b1.AdUiCallback;

import com.meltezo.adsdkgroup.activity.ApiAdActivity;
import com.meltezo.adsdkgroup.broadcast.ReceiverApps;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.hit.SdkHit;
import com.meltezo.adsdkgroup.loader.ResponseObserver;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.model.AdEntity;

import callback.BackCallback;
import util.StringUtils;
import toolkit.ToastUtils;

import java.io.File;

import y0.AdDownloadListener;
import y0.AdEventListener;

public class ApiAdHelper implements FileDownloader.DownloadStateListener, ActivateConfig {

    public AdEntity.AdExt adInfo;
    public BaseAdRequestConfig config;
    /**
     * Touch points and timing values, passed unchanged to every click track and URL replacement.
     */
    public Point[] points;
    public ReceiverApps receiverApps;
    public boolean isRegisterRece;
    public boolean isClick;
    /**
     * Only honoured when adInfo.reportNoRepeat is non-zero; see reportDownLoadClick.
     */
    public boolean isReportClick;// 是否已经上传点击事件和其它关于点击后下载的回调，确保只有一次
    public Activity activity;

    public boolean downloaded;
    public boolean downloading;
    public File downloadFile;
    public boolean installed;
    public AdDownloadListener downLoadListener;
    public AdEventListener eventListener;

    public View clickView;
    public long[] times;
    /**
     * Set once a gdtApi response has given a download link, so later clicks skip the request.
     */
    public boolean hasClickGdtDownload;
    public boolean downloadAlertConfirmed;

    public ApiAdHelper(AdEntity.AdExt adInfo, Point[] points, long[] times, View clickView, BaseAdRequestConfig config) {
        this.adInfo = adInfo;
        this.points = points;
        this.clickView = clickView;
        this.config = config;
        this.times = times;
    }

    /**
     * The receiver and the click trackers run only on the first call. Every call still runs the
     * routing below.
     */
    public void doClick(Activity activity, View view) {
        if (!isRegisterRece) {
            isRegisterRece = true;
            registerReceivers(activity);
        }

        if (!isClick) {
            SdkLoaderAd.getInstance().adApiClickTracks(adInfo.cliUrls, clickView, points,times);
            isClick = true;
        }

        // clickToGdt returns true even while its request is still pending, so the generic routes
        // never run for these ads.
        if (clickToGdt(view))
            return;

        boolean wakeUpSuccess = false;
        if (StringUtils.isNotEmpty(adInfo.dplurl)) {
            SdkLoaderAd.getInstance().adApiClickTracks(adInfo.wakeUpTry, clickView, points,times);
            if (ApkUtils.openDeepLink(adInfo.packageName, adInfo.dplurl)) {
                SdkLoaderAd.getInstance().adApiClickTracks(adInfo.wakeUpSuccess, clickView, points,times);
                SdkLoaderAd.getInstance().adApiClickTracks(adInfo.appInstalled, clickView, points,times);
                wakeUpSuccess = true;
            } else {
                SdkLoaderAd.getInstance().adApiClickTracks(adInfo.wakeUpError, clickView, points,times);
                SdkLoaderAd.getInstance().adApiClickTracks(adInfo.appNotInstalled, clickView, points,times);
            }
        }

        // A failed deep link falls through to the download or landing-page branch. For example,
        // with dplurl and downloadUrl both set and the app missing, the download starts.
        if (StringUtils.isNotEmpty(adInfo.dplurl) && (wakeUpSuccess)) {
            // 应用已安装
            hit("open", true);
            adInfo.reportAppOpened();// 应用被打开了
        } else if (StringUtils.isNotEmpty(adInfo.downloadUrl)) {
            // 下载

            doDownload();
            // This start tracker fires on every click that reaches this branch, even when
            // doDownload only launches an installed app.
            SdkLoaderAd.getInstance().adDownloadTracks(adInfo.startDownloadMonitorUrls,adInfo.clickId);

        } else if (StringUtils.isNotEmpty(adInfo.lpUrl)) {
            // 落地页
            Intent intent = new Intent(activity, ApiAdActivity.class);
            // The view and points are passed so SdkLoaderAd.getReplacedUrl can fill them into
            // lpUrl.
            intent.putExtra("url", SdkLoaderAd.getReplacedUrl(view, points,adInfo.lpUrl));
            activity.startActivity(intent);
        }

    }

    /**
     * Returns true when the click is fully handled here. When isGdtApi holds, the first click
     * resolves a final URL asynchronously and later clicks use the stored result.
     */
    private boolean clickToGdt(View view) {
        if (adInfo.isGdtApi()) {

            if (adInfo.hasClick) {
                doClickGdtApi(view);
            } else {
                hit("click_request", false);
                // Download ads resolve downloadUrl, all others resolve lpUrl; the response URL
                // later replaces the field it came from.
                String url = adInfo.isGdtDownload() ? adInfo.downloadUrl : adInfo.lpUrl;
                url = SdkLoaderAd.getReplacedUrl(view, points, url);
                
                // 没有点击实现点击上报,核心在于获得跳去最后的地址
                SdkLoaderAd.getInstance().gdtApi(url)
                        .subscribe(new ResponseObserver<VmApiGdt>(null) {
                            @Override
                            public void onSuccess(VmApiGdt vmAd3rd) {

                                adInfo.hasClick = true;

                                if (adInfo.isGdtDownload()) {
                                    adInfo.downloadUrl = vmAd3rd.url;
                                } else {
                                    // 其它的话替换掉lpUrl
                                    adInfo.lpUrl = vmAd3rd.url;
                                }

                                doClickGdtApi(view);
                                hit("click_request_success", false);
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                super.onFailure(e);
                                // hasClick is set even on failure, so the next click goes straight
                                // to doClickGdtApi with the unresolved URL.
                                adInfo.hasClick = true;
                            }
                        });
            }

            return true;
        }

        // Also covers download-type ads where isGdtApi is false.
        if (adInfo.isGdtDownload()) {
            doClickGdtApi(view);
            return true;
        }

        return false;

    }

    private void doClickGdtApi(View view) {
        if (adInfo.isGdtDownload()) {// 带下载功能的跳转下载就行
            doGdtDownload(view);
        } else {
            // 跳转落地页

            Intent intent = new Intent(activity, ApiAdActivity.class);
            intent.putExtra("url", SdkLoaderAd.getReplacedUrl(view, points,adInfo.lpUrl));
            activity.startActivity(intent);
        }
    }

    /**
     * The first successful response stores dstlink and clickid in adInfo. Later clicks reuse them
     * through the hasClickGdtDownload flag.
     */
    private void doGdtDownload(View view) {

        if (hasClickGdtDownload) {
            doDownload();
            reportDownLoadClick();
            return;
        }

        // 直接拿取下载链接
        String urlTemp = SdkLoaderAd.getReplacedUrl(view, points, downloadUrl());
        SdkLoaderAd.getInstance().gdtApi(urlTemp)
                .subscribe(new ResponseObserver<VmApiGdt>(null) {

                    @Override
                    public void onBefore() {
                        super.onBefore();
                    }

                    @Override
                    public void onSuccess(VmApiGdt vmAd3rd) {
                        if (vmAd3rd == null || vmAd3rd.data == null) {
                            ToastUtils.show("下载失败，请重新点击下载！");
                        } else {
                            // An empty dstlink leaves the flag unset and shows no toast, so the
                            // next click sends the request again.
                            if (StringUtils.isNotEmpty(vmAd3rd.data.dstlink)) {

                                hasClickGdtDownload = true;
                                adInfo.downloadUrl = vmAd3rd.data.dstlink;
                                adInfo.clickId = vmAd3rd.data.clickid;

                                doDownload();
                                reportDownLoadClick();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        ToastUtils.show("下载失败，请重新点击下载");
                    }
                });
    }

    /**
     * Checks in this order: installed means launch, downloaded means reinstall the stored file,
     * otherwise download unless a download is already running. installed is refreshed on every
     * call by the assignment inside the condition.
     */
    public void doDownload() {
        // A fixed fallback string stands in for an empty package name, so the lookup still
        // receives a non-empty value.
        String packageName = StringUtils.isNotEmpty(adInfo.packageName) ? adInfo.packageName : "get_no_package_name";
        if (installed = ApkUtils.isInstalled(packageName)) {
            ApkUtils.launchApp(packageName);
        } else {
            if (downloaded) {
                if (downloadFile != null)
                    installApk(downloadFile);
            } else {
                if (!downloading)
                    download();
            }
        }
    }

    private void download() {
        // The flag is set before the request so that repeated clicks during the download do
        // nothing.
        downloading = true;
        hit("download", true);
        ToastUtils.show("开始下载");
        if (downLoadListener != null)
            downLoadListener.onDownLoadStart("", "");
        DownloadManager.getInstance().download(adInfo.downloadUrl, this);
    }

    private void installApk(File file) {
        hit("install", true);
        // Registers this helper with ReceiverApps before the installer opens. Uses the activity
        // field, so registerReceivers must have run.
        ReceiverApps.addApp(this);
        ApkUtils.install(file, activity);
    }

    public void uiChange(AdUiCallback downloadCallBack) {

    }

    public void onDownloadFinish() {
        hit("download_finish", true);
        if (downLoadListener != null) {
            downLoadListener.onDownloadFinished();
        }
        SdkLoaderAd.getInstance().adDownloadTracks(adInfo.finishDownloadMonitorUrls,adInfo.clickId);
        // Installation starts right after the download finishes, so both trackers fire together.
        SdkLoaderAd.getInstance().adDownloadTracks(adInfo.startInstallMonitorUrls,adInfo.clickId);// 开始安装
    }

    @Override
    public void onInstalled() {
        hit("install_finished", true);
        if (downLoadListener != null)
            downLoadListener.onInstalled();
        SdkLoaderAd.getInstance().adDownloadTracks(adInfo.endInstallMonitorUrls,adInfo.clickId);// 安装完成
        SdkLoaderAd.getInstance().adDownloadTracks(adInfo.appActiveMonitorUrls,adInfo.clickId);//应用激活

    }

    public void onOpen() {

    }

    @Override
    public int interval() {
        return 0;
    }

    public void onDownload() {

    }

    public void onActivate() {

    }

    @Override
    public boolean isDownloaded() {
        return false;
    }

    @Override
    public boolean hasAward() {
        return false;
    }

    @Override
    public String packageName() {
        // Uses the same fallback as doDownload, so both report the same package name.
        return StringUtils.isNotEmpty(adInfo.packageName) ? adInfo.packageName : "get_no_package_name";
    }

    public String downloadUrl() {
        return null;
    }

    @Override
    public BackCallback downloadedCall() {
        return null;
    }

    public void hit(String action, boolean up) {
        // Sends the action together with the ad position and type from config, so config must be
        // non-null.
        SdkHit.hit(action, config.getPosId(), config.getAdid(), config.getAdPage(), config.getHitAdPostion(), up, config.isDefaultAd(), config.isGoldPosition(), config.getAdType());
    }

    @Override
    public void onReady(long length) {

    }

    @Override
    public int source() {
        return 0;
    }

    @Override
    public void onLoading(long total, long current) {

    }

    @Override
    public void onSuccess(File downloadFile) {
        // The flags are updated before onDownloadFinish and installApk run, so a click during
        // installation goes to the installApk branch of doDownload.
        this.downloadFile = downloadFile;
        downloaded = true;
        downloading = false;
        onDownloadFinish();
        installApk(downloadFile);
    }

    @Override
    public void setPackageName(String packageName) {

    }

    @Override
    public void onFailure(String error) {
        // Clearing the flag allows the next click to retry the download. downloaded stays false.
        downloading = false;
    }

    private void reportDownLoadClick() {
        // When reportNoRepeat is 0, the tracker fires on every call. Otherwise it fires only on
        // the first call.
        if (adInfo.reportNoRepeat == 0 || !isReportClick) {
            isReportClick = true;
            SdkLoaderAd.getInstance().adDownloadTracks(adInfo.startDownloadMonitorUrls,adInfo.clickId);
        }
    }

    public void setDownLoadListener(AdDownloadListener downLoadListener) {
        this.downLoadListener = downLoadListener;
    }

    public void setEventListener(AdEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void registerReceivers(Activity activity) {
        // Registers only once per helper. The activity is stored here, and unregisterReceiver
        // later uses it.
        if (receiverApps == null) {
            this.activity = activity;
            receiverApps = new ReceiverApps();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            // The package data scheme is needed for the package broadcasts to match this filter.
            filter.addDataScheme("package");
            activity.registerReceiver(receiverApps, filter);
        }
    }

    public void unregisterReceiver() {
        // The receiver is released through the same activity that registered it.
        if (activity != null) {
            activity.unregisterReceiver(receiverApps);
        }
    }
}
