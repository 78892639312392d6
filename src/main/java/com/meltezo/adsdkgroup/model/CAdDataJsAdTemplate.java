/*
 * Loads a JS ad into a hidden 1x1 JsAdWebView attached to the config's parent view and passes this
 * wrapper to the caller's callback once loading succeeds. renderTemplate inflates one of two
 * layouts by ad type, sizes it to the configured width and half that height, reports exposure, and
 * wires the image click to open the installed app or start a download. Starting a download
 * registers a ReceiverApps and adds this object to its shared list, so the install broadcast later
 * calls onInstalled. destroy unregisters that receiver.
 */
package com.meltezo.adsdkgroup.model;

import a1.ApkUtils;
import a1.DownloadManager;
import a1.FileDownloader;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b1.ActivateConfig;
import b1.AdUiCallback;

import com.bumptech.glide.Glide;
import com.meltezo.adsdkgroup.R;
import com.meltezo.adsdkgroup.broadcast.ReceiverApps;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.jsad.JsAdData;
import com.meltezo.adsdkgroup.model.jsad.JsAdWebView;
import app.toolkit.DisplayUtils;

import callback.BackCallback;
import toolkit.ToastUtils;

import java.io.File;
import java.util.List;

import y0.AdLoadCallback;

public class CAdDataJsAdTemplate extends CAdBase<JsAdWebView> implements ActivateConfig {
    public Activity activity;
    public ReceiverApps receiverApps;
    public AdLoadCallback adCallBack;

    /**
     * Loading starts inside the constructor. adEntity stays null until onAdLoad, so renderTemplate
     * and packageName depend on a successful load first.
     */
    public CAdDataJsAdTemplate(final Activity activity, BaseAdRequestConfig config, AdLoadCallback<CAdData> adCallBack) {
        this.activity = activity;
        this.config = config;
        this.adCallBack = adCallBack;
        loadAd();
    }


    @Override
    public void renderTemplate(ViewGroup viewGroup) {
        super.renderTemplate(viewGroup);
        if (viewGroup != null) viewGroup.removeAllViews();
        int width = DisplayUtils.dpToPx(config.getAdWidth());
        //设置模版广告高度为宽度的一半
        int hight = DisplayUtils.dpToPx(config.getAdWidth() / 2);
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View adView = null;
        JsAdData ad = adEntity.getAd();
        ImageView adImage = null;
        // Type 1 shows a banner and title. Type 2 shows an icon, title and description. Any other
        // type leaves adView null, so the method returns at the check below without reporting
        // anything.
        if (adEntity.getAdType() == 1) {
            adView = layoutInflater.inflate(R.layout.sdk_layout_ad_js, null);
            adImage = adView.findViewById(R.id.ad_js_image);
            TextView adDes = adView.findViewById(R.id.ad_js_title);
            Glide.with(activity).load(ad.banner).into(adImage);
            adDes.setText(ad.title);
            adView.setTag("ad_js");
            viewGroup.addView(adView);
            // The view is inflated with a null root, so it has layout params only after addView
            // supplies the parent's defaults. That is why sizing comes after addView.
            adView.getLayoutParams().width = width;
            adView.getLayoutParams().height = hight;
            adView.requestLayout();
        } else if (adEntity.getAdType() == 2) {
            adView = layoutInflater.inflate(R.layout.sdk_layout_ad_js_download, null);
            adView.setTag("ad_js");
            viewGroup.addView(adView);
            adView.getLayoutParams().width = width;
            adView.getLayoutParams().height = hight;
            adView.requestLayout();
            adImage = adView.findViewById(R.id.ad_js_image);
            RelativeLayout.LayoutParams adImageLayoutParams = (RelativeLayout.LayoutParams) adImage.getLayoutParams();
            // The icon is a square at 58% of the height with an 18% top margin, and the
            // description's top margin is 50%. For a 300 px height that gives a 174 px icon, a 54
            // px margin and a 150 px margin.
            adImage.getLayoutParams().width = (int) (hight * 0.58);
            adImage.getLayoutParams().height = (int) (hight * 0.58);
            adImageLayoutParams.topMargin = (int) (hight * 0.18);
            adImage.requestLayout();
            TextView adDes = adView.findViewById(R.id.ad_js_des);
            TextView adTitle = adView.findViewById(R.id.ad_js_title);

            RelativeLayout.LayoutParams adDesLayoutParams = (RelativeLayout.LayoutParams) adDes.getLayoutParams();
            adDesLayoutParams.topMargin = (int) (hight * 0.5);
            adDes.requestLayout();
            Glide.with(activity).load(ad.advIcon).into(adImage);
            adTitle.setText(ad.advTitle);
            adDes.setText(ad.advDesc);


        }

        if (adView == null) return;
        // Report code 3 and the exposure hit are sent on every successful renderTemplate call, not
        // just the first.
        adEntity.report(3);
        hit("exposure", true);
        // Only the image is clickable, not the whole ad view.
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hit("click", true);
                adEntity.report(4);
                // Installation is checked at click time. An installed app is opened and reported
                // with code 10; otherwise each click starts a new download.
                if (ApkUtils.isInstalled(ad.pkgName)) {
                    hit("open", true);
                    adEntity.report(10);
                    ApkUtils.openApp(ad.pkgName);
                } else {
                    download();
                }
            }
        });

    }

    private void loadAd() {
        // The web view is attached to the parent view at 1x1 so it can load without being seen.
        // Its size is set after addView so the params already exist.
        JsAdWebView adView = new JsAdWebView(activity);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        config.getParentView().addView(adView, layoutParams2);
        adView.getLayoutParams().width = 1;
        adView.getLayoutParams().height = 1;
        adView.requestLayout();
        adView.loadAd(config.getPosId(), new AdLoadCallback<JsAdWebView>() {
            @Override
            public void onAdLoad(JsAdWebView jsAdData) {
                // adEntity is assigned before the caller is notified, so the caller can render
                // from inside its callback.
                adEntity = jsAdData;
                if (adCallBack != null) adCallBack.onAdLoad(CAdDataJsAdTemplate.this);


            }

            @Override
            public void onAdFail(String s) {
                // The hidden view is removed only on failure. On success it stays in the parent
                // view.
                config.getParentView().removeView(adView);
                if (adCallBack != null) adCallBack.onAdFail(s);
            }
        });

    }

    private void download() {
        // The download hit and report code 5 are sent before the URL is chosen, so they are sent
        // even for an ad type that starts no download.
        hit("download", true);
        adEntity.report(5);
        ToastUtils.show("开始下载");
        registerReceivers();

        // Only onSuccess acts, sending the download_finish hit and report code 6. Readiness,
        // progress and failures are ignored.
        FileDownloader.DownloadStateListener downLoadStateListener = new FileDownloader.DownloadStateListener() {

            @Override
            public void onReady(long total) {

            }

            @Override
            public void onSuccess(File file) {
                hit("download_finish", true);
                adEntity.report(6);
            }

            @Override
            public void onLoading(long total, long current) {

            }

            @Override
            public void onFailure(String errorMsg) {

            }

        };
        // The URL field depends on the ad type: appDownloadUrl for type 1 and downloadLink for
        // type 2.
        if (adEntity.getAdType() == 1) {
            DownloadManager.getInstance().download(adEntity.getAd().appDownloadUrl, downLoadStateListener);
        } else if (adEntity.getAdType() == 2) {
            DownloadManager.getInstance().download(adEntity.getAd().downloadLink, downLoadStateListener);
        }

    }

    /**
     * The null check keeps repeated downloads from registering a second receiver.
     */
    public void registerReceivers() {
        if (receiverApps == null) {
            receiverApps = new ReceiverApps();
            ReceiverApps.addApp(this);
            IntentFilter packageFilter = new IntentFilter();
            packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            packageFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            packageFilter.addDataScheme("package");
            // The receiver is registered on the activity and stays registered until
            // unregisterReceiver runs, which destroy calls.
            activity.registerReceiver(receiverApps, packageFilter);
        }
    }

    /**
     * receiverApps is cleared after unregistering, so a second call does nothing.
     */
    public void unregisterReceiver() {
        if (receiverApps != null) {
            activity.unregisterReceiver(receiverApps);
            receiverApps = null;
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        unregisterReceiver();
    }

    @Override
    public String getDesc() {
        return null;
    }

    @Override
    public CAdData.InteractionType getInteractionType() {
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        return null;
    }

    @Override
    public BackCallback downloadedCall() {
        return null;
    }

    @Override
    public boolean hasAward() {
        // Always false, so ReceiverApps never launches AppActivateService for this ad.
        return false;
    }

    @Override
    public String packageName() {
        // Returns the ad's package, so only that package's install counts as this ad's install.
        return adEntity.getAd().pkgName;
    }

    public String downloadUrl() {
        return null;
    }

    /**
     * Does nothing, so when ReceiverApps adopts the broadcast's package, this ad's package name
     * stays as the ad data gives it.
     */
    @Override
    public void setPackageName(String newPackageName) {

    }

    @Override
    public int source() {
        return 0;
    }

    @Override
    public int interval() {
        return 0;
    }

    /**
     * Always false, so findApp's downloaded-entry fallback never picks this object, though it can
     * still be returned as the first entry.
     */
    @Override
    public boolean isDownloaded() {
        return false;
    }

    public void onDownload() {

    }

    /**
     * Called by ReceiverApps once the installed package matches. It sends the install_finished hit
     * and report codes 7 and 8.
     */
    @Override
    public void onInstalled() {
        hit("install_finished", true);
        adEntity.report(7);
        adEntity.report(8);
    }

    public void onDownloadFinish() {

    }

    public void onActivate() {

    }

    public void onOpen() {

    }

    public void uiChange(AdUiCallback callback) {

    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    public int getAdIcon() {
        return 0;
    }

    @Override
    public int getMaterialType() {
        return 0;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSource() {
        return null;
    }

    @Override
    public int getAdType() {
        return 1050;
    }

    /**
     * Left empty because clicks are wired to the image in renderTemplate.
     */
    @Override
    public void registerClickView(Activity activity, ViewGroup viewContainer, List<View> clickViews, List<View> creativeViews) {

    }
}
