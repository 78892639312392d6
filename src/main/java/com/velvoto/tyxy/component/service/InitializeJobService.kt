/*
 * Initializes crash reporting from a scheduled job, off the main thread. onStartJob stores the
 * parameters and queues the work on the SchedulerUtils executor. It returns true so the job stays
 * active until the queued task calls jobFinished.
 */
package com.velvoto.tyxy.component.service

import android.annotation.SuppressLint
import android.app.job.JobParameters
import android.app.job.JobService

import com.tencent.bugly.crashreport.CrashReport

import app.toolkit.SchedulerUtils

@SuppressLint("NewApi")
class InitializeJobService : JobService() {
    private var jobParams: JobParameters? = null
    private fun initCrash() {
        CrashReport.initCrashReport(applicationContext)
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        jobParams = params
        SchedulerUtils.getInstance().execute {
            initCrash()
            // Passing true asks the scheduler to reschedule the job.
            jobFinished(jobParams, true)
        }
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        return false
    }
}
