package com.gardevio

import app.common.UrlBuilder
import com.velvoto.BaseVm

class Share : BaseVm() {
    var channel: String? = null
    var imgurl: String? = null
    /**
     * Declared val with a custom getter, so the backing field is only set by deserialization; if
     * it is still null the getter throws.
     */
    val shareUrl: String? = null
        get() {
            // Decorate the raw share link with the app's common query parameters
            val builder = UrlBuilder.create(field!!)
            // Runs on every read, so each access builds a fresh decorated URL from the stored raw
            // link.
            builder.appendCommonParams()
            return builder.url
        }
}
