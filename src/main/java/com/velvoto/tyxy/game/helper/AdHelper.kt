/*
 * Decides whether interstitial and static ads may be shown by comparing skip counters kept in Pref
 * against thresholds from VmConf. It also holds a queue of deferred interstitial controllers and a
 * video counter. Callers bump a counter with insertAdSkip or staticAdSkip, ask shouldShowInsert or
 * shouldShowStatic, and then reset the counter. The caps on each increment come from insertSkip
 * and staticSkip, which only the matching shouldShow call loads, so that call has to run first.
 */
package com.velvoto.tyxy.game.helper

import ad.display.AdImageController
import com.android.base.helper.Pref
import com.velvoto.tyxy.application.App
import com.gardevio.VmConf
import core.network.AppConfig
import java.util.concurrent.locks.ReentrantLock

object AdHelper {
    const val KEY_INSERT_SKIP = "INSERT_SKIP"
    const val KEY_IS_NEW_USER = "isNewUser"
    const val KEY_STATIC_SKIP = "STATIC_SKIP"

    /**
     * Cap for the insert counter, copied from conf.insertSkipTimes in shouldShowInsert. While it
     * is still 0, insertAdSkip computes 1 > 0 and never raises the counter.
     */
    @JvmField
    var insertSkip = 0
    @JvmField
    var staticSkip = 0

    /**
     * 是否新用户
     */
    fun isNewUser(): Boolean {
        return Pref.getBoolean(KEY_IS_NEW_USER, true)
    }

    fun setNewUser(isNewUser: Boolean) {
        Pref.edit().putBoolean(KEY_IS_NEW_USER, isNewUser).apply()
    }

    /**
     * 插屏广告跳过次数
     */
    private val insertAdSkip: Int
        get() = Pref.getInt("$KEY_INSERT_SKIP-" + App.prefKeySuffix(), 0)

    /**
     * 静态广告跳过次数
     */
    private val staticAdSkip: Int
        get() = Pref.getInt("$KEY_STATIC_SKIP-" + App.prefKeySuffix(), 0)

    fun insertAdSkip() {
        val skip = insertAdSkip + 1
        // Counting stops at the cap: with insertSkip 2 and a stored 2, skip becomes 3 and nothing
        // is written.
        if (skip > insertSkip) return
        setInsertSkip(skip)
    }

    fun staticAdSkip() {
        val skip = staticAdSkip + 1
        if (skip > staticSkip) return
        setStaticSkip(skip)
    }

    fun resetInsertAdSkip() {
        setInsertSkip(0)
    }

    /**
     * 重置静态广告计数
     */
    fun resetStaticAdSkip() {
        setStaticSkip(0)
    }

    /**
     * 插屏广告
     */
    fun shouldShowInsert(): Boolean {
        val conf = VmConf.rememberedNN()
        insertSkip = conf.insertSkipTimes

        if (!conf.showInsertAd) return false

        val insertAdSkip = insertAdSkip
        // In the ad-log environment the threshold is capped at 3, so a configured 5 becomes 3;
        // other values pass through unchanged.
        val insertSkipTimes = if (AppConfig.isAdLogEnv() && conf.insertSkipTimes > 3) {
            3
        } else {
            conf.insertSkipTimes
        }
        return insertAdSkip >= insertSkipTimes
    }

    /**
     * 静态广告
     */
    fun shouldShowStatic(): Boolean {
        // In the ad-log environment this returns before staticSkip is loaded from the config.
        if (AppConfig.isAdLogEnv()) return true
        val conf = VmConf.rememberedNN()
        staticSkip = conf.staticSkipTimes
        val staticSkipTimes = conf.staticSkipTimes
        // A threshold of 0 shows every time and a negative one never shows. Otherwise the stored
        // count must have reached the threshold.
        if (staticSkipTimes == 0)
            return true
        if (staticSkipTimes < 0 || Int.MAX_VALUE < staticSkipTimes || staticAdSkip < conf.staticSkipTimes)
            return false
        return true
    }

    private fun setInsertSkip(skip: Int) {
        synchronized(insertLocker) {
            Pref.edit().putInt("$KEY_INSERT_SKIP-" + App.prefKeySuffix(), skip).commit()
        }
    }

    //等待延迟展示的插屏广告
    @JvmField
    val insertCacheList = arrayListOf<AdImageController>()
    private val insertLocker = Any()
    fun pushInsertCache(insert: AdImageController) {
        insertCacheList.add(insert)
    }

    fun delayCallInsert() {
        // Drains the queue oldest first. Each controller is asked to show with its own ad data,
        // and the list ends up empty.
        while (insertCacheList.isNotEmpty()) {
            insertCacheList.removeFirstOrNull()?.apply{
                showInsertAd(true, getAdData())
            }
        }
    }

    fun clearInsert() {
        insertCacheList.clear()
    }

    private fun setStaticSkip(skip: Int) {
        staticLocker.lock()
        try {
            Pref.edit().putInt("$KEY_STATIC_SKIP-" + App.prefKeySuffix(), skip).commit()
        } finally {
            staticLocker.unlock()
        }
    }

    private val staticLocker = ReentrantLock()

    fun getVideoCount(): Int {
        // Unlike the skip counters, this key has no suffix, so one count is shared across all
        // suffixes.
        return Pref.getInt("videoCount", 0)
    }

    fun videoCounter() {
        putVideo(getVideoCount() + 1)
    }

    fun resetVideoCounter(){
        putVideo(0)
    }

    private fun putVideo(count: Int) {
        Pref.edit().putInt("videoCount", count).apply()
    }
}
