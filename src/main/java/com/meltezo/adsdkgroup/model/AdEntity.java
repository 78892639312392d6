package com.meltezo.adsdkgroup.model;

import com.meltezo.adsdkgroup.loader.SdkLoaderAd;
import com.meltezo.adsdkgroup.loader.convert.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The ads configured for one request position, best first: the loader tries them in this order.
 */
public class AdEntity extends BaseResponse implements Serializable {
    /** Request position id the app asks with. */
    public int pos;
    public List<AdInfo> adInfo;

    /** One ad source of a position. */
    public static class AdInfo implements Serializable {
        /** Ad id on the ad server (hits, API ads). */
        public String id;
        /** Platform and kind: 1002 ByteDance, 1011 GDT, 1009 API, 7 self-serve (ZK). */
        public int adType;
        /** Ad unit id of the platform. */
        public String posId;
        /** 1 native/reward, 2 draw, 3 template, 4 full screen. */
        public int renderType = 1;
        public String ecpm;
        public String bidAdm;
        public boolean isDefault;
        public boolean isGold;
        public AdExt ext;
    }

    /** Content and tracking of an API or self-serve ad. */
    public static class AdExt implements Serializable {
        public String title;
        public String content;
        public String adSource;
        public String icon;
        public List<String> imgs;
        public List<String> imgUrl;
        public String videourl;
        public int style;

        public String dplurl;
        public String packageName;
        public String downloadUrl;
        public String lpUrl;
        public String clickId;
        public String deeplinkUrl;
        public String deeplinkPkgName;
        public String clkUrl;
        /** Set for GDT API ads; their click goes through the GDT click server. */
        public String viewId;
        public int gdtDownload;

        public List<String> pvUrls;
        public List<String> cliUrls;
        public List<String> wakeUpTry;
        public List<String> wakeUpSuccess;
        public List<String> wakeUpError;
        public List<String> appInstalled;
        public List<String> appNotInstalled;
        public List<String> startDownloadMonitorUrls;
        public List<String> finishDownloadMonitorUrls;
        public List<String> startInstallMonitorUrls;
        public List<String> endInstallMonitorUrls;
        public List<String> appActiveMonitorUrls;

        /** Reward video (ApiRewardVideoActivity): the end card page, its extra reward and the play tracks. */
        public String endcardhtml;
        public int endCardReward;
        public List<String> videoloaded, play40, play41, play42, play43, play44;
        public List<String> videoStartTrackUrl, videoPauseTrackUrl, videoFinishTrackUrl;
        public List<String> videoStop, videoCancelStop, error;
        public List<VideoPlayReport> videoPlayReports;

        /**
         * Transient flags are not serialized, so they start out false again on any copy that
         * passes through an intent or a cache.
         */
        public transient boolean hasClick;
        /** 0: the download-start track may be sent on every click. */
        public int reportNoRepeat;
        public int miniOpenStyle;
        public int isMiniProgram;
        public transient boolean appOpened;

        public boolean isGdtApi() {
            // An empty viewId counts as a non-GDT ad.
            return viewId != null && !viewId.isEmpty();
        }

        public boolean isGdtDownload() {
            // Only the value 1 means a GDT download; every other value does not.
            return gdtDownload == 1;
        }

        public void reportAppOpened() {
            appOpened = true;
        }
    }

    /** Tracking urls due once a reward video has played time seconds; sent once. */
    public static class VideoPlayReport implements Serializable {
        public int time;
        public List<String> urls;
        public transient boolean reported;

        public void report(int playedSec, boolean send) {
            // Fires once, at the first call with playedSec >= time. For example, with time 15,
            // playedSec 14 does nothing and 15 reports. A call with send false still marks the
            // report done, so its urls are then never sent.
            if (reported || playedSec < time) return;
            reported = true;
            if (send) SdkLoaderAd.getInstance().adTracks(urls);
        }
    }
}
