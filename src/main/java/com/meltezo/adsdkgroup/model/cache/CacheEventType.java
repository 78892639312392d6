package com.meltezo.adsdkgroup.model.cache;

/**
 * What makes the ad cache load again: an ad was shown (exposure).
 */
public enum CacheEventType {
    /**
     * The only value; startExpToLoad does not branch on it.
     */
    exposure
}
