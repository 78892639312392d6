package com.gardevio

import com.velvoto.BaseVm

class VmDailyTask : BaseVm() {
    var rateReward = 0//	日常自收产猪收益率奖励	int
    /**
     * 1 means Saturday and 2 means Sunday.
     */
    var ppbReward = 0//	每日亲猪宝对每周领取是否有奖励 1-周六 2-周日	int
}
