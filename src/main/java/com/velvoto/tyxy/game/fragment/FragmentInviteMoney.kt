package com.velvoto.tyxy.game.fragment

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.api.CooperationApi
import app.common.ShareHelper
import analytics.AppTracker
import app.toolkit.ClipboardUtil
import app.toolkit.DisplayUtils
import com.bumptech.glide.Glide
import com.mivono.base.ui.BaseFragment
import com.mivono.common.AlienScreeUtils
import com.velvoto.tyxy.R
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.databinding.FragmentInviteMoneyBinding
import com.velvoto.tyxy.game.fragment.withdraw.FragmentInviteWithdraw
import com.gardevio.VmProfitModel
import network.BaseObserver
import util.StringUtils

/**
 * 邀约页面， 邀请赚钱
 *
 */
class FragmentInviteMoney : BaseFragment<FragmentInviteMoneyBinding>(),
    View.OnClickListener {
    private var masterNick: String? = null
    private var masterAvatar: String? = null
    private var validPrenticeDesc: String? = null


    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                close()
            }

            R.id.mFillMaster, R.id.tvEmpty -> {
                showFragment(FillCodeFragment.newInstance { })
            }

            R.id.tvFriendsCount -> { // 查看
                showFragment(FragmentFriends.newInstance(validPrenticeDesc))
            }

            R.id.mWechatInvite -> {//微信邀请好友
                ClipboardUtil.copyToClipboard(App.getInviteText())
                ShareHelper.instance.requestShareUrl(activity, "wechat")
            }

            R.id.tvProfitDesc -> {
                showFragment(FragmentRuler.newInstance())
            }

            R.id.tvTotalProfit, R.id.tvTodayProfit, R.id.tvYearProfit, R.id.tvDirectFriendsProfit,
            R.id.tvDiffusionFriendsProfit, R.id.mTotalProfit, R.id.mInvest, R.id.mDirectFriends, R.id.mDiffusionFriends -> {
                showFragment(FragmentProfitDetail.newInstance())
            }

            R.id.mInterestWithdraw -> {
                AppTracker.trackClick("", "");
                val fragmentInviteWithdraw = FragmentInviteWithdraw()
                val bd = Bundle()
                bd.putString("masterNick", "")
                bd.putString("masterAvatar", "")
                fragmentInviteWithdraw.arguments = bd
                showFragment(fragmentInviteWithdraw)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        CooperationApi.getProfitData()
            .subscribe(object : BaseObserver<VmProfitModel>(disposable) {

                @SuppressLint("DefaultLocale")
                override fun onSuccess(model: VmProfitModel) {
                    validPrenticeDesc = model.validPrenticeDesc
                    binding?.let {
                        val todayProfit = model.discipleTribute + model.apprenTribute
                        it.tvFriendsCount.text = String.format("", model.friendCount)
                        it.tvTotalProfit.text = String.format("", model.income)
                        it.tvTodayProfit.text = String.format("", todayProfit)
                        it.tvYearProfit.text = String.format("", model.yearIncome)
                        //好友 直接提供
                        it.tvDirectFriendsProfit.text = String.format("", model.apprenTribute)
                        //好友 间接提供
                        it.tvDiffusionFriendsProfit.text = String.format("", model.discipleTribute)
                        if (model.friendCount <= 0) {
                            DisplayUtils.makeGone(it.llInviteTitle, it.llProfit, it.mInvitedList)
                        } else {
                            DisplayUtils.makeVisibleAll(
                                it.llInviteTitle,
                                it.llProfit,
                                it.mInvitedList
                            )
                        }

                        if (!StringUtils.isEmpty(model.masterImage)) {
                            context?.let {
                                Glide.with(it).load(model.masterImage).into(binding?.ivMaster!!)
                            }

                            masterAvatar = model.masterImage
                        }
                        if (!StringUtils.isEmpty(model.masterNick)) {
                            masterNick = model.masterNick
                            binding?.tvMaster!!.text = model.masterNick
                            binding?.tvEmpty!!.visibility = View.INVISIBLE
                            applyMasterVisibility(View.VISIBLE)
                        } else {
                            if (model.isInvited) {
                                binding?.tvMaster!!.visibility = View.GONE
                                binding?.ivMaster!!.visibility = View.GONE
                                binding?.tvEmpty!!.visibility = View.VISIBLE
                                binding?.panelMaster!!.visibility = View.VISIBLE
                                binding?.tvFillMaster!!.visibility = View.VISIBLE
                            } else {
                                binding?.tvEmpty!!.visibility = View.GONE
                                applyMasterVisibility(View.GONE)
                            }
                        }

                    }
                }

            })
    }

    override fun onInit() {
        activity?.let {
            val layoutParams = binding?.ivBack?.layoutParams as? RelativeLayout.LayoutParams
            layoutParams?.topMargin = AlienScreeUtils.getSafeTopInset(it)
            binding?.ivBack?.layoutParams = layoutParams
        }

        binding?.ivBack?.setOnClickListener(this)
        binding?.mWechatInvite?.setOnClickListener(this)
        binding?.mFillMaster?.setOnClickListener(this)
        binding?.tvFriendsCount?.setOnClickListener(this)
        binding?.tvProfitDesc?.setOnClickListener(this)
        binding?.mInterestWithdraw?.setOnClickListener(this)
        binding?.tvTodayProfit?.setOnClickListener(this)
        binding?.tvTotalProfit?.setOnClickListener(this)
        binding?.tvDirectFriendsProfit?.setOnClickListener(this)
        binding?.tvDiffusionFriendsProfit?.setOnClickListener(this)
        binding?.mTotalProfit?.setOnClickListener(this)
        binding?.mInvest?.setOnClickListener(this)
        binding?.mDirectFriends?.setOnClickListener(this)
        binding?.mDiffusionFriends?.setOnClickListener(this)
        binding?.tvYearProfit?.setOnClickListener(this)
        binding?.tvProfitDesc?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        binding?.tvEmpty?.setOnClickListener(this)
        binding?.tvEmpty?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentInviteMoneyBinding {
        return FragmentInviteMoneyBinding.inflate(inflater, container, false)
    }

    private fun applyMasterVisibility(state: Int) {
        binding?.panelMaster?.visibility = state
        binding?.tvFillMaster?.visibility = state
        binding?.tvMaster?.visibility = state
        binding?.ivMaster?.visibility = state
    }

}
