/*
 * Shows a withdrawal-limit overlay. onInit reads amount, curFriends and targetFriends from the
 * arguments and writes them as one coloured, multi-line text into txtLimitMoney. liClose closes
 * the overlay, and imageContent passes the activity and "wechat" to ShareHelper.requestShareUrl.
 * onSaveInstanceState copies the arguments into the saved bundle. When such a bundle comes back,
 * onActivityCreated sets it as the arguments and runs onInit again to rebuild the text.
 */
package com.velvoto.tyxy.game.overlay

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.ShareHelper
import com.android.base.utils.SpanUtils
import com.mivono.base.ui.BaseFragment
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.OverlayWithdrawLimitBinding
import java.text.DecimalFormat

class OverlayWithdrawLimit : BaseFragment<OverlayWithdrawLimitBinding>() {

    /**
     * Keeps at most one fractional digit and drops a trailing zero, so 1.5f prints as "1.5" and
     * 3.0f as "3".
     */
    private val amountFormat = DecimalFormat("#.#")

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): OverlayWithdrawLimitBinding {
        return OverlayWithdrawLimitBinding.inflate(inflater, group, false)
    }

    override fun onClickView(view: View?) {
        when (view) {
            binding?.liClose -> close()
            binding?.imageContent -> ShareHelper.requestShareUrl(requireActivity(), "wechat")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        savedInstanceState?.let {
            arguments = it
            onInit()
        }
    }

    override fun onInit() {
        val binding = binding ?: return

        binding.imageContent.setOnClickListener(this)
        binding.liClose.setOnClickListener(this)

        val blue = Color.parseColor("#FFA95624")
        val red = Color.parseColor("#FFD84C3C")
        // The stored integer is divided by 10000 before display: 15000 gives 1.5, shown as "1.5元";
        // a missing key or missing arguments bundle yields 0.
        val amount = (arguments?.getInt("amount", 0) ?: 0).let { it/10000f }
        val curFriends = arguments?.getInt("curFriends", 0) ?: 0
        val targetFriends = arguments?.getInt("targetFriends", 0) ?: 0

        val utils = SpanUtils.with(binding.txtLimitMoney)
        utils.append("领取金额：").setForegroundColor(blue)
        utils.append(amountFormat.format(amount) + "元\n").setForegroundColor(red)
        utils.append("当前好友：").setForegroundColor(blue)
        utils.append("$curFriends" + "人\n").setForegroundColor(red)
        utils.append("需要好友：").setForegroundColor(blue)
        utils.append("$targetFriends" + "人\n").setForegroundColor(red)
        utils.append("再邀请").setForegroundColor(blue)
        // The count still needed is target minus current, e.g. target 5 and current 2 give
        // "再邀请3个".
        utils.append("${targetFriends - curFriends}" + "个").setForegroundColor(red)
        utils.append("有效好友可提现成功")
        utils.create()
    }

    // 保证退出游戏再进入恢复参数
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putAll(arguments!!)
    }
}
