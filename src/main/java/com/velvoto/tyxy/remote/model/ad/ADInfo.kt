/*
 * Describes one ad entry: its source type, its API ad kind from the companion constants, and an
 * optional ADExt that carries the display, reward and tracking details.
 */
package com.velvoto.tyxy.remote.model.ad

import com.velvoto.BaseVm

class ADInfo : BaseVm() {

    //0默认  2api拉取的广告
    var type: Int = 0

    //广告类型字段
    var apiType: Int = 0

    /**
     * 广告扩展数据
     */
    var ext: ADExt? = null
    var id: String? = null
    var adId: String? = null
    companion object {
        const val API_CPC = 1
        const val API_CPD = 2
        const val API = 6
    }

    //是否api下载广告
    fun isApiDownload(): Boolean {
        // Only apiType equal to API_CPD (2) counts as an API download ad, so API_CPC (1) and API
        // (6) both give false.
        return API_CPD == apiType
    }
}
