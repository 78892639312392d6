/*
 * Holds a friend's profile, contribution earnings and video progress toward a target. It converts
 * raw contribution counts into display units by dividing by 10000.
 */
package com.gardevio

import com.velvoto.BaseVm

data class Friends(
    /**
     * 昵称
     */
    var nickName: String = ""
    , /**
     * 头像
     */
    var image: String? = null
    , /**
     * 状态
     */
    var state: Int = 0
    , /**
     * 贡献收益
     */
    var tribute: Int = 0
    , /**
     * 累计贡献收益
     */
    var totalTribute: Int = 0
    , /**
     * 视频数
     */
    var videoCount: Int = 0
    , /**
     * 视频数 目标数
     */
    var videoTarget: Int = 0
    , /**
     * 创建时间
     */
    var createTime: Long = 0
) : BaseVm() {
    fun convertUnit(): Float {
        // This uses float division, so a tribute of 25000 gives 2.5 rather than a truncated 2.
        return tribute / 10000f
    }

    fun convertTotalUnit(): Float {
        return totalTribute / 10000f
    }
}
