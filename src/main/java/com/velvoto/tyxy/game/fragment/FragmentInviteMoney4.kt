package com.velvoto.tyxy.game.fragment

import callback.BackCallback
import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.CooperationApi
import app.common.ShareHelper
import app.toolkit.ClipboardUtil
import toolkit.ToastUtils
import toolkit.makeGone
import toolkit.makeVisibleAll
import analytics.AppTracker
import com.mivono.base.ui.BaseFragment
import com.mivono.common.AlienScreeUtils
import com.velvoto.tyxy.R
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.databinding.FragmentInviteMoney4Binding
import com.velvoto.tyxy.game.fragment.withdraw.FragmentInviteWithdraw
import com.velvoto.tyxy.game.overlay.OverlayInviteRed
import com.gardevio.OnceReward
import com.gardevio.VmProfitModel
import network.BaseObserver

class FragmentInviteMoney4 : BaseFragment<FragmentInviteMoney4Binding>(), View.OnClickListener {

    private var prenticeDesc: String? = null
    private var onceReward: OnceReward? = null
    private var friendCount = 0
    private var onceState = 1

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentInviteMoney4Binding {
        return FragmentInviteMoney4Binding.inflate(inflater, container, false)
    }

    private fun loadProfit() {
        CooperationApi.getProfitData()
            .subscribe(object : BaseObserver<VmProfitModel>(disposable) {
                @SuppressLint("DefaultLocale")
                override fun onSuccess(model: VmProfitModel) {
                    prenticeDesc = model.validPrenticeDesc
                    binding?.apply {
                        friendCount = model.friendCount
                        tvFriendsCount.text = String.format("", model.friendCount)
                        if(model.friendCount <= 0){
                            makeGone(iconOne, iconTwo, iconThree)
                        }else{
                            makeVisibleAll(iconOne, iconTwo, iconThree)
                        }
                        onceState = model.onceState
                        if(model.onceState == 1){
                            tvTips.visibility = View.INVISIBLE
                            progress.visibility = View.INVISIBLE
                            tvProgress.visibility = View.INVISIBLE
                        }else{
                            model.onceReward?.apply {
                                tvTips.text = "${friendNum}位好友，轻松拿${reward / 10000f}"
                            }

                            onceReward = model.onceReward
                            model.onceReward?.apply {
                                progress.max = friendNum
                                progress.progress = friendCount
                                tvProgress.text = "$friendCount/$friendNum"
                            }
                        }

                        tvIncome.text = String.format("", model.income)
                    }
                }
            })
    }

    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                close()
            }
            /*收益规则*/
            R.id.icon_four -> {
                showFragment(FragmentRuler.newInstance())
            }

            R.id.tv_friends_count -> {
                showFragment(FragmentFriends.newInstance(prenticeDesc))
            }
            /*一键复制*/
            R.id.label_seven -> {
                ClipboardUtil.copyToClipboard(App.context())
                ShareHelper.requestShareUrl(activity, "wechat")
            }
            /*邀请奖励*/
            R.id.status_image -> {
                if(onceState == 0 && onceReward != null && onceReward!!.friendNum <= friendCount){
                    val friendNum = onceReward!!.friendNum
                    val reward = onceReward!!.reward
                    showFragment(OverlayInviteRed(friendNum, reward, object : BackCallback{
                        override fun back() {
                            loadProfit()
                        }
                    }))
                }else if(onceState == 0 && onceReward != null && onceReward!!.friendNum > friendCount){
                    val friendNum = onceReward!!.friendNum
                    val less = friendNum - friendCount
                    ToastUtils.showShort("${less}位好友可领取奖励!")
                }
            }
            R.id.label_tip, R.id.label_fill_code -> {
                showFragment(FillCodeFragment.newInstance(object : BackCallback {
                    override fun back() {
                    }
                }))
            }

            /*提现*/
            R.id.label_eleven, R.id.status_text, R.id.label_prog, R.id.status_invite_withdraw -> {
                AppTracker.trackClick("", "")
                val fragmentInviteWithdraw = FragmentInviteWithdraw()
                val bundle = Bundle()
                bundle.putString("masterNick", "")
                bundle.putString("masterAvatar", "")
                fragmentInviteWithdraw.arguments = bundle
                showFragment(fragmentInviteWithdraw)
            }
        }
    }

    override fun onInit() {
        binding?.apply {
            activity?.let {
                val layoutParams: ConstraintLayout.LayoutParams? =
                    toolbar.ivBack.layoutParams as? ConstraintLayout.LayoutParams
                layoutParams?.topMargin = AlienScreeUtils.getSafeTopInset(it)
                toolbar.ivBack.layoutParams = layoutParams
            }
            toolbar.tvTitle.text = ""
            toolbar.ivBack.setOnClickListener(this@FragmentInviteMoney4)
            iconFour.setOnClickListener(this@FragmentInviteMoney4)
            tvFriendsCount.setOnClickListener(this@FragmentInviteMoney4)
            tvProfitDesc.setOnClickListener(this@FragmentInviteMoney4)
            iconSix.setOnClickListener(this@FragmentInviteMoney4)
            iconFive.setOnClickListener(this@FragmentInviteMoney4)

            tvProfitDesc.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
        }
    }

    override fun onResume() {
        super.onResume()
        loadProfit()
    }
}
