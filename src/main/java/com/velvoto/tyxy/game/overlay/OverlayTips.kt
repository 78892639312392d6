/*
 * Shows a notice about online play time, or a given text, and decides whether closing it ends the
 * app. onInit picks the message: a non-blank tips string wins. Otherwise, when the player has no
 * real-name verification and the companion flag is set, onlineTime in seconds selects one of three
 * texts. mode records whether a close click calls killApp or only close. onlineTime is kept across
 * recreation through the saved Bundle.
 */
package com.velvoto.tyxy.game.overlay

import util.StringUtils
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
import kotlin.math.min

class OverlayTips(
    private var onlineTime: Long = 0,
    private var tips: String = "",
) : BaseFragment<OverlayTipsBinding>() {

    // 1: closing the dialog kills the app, otherwise it only closes
    private var mode = 0

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        OverlayTipsBinding.inflate(inflater, container, false)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("onlineTime", onlineTime)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        savedInstanceState?.let {
            onlineTime = it.getLong("onlineTime", 0)
        }
    }

    override fun onInit() {
        binding?.let {
            it.liClose.setOnClickListener(this)
            it.liCushion.setOnClickListener(this)

            //override with tips
            if (!StringUtils.isBlank(tips)) {
                // Any non-blank tips sets mode 1 and skips the time checks.
                it.messageText.text = tips
                mode = 1
                return
            }

            // Time texts appear only for unverified players after readTipShown was set true;
            // otherwise the layout's message stays and mode remains 0.
            if (!App.isRealNameVerified() && tipShown) {
                // At 3600 s or more, mode becomes 1 and the forced-logout text stays.
                if (onlineTime >= 3600) {
                    it.messageText.text = "亲爱的玩家：\n祝您节日快乐，您已达到达未成年假日限定游戏时长1小时，将被强制下线，合理游戏，有益身心，过度游戏，危害健康！"
                    mode = 1
                    return
                }

                if (onlineTime < 2700) {
                    // Below 2700 s only the elapsed hours show; for example, 1800 gives "0.5".
                    it.messageText.text = String.format("亲爱的玩家\n您累计在线时间已满%.1f小时。", onlineTime / 3600F)
                } else {
                    // Minutes left until 3600 s, using integer division: 3030 gives (3600 - 3030)
                    // / 60 = 9.
                    val remain = (3600 - min(onlineTime, 3600)) / 60
                    it.messageText.text = String.format("亲爱的玩家\n您累计在线时间已满%.1f小时。系统将在${remain}分钟后停止服务", onlineTime / 3600F)
                }
            }
        }
    }

    override fun onClickView(v: View?) {
        when (v) {
            binding?.liClose, binding?.liCushion -> if (mode == 1) killApp() else close()
        }
    }

    override fun onBackPressed(): Boolean {
        // Returns true on every back press, whatever mode is.
        return true
    }

    /**
     * Finishes and removes each task of this app, asks to kill its background processes and then
     * kills the current process; nothing happens when the fragment has no context.
     */
    private fun killApp() {
        context?.let {
            val manager  = it.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            manager.appTasks.forEach { task ->
                task.finishAndRemoveTask()
            }
            manager.killBackgroundProcesses(it.packageName)
            Process.killProcess(Process.myPid())
        }
    }

    companion object {
        /**
         * Lives in the companion, so every OverlayTips shares it for the life of the process; it
         * starts false.
         */
        private var tipShown = false

        /**
         * Public access to tipShown, which onInit checks before it shows any time message.
         */
        var readTipShown: Boolean
            get() = tipShown
            set(value) {
                tipShown = value
            }
    }
}
