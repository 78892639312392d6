/*
 * Holds two mutable Content lists and one VideoModel list, each starting empty.
 */
package com.velvoto.tyxy.game.model

data class MergeModel(
    var horizontal: ArrayList<Content> = arrayListOf(),
    var vertical: ArrayList<Content> = arrayListOf(),
    var banners: ArrayList<VideoModel> = arrayListOf()
)
