package com.meltezo.adsdkgroup.model.task;

import com.meltezo.adsdkgroup.loader.convert.BaseResponse;

/**
 * Rules of the download tasks, per ad source: gold, time to install (s), tasks a day, popup
 * probability; playTime (s) is how long the app must be used, checkpoint (min) how often the
 * downloads are looked at again.
 */
public class AdDownLoadTaskConfig extends BaseResponse {
    public String rewardName;
    public int playTime;
    /**
     * checkpoint is in minutes and playTime in seconds: for millis, 5 minutes is 300000 ms and 30
     * s is 30000 ms.
     */
    public int checkpoint;
    public AdTypeConfig adTypeConfig;

    /**
     * One Config per ad source key; a source the reply leaves out keeps a null Config.
     */
    public static class AdTypeConfig {
        public Config ad_tbs;
        public Config ad_tt;
        public Config ad_gdt;
        public Config tt;
        public Config gdt;
    }

    public static class Config {
        public int gold;
        public int timeout;
        public int downloadRemain;
        public int addTimes;
        public int windowShowProbability;
    }
}
