/*
 * Builds request URLs that carry the common query parameters from UrlBuilder.appendCommonParams.
 * Each method creates a UrlBuilder on a URL and appends those parameters; only buildShortUrl
 * returns the builder, so callers can add more.
 */
package app.common

import core.network.AppConfig

internal object ShortUrlHelper {
    fun buildShortUrl(shortUrl: String): UrlBuilder {
        val builderCreate: UrlBuilder =
            UrlBuilder.Companion.create(AppConfig.getGroupHost() + shortUrl)
        builderCreate.appendCommonParams()
        return builderCreate
    }

    fun shortenUrl(url: String): String {
        val builderCreate: UrlBuilder = UrlBuilder.Companion.create(url)
        builderCreate.appendCommonParams()
        return builderCreate.url
    }

    fun buildHostedShortUrl(shortUrl: String): String {
        // channel is fixed to "major", so the second prefix is always the one used.
        val channel = "major"
        val prefix =
            if ("huawei" == channel) "https://group5.service.example/app1" else "https://group5.service.example/app"
        val sb = java.lang.StringBuilder()
        sb.append(prefix)
        sb.append(shortUrl)
        val builderCreate: UrlBuilder = UrlBuilder.Companion.create(sb.toString())
        builderCreate.appendCommonParams()
        return builderCreate.url
    }
}
