/*
 * Wraps a single on flag, declared var so it can change in place.
 */
package com.velvoto.tyxy.game.model

data class GameVoice(var on:Boolean)
