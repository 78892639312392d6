/*
 * Defines what every news item exposes: identity, text, images, timing, counts and display codes,
 * plus click and exposure hooks. It extends Serializable. BaseNews fills in defaults for the
 * click, exposure and comment-time members. The companion holds the int codes returned by
 * source(), showType() and contentType().
 */
package com.velvoto

import java.io.Serializable

interface News : Serializable {

    /**新闻id */
    fun id(): String?

    /**标题**/
    fun title(): String?

    /**@link #SRC_KB*/
    fun source(): Int

    /**图片链接*/
    fun imgUrls(): List<String?>?

    /**新闻链接*/
    fun url(): String?

    /**发布时间*/
    fun pubTime(): String?

    /**@link #IMG_NO*/
    fun showType(): Int

    /**@link #CONTENT_DEFAULT*/
    fun contentType(): Int

    /**作者*/
    fun author(): String?

    /**描述*/
    fun desc(): String?

    /**浏览次数*/
    fun viewTimes(): Int

    /**评论数量*/
    val commentNum: Int

    /**时长'120'*/
    fun duration(): Int

    /**大图模式,0:非大图模式;1:大图模式**/
    fun playMode(): Int

    /**是否话题争鸣*/
    fun isTopicPk(): Boolean

    fun isPureNews(): Boolean
    fun lastCommentTime(): Long
    fun setLastCommentTime(lastCommentTime: Long)
    fun typeName(): String?

    /**新闻播放时的自动播放设置*/
    fun networkShowType(): Int
    fun hasClick(): Boolean
    /**
     * In BaseNews this marks the item as clicked, which hasClick() then reports.
     */
    fun click(page: String?, channel: String?)
    fun exposure(page: String?)

    companion object {
        const val SRC_KB = 1

        const val SRC_UC = 2

        const val SRC_TT = 3

        const val SRC_KH = 4

        /**周刊*/
        const val SRC_ZQ = 14

        const val SRC_BQ = 15

        const val SRC_HTT = 51

        const val SRC_BD = 50

        // Shares the value 4 with SRC_KH, so a check for 4 matches both names.
        const val NEWS_TOPIC = 4

        const val SRC_DF = 5

        const val SRC_HT = 6

        const val SRC_GMW = 7

        /**无图*/
        const val IMG_NO = -1

        /**小图*/
        const val IMG = 0

        /**多图*/
        const val IMG_MUL = 1

        /**大图*/
        const val IMG_LAR = 2

        /**组图*/
        const val IMG_GALLERY = 3

        // The contentType() codes, where 0 is the default and 1 and 2 mark image and video
        // content.
        const val CONTENT_DEFAULT = 0
        const val CONTENT_IMG = 1
        const val CONTENT_VIDEO = 2
    }
}
