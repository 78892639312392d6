/*
 * Shows the unregister screen, which gets a QQ group from the "qqGroup" argument that
 * FragmentMarketMine passes when it navigates here. The header icon pops the back stack after a
 * rapid-click check, and the button copies the group to the clipboard. Both clicks are handled by
 * lambdas set in onInit, so onDebouncedClick has nothing to do.
 */
package com.velvoto.tyxy.game.market

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.NavHostFragment
import com.mivono.base.ui.ViewBindFragment
import com.mivono.common.AlienScreeUtils
import com.velvoto.tyxy.databinding.FragmentMarketUnregisteredBinding
import app.toolkit.ClipboardUtil
import toolkit.ToastUtils
import app.clicks.ClickGuard

class FragmentMarketUnregistered : ViewBindFragment<FragmentMarketUnregisteredBinding>() {

    var qqGroup: String? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMarketUnregisteredBinding =
        FragmentMarketUnregisteredBinding.inflate(inflater, container, false)


    override fun onInit() {
        // Falls back to the given default when the key is missing, and stays null when the
        // fragment has no arguments.
        qqGroup = arguments?.getString("qqGroup", "")

        binding?.apply {
            getActivity()?.let { activity ->
                marketTopBar.icon.visibility = View.VISIBLE
                marketTopBar.icon.layoutParams =
                    (marketTopBar.icon.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        topMargin = AlienScreeUtils.getSafeTopInset(activity)
                    }
            }
            marketTopBar.titleText.text = ""

            marketTopBar.icon.setOnClickListener {
                // Only the back icon goes through ClickGuard; repeated taps on the copy button
                // each copy again and show the toast.
                if (ClickGuard.instance.isRapidClick()) return@setOnClickListener

                NavHostFragment.findNavController(this@FragmentMarketUnregistered).popBackStack()
            }
            registerRadiusView.setOnClickListener {
                //复制QQ群
                ClipboardUtil.copyToClipboard(qqGroup)
                ToastUtils.showShort("\u5b98\u65b9QQ\u53f7\u5df2\u590d\u5236")
            }
        }
    }

    /**
     * Left empty because no view in this fragment uses it as a click listener.
     */
    override fun onDebouncedClick(v: View?) {

    }
}
