package com.meltezo.adsdkgroup.model.cache;

import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.loader.SdkAdLoader;
import com.meltezo.adsdkgroup.model.video.CAdVideoData;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import y0.AdLoadCallback;

/**
 * The ad SDK's cache: objects and flags shared between its screens (get/put), and one ready reward
 * video per position, loaded again after each exposure so the next request is served at once.
 */
public class AdCacheManager {
    static final String CACHE_PAGE = "cache";
    private static final AdCacheManager INSTANCE = new AdCacheManager();

    /**
     * Objects and flags shared across screens. get returns null for an unknown key, and put(key,
     * null) keeps the key mapped to null.
     */
    private final Map<String, Object> values = new HashMap<>();
    /**
     * Linked, so startExpToLoad visits positions in the order they were first added. Adding a
     * position again replaces its config but keeps its place.
     */
    private final Map<Integer, BaseAdRequestConfig> videoPositions = new LinkedHashMap<>();
    private final Map<Integer, CAdVideoData<?>> videos = new HashMap<>();
    /**
     * Positions with a load in flight, so an exposure never starts a second load for a position
     * before the first one answers.
     */
    private final Map<Integer, Boolean> loading = new HashMap<>();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    public Object get(String key) {
        return values.get(key);
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public boolean getBoolean(String key) {
        // Only a stored Boolean.TRUE counts; a missing key, null or any other type reads as false.
        return Boolean.TRUE.equals(values.get(key));
    }

    /** Remembers a reward position so that exposures refill its cached video. */
    public void addVideoPosition(BaseAdRequestConfig request) {
        videoPositions.put(request.getRequestPosId(), request);
    }

    /** The position's cached video, removed from the cache, or null. */
    public CAdVideoData<?> takeVideo(int requestPosId) {
        return videos.remove(requestPosId);
    }

    /**
     * type is not read: every exposure refills each registered position that has neither a cached
     * video nor a load in flight.
     */
    public void startExpToLoad(CacheEventType type) {
        for (final BaseAdRequestConfig position : videoPositions.values()) {
            final int pos = position.getRequestPosId();
            if (videos.containsKey(pos) || Boolean.TRUE.equals(loading.get(pos))) continue;
            loading.put(pos, true);
            // Copies the position's id, gold flag and hit position, but the page is CACHE_PAGE, so
            // reports of cache loads are told apart.
            BaseAdRequestConfig request = new BaseAdRequestConfig.Builder().setRequestPosId(pos)
                    .setGoldPostion(position.isGoldPosition()).setAdPage(CACHE_PAGE)
                    .setPosition(position.getHitAdPostion()).build();
            SdkAdLoader.loadVideoSources(null, request, new AdLoadCallback<CAdVideoData<?>>() {
                @Override
                public void onAdLoad(CAdVideoData<?> ad) {
                    loading.remove(pos);
                    videos.put(pos, ad);
                }

                @Override
                public void onAdFail(String msg) {
                    // Both outcomes clear the flag; otherwise a failed position would never load
                    // again.
                    loading.remove(pos);
                }
            });
        }
    }
}
