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

/**
 * Overlay showing how many more friends must be invited before the amount can be withdrawn; reads
 * "amount", "curFriends" and "targetFriends" from its arguments.
 */
class OverlayWithdrawLimit : BaseFragment<OverlayWithdrawLimitBinding>() {

    private val amountFormat = DecimalFormat("#.#")

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): OverlayWithdrawLimitBinding {
        return OverlayWithdrawLimitBinding.inflate(inflater, group, false)
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.buttonClose -> close()
            R.id.button -> ShareHelper.instance.requestShareUrl(requireActivity(), "wechat")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only a restored instance re-runs onInit here, after putting the saved state back as the
        // arguments.
        savedInstanceState?.let {
            arguments = it
            onInit()
        }
    }

    override fun onInit() {
        val binding = binding ?: return

        binding.button.setOnClickListener(this)
        binding.buttonClose.setOnClickListener(this)

        val blue = Color.parseColor("#FFA95624")
        val red = Color.parseColor("#FFD84C3C")
        // The stored amount is divided by 10000 and shown with at most one decimal, e.g. 15000
        // becomes "1.5" and 10000 becomes "1".
        val amount = (arguments?.getInt("amount", 0) ?: 0).let { it/10000f }
        val curFriends = arguments?.getInt("curFriends", 0) ?: 0
        val targetFriends = arguments?.getInt("targetFriends", 0) ?: 0

        val utils = SpanUtils.o(binding.limitText)
        utils.a("领取金额：").j(blue)
        utils.a(amountFormat.format(amount) + "元\n").j(red)
        utils.a("当前好友：").j(blue)
        utils.a("$curFriends" + "人\n").j(red)
        utils.a("需要好友：").j(blue)
        utils.a("$targetFriends" + "人\n").j(red)
        utils.a("再邀请").j(blue)
        // Not clamped: if curFriends already meets or exceeds targetFriends this shows zero or a
        // negative count.
        utils.a("${targetFriends - curFriends}" + "个").j(red)
        utils.a("有效好友可提现成功")
        // Nothing is shown in limitText until this call.
        utils.e()
    }

    // 保证退出游戏再进入恢复参数
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Throws if the fragment was created without arguments; the copied keys are what
        // onActivityCreated restores.
        outState.putAll(arguments!!)
    }
}
