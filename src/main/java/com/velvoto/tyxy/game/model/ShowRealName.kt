/*
 * Carries isShow with an optional adultSymbol that stays null unless given.
 */
package com.velvoto.tyxy.game.model

data class ShowRealName(var isShow: Boolean,var adultSymbol:Boolean? = null)
