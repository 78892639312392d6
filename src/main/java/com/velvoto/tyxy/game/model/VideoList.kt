/*
 * Defines a list type whose elements are fixed to VideoModel.
 */
package com.velvoto.tyxy.game.model

class VideoList: ArrayList<VideoModel>()
