package com.velvoto.tyxy.remote.model.ad

import util.StringUtils
import com.velvoto.BaseVm
import kotlin.jvm.Transient

/**
 * Holds the extended settings of a single ad, and its helper methods turn the integer flags and
 * codes into booleans.
 */
class ADExt : BaseVm() {
    var extendType = 0
    var templateImgSize = 0
    var twiceJump = false
    var twiceJumpTime = 0

    //是否主动安装
    var newOpenType = 0

    var defaultAdTwiceJump = 0

    /**
     * 是否直接走快应用
     */
    var onlyDeeplink = 0

    /**
     * 是否加载gdt的下载中间页
     */
    var gdtDownload = 0

    /**
     * 底部图标靠右
     */
    var iconRight = 0

    /**
     * kotlin.jvm.Transient gives this field the JVM transient modifier, so serializers that honour
     * that modifier leave it out.
     */
    @Transient
    var clickId: String? = null

    /**
     * Transient like clickId, so the click state is not carried along with the serialized fields.
     */
    @Transient
    var hasClick = false

    var jumpTimes = 0
    var logoUrl: String? = null

    var openType = false

    var preType = 0

    var adIcon: String? = null

    var content: String? = null
    var title: String? = null
    var imgUrl: List<String>? = null

    var url: String? = null

    //是否展示广告来源
    var showAdSource = 0

    /**
     * 详情页是否可以分享
     */
    var detailPageShare = false

    var rewardGold = 0
    var rewardType = 0

    var shareType = 0
    var shareTimes = 0
    var shareReadGold = 0
    var shareImgUrl: String? = null
    var buttonDesc: String? = null
    var style = 0

    //是否展示cta按钮
    var showCtaButton = false
    var timeReward = false
    var readTime = 0
    var appPkgName: String? = null

    var deeplinkOpenType: String? = null
    var deeplinkPkgName: String? = null
    var deeplinkUrl: String? = null
    var adSource: String? = null
    var adTag: String? = null

    //广告监测链接
    var impTrackUrl: List<String>? = null
    /**
     * Tracking URL lists for clicks and for the download, install and activation stages; each
     * stays null until it is assigned.
     */
    var clkTrackUrl: List<String>? = null
    var startDownloadMonitorUrls: List<String>? = null
    var finishDownloadMonitorUrls: List<String>? = null
    var startInstallMonitorUrls: List<String>? = null
    var endInstallMonitorUrls: List<String>? = null
    var appActiveMonitorUrls: List<String>? = null

    /**
     * 视频大小
     */
    var videoSize: String? = null
    var playNum = 0

    /**
     * 激活的时间
     */
    var activationTime = 0

    var clkUrl: String? = null
    var appId: String? = null
    var detail: String? = null
    var downloadUrl: String? = null
    var posId: String? = null
    var viewId: String? = null

    /**
     * 广告位信息   1:备用广告
     */
    var styleType = 0

    /**
     * 首金广告标识
     */
    var goldCondition = 0

    var bakPosId: String? = null

    /**
     * 是否默认启用广告跳过规则   1为启用
     */
    fun defaultAdTwiceJump(): Boolean {
        // Only the value 1 enables the rule, so 0 or any other number gives false.
        return defaultAdTwiceJump == 1
    }

    fun iconRight(): Boolean {
        return 1 == iconRight
    }

    /**
     * These getters all compare the same extendType field, so at most one is true: 2 template, 3
     * reward video, 4 full video, 6 native.
     */
    val isFullVideo: Boolean
        get() = 4 == extendType
    val isGdtApi: Boolean
        get() = StringUtils.isNotEmpty(viewId)
    val isGdtDownload: Boolean
        get() = gdtDownload == 1

    /**
     * 是否大图可用
     */
    val isLargeTemplate: Boolean
        get() = templateImgSize == 0
    val isRewardVideo: Boolean
        get() = 3 == extendType

    val isTTNative: Boolean
        get() = 6 == extendType

    val isTemplate: Boolean
        get() = 2 == extendType

    fun showAdSource(): Boolean {
        // Like the other integer flags, only exactly 1 counts as true.
        return showAdSource == 1
    }

    /**
     * 获取总计分享获得的金币数
     */
    fun totalShareReadGold(): Int {
        // For example, 5 gold per share and 3 shares gives 15; the Int product wraps if it goes
        // past Int.MAX_VALUE.
        return shareReadGold * shareTimes
    }
}
