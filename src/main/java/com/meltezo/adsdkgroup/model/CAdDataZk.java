/*
 * Adapts a server-supplied ad record, taken from the request config as an AdEntity.AdExt, to the
 * CAdBase interface. Text, images, interaction type and material style are read straight from that
 * record. registerClickView reports an exposure at once and then gives every click view one shared
 * listener. That listener reports the click, tries the deep link and, failing that or when there
 * is none, opens clkUrl in ApiAdActivity.
 */
package com.meltezo.adsdkgroup.model;

import a1.ApkUtils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.meltezo.adsdkgroup.activity.ApiAdActivity;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.hit.HitData;
import com.meltezo.adsdkgroup.loader.ResponseObserver;
import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.loader.convert.BaseResponse;

import util.StringUtils;

import java.util.Collections;
import java.util.List;

public class CAdDataZk extends CAdBase<AdEntity.AdExt> {
    /**
     * adEntity is read from the config once, here. Every getter dereferences it, so if getAdExt()
     * returned null, each getter would throw a NullPointerException.
     */
    public CAdDataZk(BaseAdRequestConfig config) {
        this.config = config;
        this.adEntity = config.getAdExt();
    }

    @Override
    public int getRenderType() {
        return 1;
    }

    @Override
    public int getAdType() {
        return 7;
    }

    @Override
    public String getDesc() {
        return adEntity.content;
    }

    @Override
    public String getImageUrl() {
        // Collections.shuffle reorders the record's own imgUrl list in place, so each call may
        // return a different first image. An empty list makes get(0) throw.
        Collections.shuffle(adEntity.imgUrl);
        return adEntity.imgUrl.get(0);
    }

    @Override
    public List<String> getImageUrls() {
        // Returns the list just shuffled in place, so callers and later getImageUrl calls all see
        // and share the same reordered object.
        Collections.shuffle(adEntity.imgUrl);
        return adEntity.imgUrl;
    }

    @Override
    public String getSource() {
        return adEntity.adSource;
    }

    @Override
    public String getTitle() {
        // Falls back to content when title is empty, so an ad with body text only shows that text
        // as both title and description.
        if (StringUtils.isNotEmpty(adEntity.title)) {
            return adEntity.title;
        } else {
            return adEntity.content;
        }
    }

    @Override
    public CAdData.InteractionType getInteractionType() {
        // dplurl wins over lpUrl, so an ad with both set reports DEEP_LINK. The click listener
        // below acts on the separate deeplinkUrl and clkUrl fields.
        if (StringUtils.isNotEmpty(adEntity.dplurl)) {
            return CAdData.InteractionType.DEEP_LINK;
        } else if (StringUtils.isNotEmpty(adEntity.lpUrl)) {
            return CAdData.InteractionType.HTML;
        } else {
            return CAdData.InteractionType.UNKNOWN;
        }
    }

    @Override
    public int getAdIcon() {
        return 0;
    }

    @Override
    public int getMaterialType() {
        // Styles 101, 201 and 301 pass through unchanged; any other value, for example 0, is
        // reported as 101.
        if (101 == adEntity.style) {
            return 101;
        } else if (201 == adEntity.style) {
            return 201;
        } else if (301 == adEntity.style) {
            return 301;
        } else {
            return 101;
        }
    }

    @Override
    public void registerClickView(final Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews) {
        // Exposure is reported twice as soon as views are registered, once through hit() and once
        // as a HitData sent through SdkLoaderAd. The observer ignores the response.
        hit("exposure", isDownloadApp());
        HitData hitData = new HitData("exposure", config.getAdid(), false, 0, config.getAdPage(), 0, false, false);
        SdkLoaderAd.getInstance().hitAd(hitData)
                .subscribe(new ResponseObserver<BaseResponse>(null) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                    }
                });
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a fresh click report on both channels, so repeated taps are each
                // reported.
                HitData hitData = new HitData("click", config.getAdid(), false, 0, config.getAdPage(), 0, false, false);
                SdkLoaderAd.getInstance().hitAd(hitData)
                        .subscribe(new ResponseObserver<BaseResponse>(null) {
                            @Override
                            public void onSuccess(BaseResponse response) {
                            }
                        });
                hit("click", isDownloadApp());
                if (StringUtils.isNotEmpty(adEntity.deeplinkUrl)) {
                    // fall back to the click url when the deep link could not be opened
                    if (!ApkUtils.openDeepLink(adEntity.deeplinkPkgName, adEntity.deeplinkUrl)) {
                        if (StringUtils.isNotEmpty(adEntity.clkUrl)) {
                            // The landing page reaches ApiAdActivity under the "url" extra. With
                            // an empty clkUrl, a failed deep link ends with only the click
                            // reports.
                            Intent intent = new Intent(activity, ApiAdActivity.class);
                            intent.putExtra("url", adEntity.clkUrl);
                            activity.startActivity(intent);
                        }
                    }
                } else {
                    if (StringUtils.isNotEmpty(adEntity.clkUrl)) {
                        Intent intent = new Intent(activity, ApiAdActivity.class);
                        intent.putExtra("url", adEntity.clkUrl);
                        activity.startActivity(intent);
                    }
                }
            }
        };
        // Only clickViews get the listener; container and creativeViews are not used here.
        for (View view : clickViews) {
            view.setOnClickListener(onClickListener);
        }
    }
}
