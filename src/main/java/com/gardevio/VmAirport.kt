/*
 * Holds a reminder's type, reward and countdown, each defaulting to zero.
 */
package com.gardevio

/**
 * 免费机场： 全局提醒弹框，显示/机场
 */
class VmAirport {
    var type: Int = 0
    var reward: Int = 0
    var countdown: Int = 0
}
