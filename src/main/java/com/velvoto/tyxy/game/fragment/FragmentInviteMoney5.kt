/*
 * Shows the newer invite-earnings page: onInit wires the click listeners and fetches the share URL
 * once, and every resume fetches profit data. The profit data fills the friend count, income, rule
 * texts and two limit labels; those limits are scaled by 10000 and formatted through
 * decimalFormat. Any response with a positive friendDiffReward opens OverlayStep. The QR click
 * depends on the cached shareUrl and is ignored until that request succeeds. Other clicks copy the
 * invite text and start a share, or open the rules, friends, withdraw and profit-detail screens.
 */
package com.velvoto.tyxy.game.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.AppTracker
import app.api.CooperationApi
import app.api.UserApi
import app.common.ShareHelper
import app.toolkit.ClipboardUtil
import com.android.base.utils.SpanUtils
import com.mivono.base.ui.BaseFragment
import com.mivono.common.AlienScreeUtils
import com.velvoto.tyxy.R
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.databinding.FragmentInviteMoney5Binding
import com.velvoto.tyxy.game.fragment.withdraw.FragmentInviteWithdraw
import com.velvoto.tyxy.game.overlay.OverlayQrCode
import com.velvoto.tyxy.game.overlay.OverlayStep
import com.gardevio.VmProfitModel
import com.gardevio.VmShareUrl
import network.BaseObserver
import error.ApiError
import java.math.RoundingMode
import java.text.DecimalFormat

class FragmentInviteMoney5 : BaseFragment<FragmentInviteMoney5Binding>(), View.OnClickListener {

    private var shareUrl: String? = null
    private var prenticeDesc: String? = null
    /**
     * At most two decimals with trailing zeros dropped, e.g. 1.2345 becomes "1.23" and 1.5 stays
     * "1.5".
     */
    private val decimalFormat: DecimalFormat = DecimalFormat("#.##")
    private val lastFriendsCountKey = "lastFriendsCount"

    init {
        // Set at construction, so every format call in loadProfit uses HALF_DOWN.
        decimalFormat.roundingMode = RoundingMode.HALF_DOWN
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentInviteMoney5Binding {
        return FragmentInviteMoney5Binding.inflate(inflater, container, false)
    }

    private fun loadShareUrl() {
        UserApi.getShareUrl()
            .subscribe(object : BaseObserver<VmShareUrl?>(null) {
                override fun onSuccess(model: VmShareUrl?) {
                    // A null model or url keeps any earlier shareUrl.
                    model?.url?.let {
                        shareUrl = it
                    }
                }

                override fun onFailure(e: ApiError?) {
                    super.onFailure(e)
                }
            })
    }

    private fun loadProfit() {
        CooperationApi.getProfitData()
            .subscribe(object : BaseObserver<VmProfitModel?>(disposable) {
                @SuppressLint("DefaultLocale", "")
                override fun onSuccess(model: VmProfitModel?) {
                    model ?: return
                    // This composed text is kept only when binding is null; otherwise the
                    // assignment inside apply overwrites it with validPrenticeDesc.
                    prenticeDesc = "好友需累计观看${model.validCondition}"
                    binding?.apply {
                        prenticeDesc = model.validPrenticeDesc
                        infoTextFive.text = String.format("", model.friendCount)
                        infoTextTen.text = String.format("", model.income) + ""
                        model.newCoopConf?.apply {
                            Color.parseColor("")
                            infoTextThree.text = getString(R.string.new_cooperation5, model.validCondition)

                            val firstLimit1 = SpanUtils.with(infoTextSeven)
                            firstLimit1.append("")
                            // The limit is scaled by 10000 first, e.g. firstLimit 25000 gives 2.5
                            // and shows "2.5".
                            firstLimit1.append( decimalFormat.format(firstLimit / 10000f) + "")
                            firstLimit1.create()

                            val secondLimit2 = SpanUtils.with(infoTextEight)
                            secondLimit2.append("")
                            // Same scaling for the second label, e.g. secondLimit 123456 gives
                            // 12.3456, shown as "12.35".
                            secondLimit2.append( decimalFormat.format(secondLimit / 10000f) + "")
                            secondLimit2.create()
                        }

                        infoTextTwo.text = getString(R.string.new_cooperation4, model.validCondition)

                        // Checked on every successful load, so each resume with a positive
                        // friendDiffReward opens OverlayStep again.
                        if(model.friendDiffReward > 0){
                            showFragment(OverlayStep(model.newCoopConf, model.validCondition, model.friendDiffReward))
                        }
                    }
                }
            })
    }

    override fun onClickView(v: View?) {
        val b = binding
        when (v) {
            b?.iconOne -> {
                close()
            }
            /*收益规则*/
            b?.iconSeven -> {
                showFragment(FragmentRuler.newInstance())
            }
            b?.infoTextFive -> {
                showFragment(FragmentFriends.newInstance(prenticeDesc))
            }
            b?.infoTextSeven, b?.badgeImage -> {
                ClipboardUtil.copyToClipboard(App.getInviteText())
                ShareHelper.requestShareUrl(activity, "wechat")
            }

            b?.infoTextNine -> {
                // With no URL loaded yet, the click does nothing.
                shareUrl?.let {
                    showFragment(OverlayQrCode(it))
                }
            }

            /*我要提现*/
            b?.infoTextTen -> {
                AppTracker.trackClick("", "")
                val fragmentInviteWithdraw = FragmentInviteWithdraw()
                val bundle = Bundle()
                bundle.putString("masterNick", "")
                bundle.putString("masterAvatar", "")
                fragmentInviteWithdraw.arguments = bundle
                showFragment(fragmentInviteWithdraw)
            }

            b?.infoTextEleven -> {
                showFragment(FragmentProfitDetail.newInstance())
            }

        }
    }

    override fun onInit() {
        binding?.apply {
            activity?.let {
                val barCodeLayoutParams: ConstraintLayout.LayoutParams? =
                    iconOne.layoutParams as? ConstraintLayout.LayoutParams
                // Moves the close button below the safe top inset when it is laid out in a
                // ConstraintLayout.
                barCodeLayoutParams?.topMargin = AlienScreeUtils.getSafeTopInset(it)
                iconOne.layoutParams = barCodeLayoutParams
            }

            iconOne.setOnClickListener(this@FragmentInviteMoney5)
            iconSeven.setOnClickListener(this@FragmentInviteMoney5)
            infoTextEleven.setOnClickListener(this@FragmentInviteMoney5)
            infoTextNine.setOnClickListener(this@FragmentInviteMoney5)
            infoTextFive.setOnClickListener(this@FragmentInviteMoney5)
            badgeImage.setOnClickListener(this@FragmentInviteMoney5)
            infoTextTen.setOnClickListener(this@FragmentInviteMoney5)
        }
        // The share URL is fetched once per onInit, while profit data reloads on every onResume.
        loadShareUrl()
    }

    override fun onResume() {
        super.onResume()
        loadProfit()
    }

}
