package com.velvoto.tyxy.game.fragment

import android.graphics.Color
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivono.base.ui.BaseFragment
import com.mivono.common.AlienScreeUtils
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.FragmentInviteRulerBinding

/**
 * 邀请规则界面
 */
class FragmentInviteRuler : BaseFragment<FragmentInviteRulerBinding>() {
    override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): FragmentInviteRulerBinding {
        return FragmentInviteRulerBinding.inflate(layoutInflater, viewGroup, false)
    }

    override fun onClickView(v: View?) {
        if (v?.id == R.id.ivBack) close()
    }

    override fun onInit() {
        binding?.let {
            activity?.let { act ->
                binding?.toolbar?.ivBack?.let { back ->
                    val layoutParams = back.layoutParams as? ConstraintLayout.LayoutParams
                    layoutParams?.topMargin = AlienScreeUtils.getSafeTopInset(act)
                    back.layoutParams = layoutParams
                }
            }
            it.toolbar.rootLayout.setBackgroundColor(Color.WHITE)
            it.toolbar.titleLayout.setBackgroundResource(R.mipmap.ruler_img)
            it.toolbar.ivBack.setOnClickListener(this)
            it.tvRuler.movementMethod = ScrollingMovementMethod.getInstance()
        }
    }
}
