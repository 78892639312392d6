/*
 * Holds a list of news or video entries whose raw fields are exposed through BaseNews accessors.
 * The priority value drives both source() and url(): values from 14 to 99 count as third-party,
 * which changes the returned link. The gallery flag outranks thumbMode in showType(), but isVideo
 * is checked before it in contentType() and url(). A non-empty items list turns an entry into a
 * topic PK, which keeps its raw url.
 */
package com.velvoto

import util.CollectionUtil
import util.StringUtils

class VmNews : BaseVm() {

    var result: MutableList<NewsKH>? = null

    class NewsKH : BaseNews() {

        companion object {
            const val TYPE_VIDEO = 1
            const val TYPE_ARTICLE = 0

            const val SOURCE_DF = 13

            const val SOURCE_ZQ = 14

            const val SOURCE_BQ = 15

            const val SOURCE_GM = 12

            const val SOURCE_TT_VIDEO = 20

            const val SOURCE_HT_VIDEO = 21

            const val SOURCE_YOUKU_VIDEO = 26

            @JvmField
            val API_NEWS_URL =
                "https://www.newsshare.example/share/article/article_three_new.html?id=%s&userId=%s&environment=%s"

            @JvmField
            val API_NEWS_URL_GALLERY =
                "https://www.picnews.example/share/article/big_pic.html?id=%s&userId=%s&environment=%s"
        }

        var uperAvatar: String? = null
        var uperName: String? = null
        var title: String? = null
        var views = 0
        var viewTimes = 0
        override val commentNum = 0
        var lockDesc: String? = null
        var lockPic: String? = null
        var isVideo = 0
        var typeName: String? = null
        var playMode = 0

        /**
         * Marked transient, so serializers that honour the JVM modifier skip this field.
         */
        @Transient
        var avatars: MutableList<Int> = mutableListOf()
        var flag: String? = null
        var hasSelected = false
        var hasUpvoted = false
        var pubTime: Long = 0
        var id: String? = null
        var imgSize = 0
        var requestId: String? = null
        var isCached = false
        var exposureTime: Long = 0
        var reportUrl: String? = null
        var thumbImage: String? = null
        var typeId: String? = null
        var duration: String? = null
        var wHScale = -1.0

        var gallery = false
        var thumbMode = 0
        var tags: String? = null
        var thumbArr: MutableList<ThumbUrl>? = null
        var items: MutableList<Side>? = null

        var url: String? = null

        var priority = 0
        var upvoteNum = 0 //赞数量


        override fun imgUrls(): List<String?>? {
            return imgUrls(thumbArr)
        }

        /**
         * A null list yields an empty list; otherwise there is one entry per thumbnail, null where
         * the thumbnail or its url is null, so indexes match thumbArr.
         */
        private fun imgUrls(imgs: MutableList<ThumbUrl>?): MutableList<String?> {
            val list = mutableListOf<String?>()
            if (null == imgs) {
                return list
            }
            imgs.forEach { list.add(it?.url) }
            return list
        }

        /**
         * gallery wins regardless of thumbMode and returns 3; otherwise thumbMode 0 gives -1, 3
         * gives 1, 2 gives 2, and any other value, such as 1, gives 0.
         */
        override fun showType(): Int {
            if (gallery) {
                return 3
            }
            val n: Int
            when (thumbMode) {
                0 -> n = -1
                3 -> n = 1
                2 -> n = 2
                else -> n = 0
            }
            return n
        }

        override fun author(): String? {
            return uperName
        }

        /**
         * Named priorities are matched before the range test, so 14 and 15 return themselves, 20
         * gives 3 and 21 gives 6 even though they lie in the third-party range; other values
         * return priority itself when within 14..99 (26 gives 26) and 4 otherwise (5 gives 4).
         */
        override fun source(): Int {
            return when (priority) {

                SOURCE_GM -> 7
                SOURCE_DF -> 5
                SOURCE_BQ, SOURCE_ZQ -> priority
                SOURCE_TT_VIDEO -> 3
                SOURCE_HT_VIDEO -> 6

                else -> if (isThirdNews()) priority else 4
            }
        }

        override fun id(): String? {
            return id
        }

        override fun title(): String? {
            return title
        }

        /**
         * Branch order matters: a video or topic PK keeps its raw url, and a third-party item gets
         * cArticleId, userId 1 and environment production appended. Only then is the gallery or
         * article template filled with id, user 1 and production; for example, priority 30 with id
         * 7 yields the raw url plus ?cArticleId=7&userId=1&environment=production.
         */
        override fun url(): String? {
            var url = if (1 == isVideo || isTopicPk()) {
                url
            } else if (isThirdNews()) {
                "${url}?cArticleId=$id&userId=1&environment=production"
            } else if (gallery) {
                String.format(API_NEWS_URL_GALLERY, id, "1", "production")
            } else {
                String.format(API_NEWS_URL, id, "1", "production")
            }
            return url
        }

        override fun playMode() = playMode

        override fun viewTimes() = views

        /**
         * Video takes precedence, so an entry with isVideo 1 and gallery true reports 2.
         */
        override fun contentType(): Int {
            return if (1 == isVideo) 2 else if (gallery) 1 else 0
        }

        override fun desc(): String? {
            return null
        }

        override fun typeName() = typeName

        override fun pubTime(): String? {
            return getPubTime(pubTime)
        }

        /**
         * The duration text is multiplied by 1000, so "12" gives 12000; null or non-numeric text
         * throws inside the try and yields 0.
         */
        override fun duration(): Int {
            return try {
                (duration?.toInt()!! * 1000)
            } catch (e: Exception) {
                0
            }
        }

        /**
         * Only marks the entry as clicked; every argument is ignored.
         */
        override fun click(page: String?, channel: String?, pos: Int, hasRedbag: Boolean, leftReadCount: Int) {
            hasClick = true
        }

        fun isGMNews() = priority == SOURCE_GM

        /**
         * The range starts just above SOURCE_DF and covers 14 to 99, so SOURCE_ZQ, SOURCE_BQ and
         * the video sources also count.
         */
        fun isThirdNews() = priority in (SOURCE_DF + 1)..99

        fun isYoukuVideo() = SOURCE_YOUKU_VIDEO == priority

        fun isThirdVideo() = 1 == isVideo && 2 == playMode

        /**
         * A non-empty items list makes url() return the raw url unchanged.
         */
        override fun isTopicPk(): Boolean = CollectionUtil.isNotEmpty(items)

        /**
         * True only when tags equals the literal exactly, not when it merely contains it.
         */
        override fun isPureNews() = StringUtils.equals(tags, "新时代")

        class Side : BaseVm() {
            var id: Long = 0
            var name: String? = null
            var selected = false
            var num = 0
        }
    }

    class ThumbUrl : BaseVm() {
        var url: String? = null
    }

}
