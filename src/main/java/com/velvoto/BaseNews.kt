package com.velvoto

import com.android.base.proguard.Keep
import app.toolkit.JsonUtil

/**
 * 项目中的新闻基类
 */
abstract class BaseNews : News, Keep {
    /**内部使用，当前新闻是或否已经被点击*/
    @Transient
    var hasClick = false

    /**内部使用，当前评论的最新的时间*/
    @Transient
    @JvmField
    var lastCommentTime: Long = 0

    /**内部使用，当前新闻是和或否已经曝光*/
    @Transient
    var isExposure = false

    /**
     * Defaults for the News contract. Subclasses override what their source actually supplies.
     */
    override fun typeName(): String? {
        return null
    }


    /**
     * Only NewsKH carries a request id. Every other subclass yields an empty string.
     */
    private fun getRequestId(): String {
        return if (this is VmNews.NewsKH) this.requestId.orEmpty() else ""
    }

    override fun duration(): Int {
        return 0
    }

    override fun networkShowType(): Int {
        return 0
    }

    override fun viewTimes(): Int {
        return 0
    }

    override fun hasClick(): Boolean {
        return hasClick
    }

    /**
     * Both click overloads only set the in-memory flag. It is transient, so it is not serialized.
     */
    override fun click(page: String?, channel: String?) {
        hasClick = true
    }

    open fun click(page: String?, channel: String?, pos: Int, hasRedbag: Boolean, leftReadCount: Int) {
        hasClick = true
    }

    fun onViewHide(page: String?, channel: String?, pos: Int, hasRedbag: Boolean, leftReadCount: Int) {
    }

    override fun exposure(page: String?) {}

    override fun isTopicPk(): Boolean {
        return false
    }

    override fun isPureNews(): Boolean {
        return false
    }

    override fun lastCommentTime(): Long {
        return lastCommentTime
    }

    override fun setLastCommentTime(lastCommentTime: Long) {
        this.lastCommentTime = lastCommentTime
    }

    /**
     * From one whole day on, the text counts days. Under a day it counts hours, and under an hour
     * it counts minutes. Example: 90000 s gives day 1, giving "1天前".
     */
    fun getPubTime(pubTime: Long): String {
        // whole seconds, then widened to float
        val span = ((System.currentTimeMillis() - pubTime) / 1000).toFloat()
        val day = (span / 86400).toInt()
        if (day > 0) {
            return "${day}天前"
        }
        val left = span - day * 3600 * 24
        val hour = left.toInt() / 3600
        // An hour count of 0 falls through to minutes.
        if (hour > 0) {
            return "${hour}小时前"
        }
        val min = ((left - hour * 3600) / 60).toInt()
        // Zero minutes is shown as 1 so the text never reads "0分钟前".
        return "${if (min == 0) 1 else min}分钟前"
    }

    override fun toString(): String {
        return JsonUtil.getGson().toJson(this)
    }

    companion object {
        val ZERO = "0"
    }
}
