/*
 * Advertising configuration: nullable integer settings for each ad format plus three app id
 * strings, defaulting to zero and empty.
 */
package com.gardevio

data class AndroidAdConf(
    var banner: Int? = 0,
    var fixedImage: Int? = 0,
    var fullVideo: Int? = 0,
    var gdtAppId: String? = "",
    var insert: Int? = 0,
    var ksAppId: String? = "",
    var rewardVideo: Int? = 0,
    var splash: Int? = 0,
    var staticImage: Int? = 0,
    var largeImage: Int? = 0,
    var ttAppId: String? = ""
)
