/*
 * Base for the API objects: getService fetches a Retrofit service from ServiceLocator, and the
 * shared urls builder puts a host from AppConfig in front of each path.
 */
package app.api

import core.network.AppConfig
import core.network.ServiceLocator

open class ApiBase {

    fun <T> getService(clazz: Class<T>) =
        ServiceLocator.getInstance().get(clazz)

    class UrlBuilder {

        // This is plain concatenation with no separator added. Every path passed here lacks a
        // leading slash, so the host value must end with one.
        fun getApiUrl(path: String): String {
            return AppConfig.getApiHost() + path
        }

        fun getH5Url(path: String): String {
            return AppConfig.getUserHost() + path
        }
    }

    companion object {
        @JvmField
        val urls = UrlBuilder()
    }
}
