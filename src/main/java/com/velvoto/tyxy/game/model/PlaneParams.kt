/*
 * Holds six mutable integer fields, all defaulting to zero, with no behavior.
 */
package com.velvoto.tyxy.game.model

data class PlaneParams(
    var current: Int = 0,
    var lave: Int = 0,
    var level: Int = 0,
    var max: Int = 0,
    var reward: Int = 0,
    var next: Int = 0
)
