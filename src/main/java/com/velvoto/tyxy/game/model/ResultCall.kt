/*
 * Result string with reward and value, which default to 0 in Kotlin constructor calls.
 */
package com.velvoto.tyxy.game.model

data class ResultCall(var result: String, var reward: Int? = 0  ,var value: Int? = 0)
