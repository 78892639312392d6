/*
 * Describes one third-party ad slot. It holds integer codes for ad sources and slot kinds, the
 * slot's ids and type codes, and an optional AdEntity.AdExt that the flag helpers read. The nested
 * AD resolves its own AdEntity.AdInfo from a list by matching ids.
 */
package com.meltezo.adsdkgroup.model;

import android.text.TextUtils;

import util.CollectionUtil;

import java.util.List;

public class AdInfo3rd extends BaseEntity {

    public static final int GDT = 1;
    public static final int BD = 2;
    public static final int DA_DI = 3;
    public static final int API = 6;
    /**
     * API_CPC and API_CPD are compared against apiType, not type. So their values 1 and 2 can
     * overlap GDT and BD without clashing.
     */
    public static final int API_CPC = 1;
    public static final int API_CPD = 2;

    public static final int MD_VIDEO = 47;

    public static final int API_REWARD_VIDEO = 27;
    public static final int ZK_VIDEO = 8;
    public static final int API_VIDEO = 33;
    public static final int LIEYING = 34;
    public static final int TT_FULL_VIDEO_AS_DEFAULT = 35;
    public static final int ZK = 7;
    public static final int ZK_DOWN = 9;
    public static final int ZK_SHARE = 11;
    public static final int ZK_ROUTE = 30;
    public static final int OPPO = 22;
    public static final int WANDOUJIA = 32;
    public static final int KUAI_GUO = 37;
    public static final int GDT_REWARD = 38;
    public static final int CBS = 45;
    public static final int BD_REWARD = 44;
    public static final int SPLASH_FEED = 46;
    public static final int SPLASH_ZK = 28;
    public static final int MINI_PRO = 25;
    @Deprecated
    public static final int NEWS_SHARE = 14;
    @Deprecated
    public static final int DEEP_LINK = 15;
    public static final int TT = 18;
    public static final int Torch = 20;
    public static final int TT_REWARD = 26;
    public String adId;
    public String id;
    public int type;
    public int apiType;
    public AD ad;
    public boolean bubble;
    public boolean remain;
    public AdEntity.AdExt ext;

    /**
     * True only when apiType equals API_CPD (2). Any other value, including the default 0, gives
     * false.
     */
    public boolean isApiDownload() {
        return API_CPD == apiType;
    }

    /**
     * A null ext gives false. Only miniOpenStyle 4 counts here.
     */
    public boolean isMiniProShare() {
        return ext != null && ext.miniOpenStyle == 4;
    }

    public boolean isMiniProgram() {
        return ext != null && ext.isMiniProgram == 1;
    }

    public static class AD extends BaseEntity {
        public String adId;
        public String defaultAdIdWithoutRedPak;
        /**
         * Defaults to true unless the parsed data sets it otherwise.
         */
        public boolean showDefaultAd = true;
        public String defaultAdIdWithRedPak;
        public int pos;

        /**
         * Compares adId with the decimal string of each info.id and returns the first match. For
         * example, adId "105" matches info.id 105. It returns null for an empty list, when nothing
         * matches, or when adId is null, because String.valueOf never yields null.
         */
        public AdEntity.AdInfo getADInfo(List<AdEntity.AdInfo> list) {
            if (CollectionUtil.isNotEmpty(list)) {
                for (AdEntity.AdInfo info : list) {
                    if (TextUtils.equals(adId, String.valueOf(info.id))) {
                        return info;
                    }
                }
            }
            return null;
        }
    }

}
