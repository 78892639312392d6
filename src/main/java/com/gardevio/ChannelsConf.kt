/*
 * Holds a channel name and a version string that defaults to "0".
 */
package com.gardevio

data class ChannelsConf(
    var channel: String = "",
    var version: String = "0"
)
