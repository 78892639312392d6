/*
 * Wraps a single untyped video value, so callers cast it themselves.
 */
package com.velvoto.tyxy.game.model

data class VideoEntity (
    var video: Any
)
