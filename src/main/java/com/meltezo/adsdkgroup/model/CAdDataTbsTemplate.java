/*
 * Wraps a TBSAd view as a CAdBase template ad. The constructor creates the view, parks it in the
 * config's parent view while it loads, and forwards the load result to the caller's callback with
 * this wrapper. Show and click events from the view become hits and are passed to the event
 * listener. renderTemplate moves the loaded view out of the parent view and into the given
 * container at the configured size.
 */
package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.tbs.TBSAd;

import java.util.List;

import y0.AdInteractionListener;
import y0.AdLoadCallback;

public class CAdDataTbsTemplate extends CAdBase<TBSAd> {
    public Activity activity;
    public AdLoadCallback adCallBack;

    public CAdDataTbsTemplate(Activity activity, BaseAdRequestConfig config, AdLoadCallback<CAdData> adCallBack) {
        this.activity = activity;
        this.config = config;
        this.adCallBack = adCallBack;
        loadAd();
    }

    private void loadAd() {
        adEntity = new TBSAd(activity);
        // adEntity is set and attached before the callbacks are installed, so the failure path can
        // remove this same view.
        config.getParentView().addView(adEntity);
        adEntity.setLoadCallback(new AdLoadCallback<TBSAd>() {
            @Override
            public void onAdLoad(TBSAd tbsAd) {
                // The caller receives this wrapper, not the raw TBSAd.
                if (adCallBack != null) adCallBack.onAdLoad(CAdDataTbsTemplate.this);
            }

            @Override
            public void onAdFail(String s) {
                config.getParentView().removeView(adEntity);
                if (adCallBack != null) adCallBack.onAdFail(s);
            }
        });
        adEntity.setInteractionListener(new AdInteractionListener() {
            @Override
            public void onAdShow() {
                super.onAdShow();
                // Hits here are tagged as not being download ads.
                hit("exposure", false);
                if (eventListener != null) {
                    eventListener.onAdShow();
                }
            }

            @Override
            public void onAdClick(View view) {
                super.onAdClick(view);
                hit("click", false);
                if (eventListener != null) {
                    eventListener.onAdClick(view);
                }
            }
        });
    }

    @Override
    public int getAdType() {
        return 1027;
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
    public int getAdIcon() {
        return 0;
    }

    @Override
    public int getRenderType() {
        return 3;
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
    public void renderTemplate(ViewGroup viewGroup) {
        super.renderTemplate(viewGroup);
        adEntity.setVisibility(View.VISIBLE);
        // An Android view can have only one parent, so the view is detached from the parent view
        // before renderInto places it in viewGroup.
        config.getParentView().removeView(adEntity);
        adEntity.renderInto(viewGroup);
        // The configured width and height are used directly as pixels, with no dp conversion.
        adEntity.getLayoutParams().width = config.getAdWidth();
        adEntity.getLayoutParams().height = config.getAdHight();
        adEntity.requestLayout();

    }

    /**
     * Left empty because clicks arrive through the interaction listener set in loadAd.
     */
    @Override
    public void registerClickView(Activity activity, ViewGroup viewContainer, List<View> clickViews, List<View> creativeViews) {

    }


}
