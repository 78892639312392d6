/*
 * Holds a gift's type, reward and countdown as three immutable integers.
 */
package com.velvoto.tyxy.game.model

data class GiftData(val type:Int,
                    val reward: Int,
                    val countdown:Int
                    )
