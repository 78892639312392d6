/*
 * Shows a playtime notice as an overlay fragment, and its buttons either close the overlay or end
 * the app. onInit picks the text: a non-empty tips string wins; otherwise, outside debug builds
 * and only when tipsEnabled, onlineTime in seconds selects a forced-logout, countdown or plain
 * total-time message. mode, which only onInit sets to 1, tells onViewClick which button behaviour
 * applies.
 */
package com.velvoto.jnxfsh.game.overlay

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivono.base.ui.BaseFragment
import com.velvoto.tyxy.R
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.databinding.OverlayTipsBinding
import util.StringUtils

/**
 * 防沉迷提示
 */
class OverlayTips(
    var onlineTime: Long = 0,
    var tips: String = ""
) : BaseFragment<OverlayTipsBinding>() {

    companion object{
        /**
         * Shared by every instance; when false and tips is empty, onInit leaves tvTips unchanged
         * and mode stays 0.
         */
        var tipsEnabled = false
    }


    var mode = 0
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        OverlayTipsBinding.inflate(inflater, container, false)


    /**
     * Finishes and removes each app task, kills background processes of its package, then kills
     * its own process; does nothing without an attached context.
     */
    fun exitApp() {
        context?.let {
            (it.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).run {
                appTasks.forEach { task ->
                    task.finishAndRemoveTask()
                }
                killBackgroundProcesses(it.packageName)
            }
            Process.killProcess(Process.myPid())
        }
        // 退出应用
    }

    override fun onViewClick(v: View?) {
        when (v?.id) {
            R.id.tipsExit, R.id.tipsAccept -> {
                if (mode == 1) {
                    exitApp()
                } else {
                    close()
                }

            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only onlineTime is restored; tips and mode are not saved.
        savedInstanceState?.let {
            onlineTime = it.getLong("onlineTime",0)
        }

    }

    override fun onInit() {
        binding?.run {
            tipsExit.setOnClickListener(this@OverlayTips)
            tipsAccept.setOnClickListener(this@OverlayTips)

            if (!StringUtils.isEmpty(tips)) {
                tvTips.text = tips
                mode =1
                return
            }
            if (!App.isDebug && tipsEnabled) {

                // 3600 seconds is the one-hour limit; reaching it sets mode 1, so both buttons
                // exit.
                if (this@OverlayTips.onlineTime >= 1 * 60 * 60) {
                    tvTips.text = "亲爱的玩家：\n祝您节日快乐，您已达到达未成年假日限定游戏时长1小时，将被强制下线，合理游戏，有益身心，过度游戏，危害健康！"
                    mode = 1
                    return
                }


                if ( this@OverlayTips.onlineTime >=2700){
                    // 距离1小时上限的剩余分钟数
                    val time = (3600L - minOf(this@OverlayTips.onlineTime, 3600L)) / 60L
                    // Example: onlineTime 3000 gives (3600-3000)/60 = 10 minutes and 3000/3600
                    // shown as 0.8 hours.
                    tvTips.text = String.format("亲爱的玩家\n您累计在线时间已满%.1f小时。系统将在${time}分钟后停止服务",this@OverlayTips.onlineTime / 3600f)
                }else {
                    tvTips.text = String.format("亲爱的玩家\n您累计在线时间已满%.1f小时。",this@OverlayTips.onlineTime / 3600f)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("onlineTime",onlineTime)
    }

    override fun onBackPressed() = true
}
