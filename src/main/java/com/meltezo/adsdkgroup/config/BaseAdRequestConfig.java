package com.meltezo.adsdkgroup.config;

import android.view.ViewGroup;

import com.meltezo.adsdkgroup.model.AdEntity;

/**
 * One ad request: the app's position and sizes (Builder), and, once the loader has picked an ad
 * source for the position, that source's ids (withAdInfo).
 */
public class BaseAdRequestConfig {
    private int requestPosId;
    private boolean goldPosition;
    private String adPage;
    private int adWidth;
    private int adHight;
    private int position;
    private ViewGroup parentView;

    private AdEntity.AdInfo adInfo;

    public int getRequestPosId() {
        return requestPosId;
    }

    /** The platform's ad unit id of the picked source. */
    public String getPosId() {
        // Empty, not null, before a source is picked or when the source has no posId.
        return adInfo != null && adInfo.posId != null ? adInfo.posId : "";
    }

    /** The picked source's id on the ad server. */
    public String getAdid() {
        return adInfo != null && adInfo.id != null ? adInfo.id : "";
    }

    public String getcHAdId() {
        return getAdid();
    }

    public String getAdPage() {
        return adPage;
    }

    public int getHitAdPostion() {
        return position;
    }

    public boolean isDefaultAd() {
        // false while no source is picked.
        return adInfo != null && adInfo.isDefault;
    }

    public boolean isGoldPosition() {
        return goldPosition;
    }

    public int getAdType() {
        return adInfo != null ? adInfo.adType : 0;
    }

    public int getRenderType() {
        return adInfo != null ? adInfo.renderType : 0;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public int getAdHight() {
        return adHight;
    }

    public ViewGroup getParentView() {
        return parentView;
    }

    public AdEntity.AdExt getAdExt() {
        return adInfo != null ? adInfo.ext : null;
    }

    public String getBidAdm() {
        return adInfo != null ? adInfo.bidAdm : null;
    }

    public String getRealEcpm() {
        // "0" when no source is picked or the source sent no ecpm.
        return adInfo != null && adInfo.ecpm != null ? adInfo.ecpm : "0";
    }

    /** A copy of this request aimed at one ad source. */
    public BaseAdRequestConfig withAdInfo(AdEntity.AdInfo info) {
        // Each call builds a fresh config, so sources tried in turn never share adInfo; parentView
        // is shared with this request.
        BaseAdRequestConfig c = new Builder().setRequestPosId(requestPosId).setGoldPostion(goldPosition)
                .setAdPage(adPage).setAdWidth(adWidth).setAdHeight(adHight).setPosition(position)
                .setParentView(parentView).build();
        // adInfo has no builder setter; only a copy made here carries a source.
        c.adInfo = info;
        return c;
    }

    public static class Builder {
        /**
         * One instance per builder: build returns it every time, and setters called after build
         * change the config already built.
         */
        private final BaseAdRequestConfig config = new BaseAdRequestConfig();

        public Builder setRequestPosId(int requestPosId) {
            config.requestPosId = requestPosId;
            return this;
        }

        public Builder setGoldPostion(boolean gold) {
            config.goldPosition = gold;
            return this;
        }

        public Builder setAdPage(String adPage) {
            config.adPage = adPage;
            return this;
        }

        public Builder setAdWidth(int width) {
            config.adWidth = width;
            return this;
        }

        public Builder setAdHeight(int height) {
            config.adHight = height;
            return this;
        }

        public Builder setPosition(int position) {
            config.position = position;
            return this;
        }

        public Builder setParentView(ViewGroup parentView) {
            config.parentView = parentView;
            return this;
        }

        public BaseAdRequestConfig build() {
            return config;
        }
    }
}
