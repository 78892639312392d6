package com.meltezo.adsdkgroup.config;

import com.meltezo.adsdkgroup.loader.convert.BaseResponse;
import com.meltezo.adsdkgroup.model.AdEntity;

import java.util.List;

/**
 * The ad SDK's configuration from its server (AdSdk.init loads it): the ad sources of each
 * request position and the TBS task page.
 */
public class AdConfigData {
    private static final AdConfigData INSTANCE = new AdConfigData();

    private Config config = new Config();

    public static AdConfigData getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        // A null config becomes an empty one, so getConfig never returns null.
        this.config = config != null ? config : new Config();
    }

    /** The ad sources of a request position, or null when the position has none. */
    public AdEntity getAdEntity(int requestPosId) {
        // Before a config with ads arrives, every position has no sources.
        if (config.ads == null) return null;
        for (AdEntity entity : config.ads) {
            // When several entities share a position, the first in the list wins.
            if (entity.pos == requestPosId) return entity;
        }
        return null;
    }

    public static class Config extends BaseResponse {
        public String tbsUrl;
        /** Reward videos a day; 0: no limit. */
        public int videoLimit;
        public List<AdEntity> ads;
    }
}
