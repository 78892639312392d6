/*
 * Shows the invite rules screen: a toolbar with a back button that closes the fragment, and a
 * scrollable rules text. onInit positions the back button under the safe top inset and wires its
 * click to onClickView.
 */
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
        // Matches by view id, so only the toolbar's back button closes the screen.
        if (v?.id == R.id.backImage) close()
    }

    override fun onInit() {
        binding?.let {
            activity?.let { act ->
                binding?.toolbarBinding?.backImage?.let { back ->
                    val layoutParams = back.layoutParams as? ConstraintLayout.LayoutParams
                    // Offsets the back button by the safe top inset, then reassigns layoutParams
                    // so the margin takes effect.
                    layoutParams?.topMargin = AlienScreeUtils.getSafeTopInset(act)
                    back.layoutParams = layoutParams
                }
            }
            it.toolbarBinding.rootLayout.setBackgroundColor(Color.WHITE)
            it.toolbarBinding.titleText.setBackgroundResource(R.mipmap.ruler_img)
            it.toolbarBinding.backImage.setOnClickListener(this)
            // Lets the rules TextView scroll its own content when the text is longer than the
            // view.
            it.tvList.movementMethod = ScrollingMovementMethod.getInstance()
        }
    }
}
