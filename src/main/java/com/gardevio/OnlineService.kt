/*
 * Settings defaulting to enabled, 10 for duration and times, and empty URLs.
 */
package com.gardevio

data class OnlineService(
    var enable: Boolean = true,
    var duration: Int = 10,
    var keywordsUrl: String = "",
    var times: Int = 10,
    var url: String = ""
)
