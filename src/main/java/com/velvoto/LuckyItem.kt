/*
 * Describes one lucky wheel slot by a type code, an optional image path and a gold amount. The
 * companion factories build either image slots with gold 0 or TYPE_GOLD slots with no image.
 */
package com.velvoto

/**
 * 幸运大转盘子项
 */
class LuckyItem {
    var type: Int //颜色
    var imgPath: String? = null
    var gold: Int

    constructor(type: Int, imgPath: String?, gold: Int) {
        this.type = type
        this.imgPath = imgPath
        this.gold = gold
    }

    companion object {
        const val TYPE_GRAY = 0

        /**
         * 彩色图标或者特殊需要渲染颜色的时候
         */
        const val TYPE_COLOR = 1

        /**
         * 金币（背景正常，数字需要渲染显示颜色）
         */
        const val TYPE_GOLD = 2

        /**
         * 钻石颜色（背景正常，数字显示固定蓝色）
         */
        const val TYPE_DIAMOND = 3
        fun instance(type: Int, imgPath: String?): LuckyItem {
            return LuckyItem(type, imgPath, 0)
        }

        fun instance(gold: Int): LuckyItem {
            return LuckyItem(TYPE_GOLD, null, gold)
        }
    }
}
