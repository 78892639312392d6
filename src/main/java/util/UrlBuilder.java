package util;

import com.meltezo.adsdkgroup.loader.SdkLoaderAd;

/**
 * Urls of the ad SDK's own web pages.
 */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static String build(String path) {
        // path is appended as-is, with no slash added.
        return SdkLoaderAd.baseUrl() + path;
    }
}
