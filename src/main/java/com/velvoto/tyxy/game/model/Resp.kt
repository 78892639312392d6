/*
 * Message plus success flag, both mutable and allowed to be null.
 */
package com.velvoto.tyxy.game.model

data class Resp(var message: String?, var success: Boolean?)
