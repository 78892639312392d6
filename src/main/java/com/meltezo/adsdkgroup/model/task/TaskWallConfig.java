package com.meltezo.adsdkgroup.model.task;

import com.meltezo.adsdkgroup.loader.convert.BaseResponse;

import java.util.List;

/**
 * The task wall's active value and its three red envelopes (state 1: locked, 2: to open,
 * 3: opened), the lucky task's gold range and the share entries.
 */
public class TaskWallConfig extends BaseResponse {
    public String creditName;
    public int activeNum;
    public AdRewardDTO adRewardDTO;
    public List<RedEnvelope> redEnvelopeDTOList;

    public static class AdRewardDTO {
        public CustomRewardDomain customRewardDomain;
        public SdkRewardMap sdkRewardMap;
    }

    public static class CustomRewardDomain {
        /**
         * luckyMin and luckyMax bound the gold of a lucky task.
         */
        public int luckyMax;
        public int luckyMin;
    }

    public static class SdkRewardMap {
        public SdkInfo left;
        public SdkInfo right;
    }

    /** A share entry; type 1036 is an article share. */
    public static class SdkInfo {
        /**
         * Compared with 1036 to tell an article share from others.
         */
        public int type;
    }

    public static class RedEnvelope {
        public int activeLimit;
        public int state;
        /** In cents. */
        public int rewardNum;
    }
}
