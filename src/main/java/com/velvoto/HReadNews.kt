/*
 * Keeps one shared VmReadNews and, while that value reports availExhausted, runs a CountDownTimer
 * over its timeCountDown. Values come in through setVmReadNews, which caches them and may restart
 * the countdown; the getters return the cache or fall through to request. Each tick writes the
 * remaining time back into the cached object and fans it out to the registered ReadCountDownTimer
 * listeners. When the countdown ends, the callbacks those listeners return are collected and
 * handed to request, which throttles itself through isLoading and lastTime.
 */
package com.velvoto

import android.os.CountDownTimer
import util.CollectionUtil
import callback.ResultCallback

class HReadNews private constructor() {
    /**
     * Time in ms of the last accepted request, compared against the 1000 ms gap.
     */
    private var lastTime: Long = 0
    private var isLoading = false
    private var call: ResultCallback<VmReadNews>? = null
    private var vmReadNews: VmReadNews? = null
    private var countDownTimer: CountDownTimer? = null
    private var readCountDownTimers: MutableList<ReadCountDownTimer>? = null //开始倒计时的时候，同步设置同数据

    /**
     * Holds the single instance; callers reach it through the companion's instance property.
     */
    object Holder {
        val INSTANCE = HReadNews()
    }

    fun getVmReadNews(): VmReadNews? {
        if (vmReadNews != null) {
            return vmReadNews
        }
        // The cast selects the private list overload, so this call still goes through the loading
        // and 1000 ms checks.
        request(null as MutableList<ResultCallback<VmReadNews>?>?)
        return null
    }

    @Synchronized
    fun setVmReadNews(vmReadNews: VmReadNews?) {
        this.vmReadNews = vmReadNews
        doCountDown()
    }

    private fun doCountDown() {
        if (vmReadNews == null) {
            return
        }
        // Non-exhausted values start nothing, and because releaseTimer is not reached, a timer
        // that is already running keeps going.
        if (!vmReadNews!!.availExhausted) {
            return
        }
        releaseTimer()
        // Counts down from timeCountDown ms with a tick about every 1000 ms. For example, 5000
        // gives roughly five ticks and then onFinish.
        countDownTimer = object : CountDownTimer(vmReadNews!!.timeCountDown, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (vmReadNews != null) {
                    // Writing back keeps the cached value current, so a later doCountDown resumes
                    // from what is left rather than from the original span.
                    vmReadNews!!.timeCountDown = millisUntilFinished
                }
                if (CollectionUtil.isNotEmpty(readCountDownTimers)) {
                    for (timer in readCountDownTimers!!) {
                        timer.onTick(millisUntilFinished)
                    }
                }
            }

            override fun onFinish() {
                // cs stays null when no listener is registered, so request then receives a null
                // list.
                var cs: ArrayList<ResultCallback<VmReadNews>>? = null
                if (CollectionUtil.isNotEmpty(readCountDownTimers)) {
                    for (timer in readCountDownTimers!!) {
                        if (timer != null) {
                            val ss = timer.onFinish()
                            if (cs == null) {
                                cs = ArrayList()
                            }
                            if (ss != null) {
                                cs.add(ss)
                            }
                        }
                    }
                }
                // Listener callbacks go through the throttled request, and the timer reference is
                // cleared only afterwards.
                request(cs)
                releaseTimer()
            }
        }
        (countDownTimer as CountDownTimer).start()
    }

    private fun releaseTimer() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
    }

    fun getVmReadNews(call: ResultCallback<VmReadNews>?): VmReadNews? {
        if (vmReadNews != null) {
            return vmReadNews
        }
        request(call)
        return null
    }

    fun request(call: ResultCallback<VmReadNews>?) {
        if (isLoading) {
            // While a load is marked, only the latest callback is kept, and any earlier waiting
            // one is overwritten.
            this.call = call
            return
        }
        val calls: MutableList<ResultCallback<VmReadNews>?> = ArrayList()
        calls.add(call)
        request(calls)
    }

    @Synchronized
    private fun request(calls: List<ResultCallback<VmReadNews>?>?) {
        if (isLoading) {
            return
        }
        val minTime: Long = 1000
        // Calls under 1000 ms apart are dropped. For example, lastTime 5000 and now 5600 gives 600
        // < 1000, so nothing changes.
        if (System.currentTimeMillis() - lastTime < minTime) {
            return
        }
        isLoading = true
        lastTime = System.currentTimeMillis()
    }

    /**
     * 添加倒计时，internal倒计时回调
     *
     * @param readCountDownTimer
     * @return
     */
    fun addReadCountDownTimer(readCountDownTimer: ReadCountDownTimer): HReadNews {
        if (readCountDownTimers == null) {
            readCountDownTimers = ArrayList()
        }
        // The contains check keeps each listener at most once, so one listener gets one onTick per
        // tick.
        if (!readCountDownTimers!!.contains(readCountDownTimer)) {
            readCountDownTimers!!.add(readCountDownTimer)
        }
        return this
    }

    /**
     * 移除倒计时
     *
     * @param readCountDownTimer
     * @return
     */
    fun removeReadCountTimer(readCountDownTimer: ReadCountDownTimer?): HReadNews {
        // With no list yet, or with a listener that was never added, nothing changes.
        if (readCountDownTimers != null) {
            readCountDownTimers!!.remove(readCountDownTimer)
        }
        return this
    }

    /**
     * 释放资源
     */
    fun release() {
        releaseTimer()
        if (readCountDownTimers != null) {
            readCountDownTimers!!.clear()
            readCountDownTimers = null
        }
        // With the cache cleared, the next getter call falls through to request again.
        vmReadNews = null
    }

    /**
     * onFinish may return a callback that joins the request sent when the countdown ends; a null
     * return adds nothing.
     */
    interface ReadCountDownTimer {
        fun onTick(millisUntilFinished: Long)
        fun onFinish(): ResultCallback<VmReadNews>?
    }

    companion object {
        val instance: HReadNews
            get() = Holder.INSTANCE
    }
}
