/*
 * Carries one reward type code for an ad result, 0 by default.
 */
package com.velvoto

data class AdResult(
    /** 展示类型(1奖宝箱2奖金币)  */
    var reward: Int = 0
)
