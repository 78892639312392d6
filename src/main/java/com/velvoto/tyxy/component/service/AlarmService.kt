/*
 * Runs a time-slot check each time the service is started. The current time from DateFormatter
 * goes to the RewardSchedule singleton when it is non-null. A separate thread then stops the
 * service.
 */
package com.velvoto.tyxy.component.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

import schedule.RewardSchedule

import notify.DateFormatter

class AlarmService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        throw UnsupportedOperationException("Not yet implemented")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val curTime = DateFormatter.formatNow("")
        if (curTime != null) {
            RewardSchedule.instance?.applyTimeSlot(this, curTime)
        }
        object : Thread() {
            override fun run() {
                try {
                    // stopSelf runs on this thread after a 2000 ms sleep; if the thread is
                    // interrupted, stopSelf is skipped and the service keeps running.
                    sleep(2000)
                    stopSelf() //关闭服务
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }.start()
        return START_STICKY
    }
}
