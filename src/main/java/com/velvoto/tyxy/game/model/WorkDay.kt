/*
 * Plain data holder with no behaviour: every field is nullable and has a default, so an instance
 * can be built from any subset of values.
 */
package com.velvoto.tyxy.game.model

/**
 * Callers must check for null as well as the empty-string and zero defaults.
 */
data class WorkDay(
    val cnweekday: String? = "",
    val date: String? = "",
    val daycode: Int? = 0,
    val end: String? = "",
    val enname: String? = "",
    val holiday: String? = "",
    val info: String? = "",
    val isnotwork: Int? = 0,
    val lunarday: String? = "",
    val lunarmonth: String? = "",
    val lunaryear: String? = "",
    val name: String? = "",
    val now: String? = "",
    val remark: String? = "",
    val rest: String? = "",
    val start: String? = "",
    val tip: String? = "",
    val vacation: String? = "",
    val wage: Int? = 0,
    val weekday: Int? = 0
)
