package com.velvoto.tyxy.game.market

import android.content.Context
import android.util.AttributeSet
import com.meltezo.player.base.player.IjkVideoView

/** The market video screen's player: the app's IjkVideoView, given its source by path. */
class IjkVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    IjkVideoView(context, attrs) {

    /**
     * Same as setUrl: a new path releases the old source, and an auto-play controller starts it.
     */
    fun setVideoPath(path: String) = setUrl(path)
}
