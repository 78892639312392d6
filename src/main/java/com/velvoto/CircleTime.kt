/*
 * Pairs a circle code with today's earned browsing time for the chest.
 */
package com.velvoto

class CircleTime : BaseVm() {
    /**
     * 圈子，1=农资，2=生活，3=文旅
     */
    var circle = 0

    /**
     * 今日获得的圈子浏览赏宝箱时间
     */
    var time = 0
}
