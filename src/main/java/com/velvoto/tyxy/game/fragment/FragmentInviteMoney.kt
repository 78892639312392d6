/*
 * Shows the user's invite earnings and their inviter, and sends taps on its views to sub-screens.
 * onInit offsets the close icon below the safe top inset and registers this fragment as the click
 * listener for the tappable views. onClickView matches the tapped view against the binding and
 * opens the matching fragment. onResume fetches profit data each time and fills the figures, the
 * friend-dependent views and the inviter block. The three fields cache values from that response
 * between calls.
 */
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
    /**
     * Set only when the response carries a non-empty nick or image and never cleared, so a later
     * response without them keeps the earlier value.
     */
    private var masterNick: String? = null
    private var masterAvatar: String? = null
    /**
     * Overwritten by every non-null response, even with null, and passed to FragmentFriends when
     * the friend count is tapped.
     */
    private var validPrenticeDesc: String? = null


    /**
     * Compares the tapped view with each binding view in turn; a view that matches no branch does
     * nothing.
     */
    override fun onClickView(v: View?) {
        val b = binding
        when (v) {
            b?.imageView1 -> {
                close()
            }

            // The icon and the underlined link both open the fill-code screen, with a callback
            // that does nothing.
            b?.imageView2, b?.textView2 -> {
                showFragment(FillCodeFragment.createInstance { })
            }

            // Before the first successful fetch, validPrenticeDesc is still null and is passed as
            // null.
            b?.textView4 -> { // 查看
                showFragment(FragmentFriends.newInstance(validPrenticeDesc))
            }

            // Copies the invite text to the clipboard before asking ShareHelper to share through
            // the "wechat" channel.
            b?.tvCopy -> {//微信邀请好友
                ClipboardUtil.copyToClipboard(App.getInviteText())
                ShareHelper.requestShareUrl(activity, "wechat")
            }

            b?.textView6 -> {
                showFragment(FragmentRuler.newInstance())
            }

            // Every income figure and its icon lead to the same profit detail screen.
            b?.textView8, b?.textView7, b?.textView9, b?.textView19,
            b?.textView18, b?.imageView4, b?.imageView5, b?.imageView6, b?.imageView7 -> {
                showFragment(FragmentProfitDetail.newInstance())
            }

            // The withdraw screen gets its arguments in a Bundle under the masterNick and
            // masterAvatar keys.
            b?.imageView3 -> {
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

    /**
     * The request runs on every resume, so the figures are fetched again whenever the fragment
     * comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        CooperationApi.getProfitData()
            .subscribe(object : BaseObserver<VmProfitModel?>(disposable) {

                @SuppressLint("DefaultLocale")
                override fun onSuccess(model: VmProfitModel?) {
                    // A null model leaves all views and cached fields unchanged.
                    model ?: return
                    validPrenticeDesc = model.validPrenticeDesc
                    // If the view binding is gone, the UI update is skipped, but validPrenticeDesc
                    // has already been stored.
                    binding?.let {
                        // Today's profit is the sum of the two tribute values, for example 3 and 5
                        // give 8.
                        val todayProfit = model.discipleTribute + model.apprenTribute
                        it.textView4.text = String.format("", model.friendCount)
                        it.textView8.text = String.format("", model.income)
                        it.textView7.text = String.format("", todayProfit)
                        it.textView9.text = String.format("", model.yearIncome)
                        //好友 直接提供
                        it.textView19.text = String.format("", model.apprenTribute)
                        //好友 间接提供
                        it.textView18.text = String.format("", model.discipleTribute)
                        // A friend count of zero or less hides view5 to view7, and any positive
                        // count shows all three.
                        if (model.friendCount <= 0) {
                            DisplayUtils.makeGone(it.view5, it.view6, it.view7)
                        } else {
                            DisplayUtils.makeVisibleAll(
                                it.view5,
                                it.view6,
                                it.view7
                            )
                        }

                        // The avatar loads only for a non-empty image and when a context exists.
                        // The inner it is the context, so the image view is reached through
                        // binding.
                        if (!StringUtils.isEmpty(model.masterImage)) {
                            context?.let {
                                Glide.with(it).load(model.masterImage).into(binding?.radiusImageView!!)
                            }

                            masterAvatar = model.masterImage
                        }
                        // Three cases. With a nick, the inviter block is shown and the fill-code
                        // link is made invisible but keeps its space. With no nick but invited,
                        // the link, view8 and textView3 are shown while the nick and avatar are
                        // hidden. Otherwise, the link and the whole inviter block are hidden.
                        if (!StringUtils.isEmpty(model.masterNick)) {
                            masterNick = model.masterNick
                            binding?.textView5!!.text = model.masterNick
                            binding?.textView2!!.visibility = View.INVISIBLE
                            applyMasterVisibility(View.VISIBLE)
                        } else {
                            if (model.invited) {
                                binding?.textView5!!.visibility = View.GONE
                                binding?.radiusImageView!!.visibility = View.GONE
                                binding?.textView2!!.visibility = View.VISIBLE
                                binding?.view8!!.visibility = View.VISIBLE
                                binding?.textView3!!.visibility = View.VISIBLE
                            } else {
                                binding?.textView2!!.visibility = View.GONE
                                applyMasterVisibility(View.GONE)
                            }
                        }

                    }
                }

            })
    }

    /**
     * The close icon's top margin becomes the safe top inset when an activity is attached.
     */
    override fun onInit() {
        activity?.let {
            val layoutParams = binding?.imageView1?.layoutParams as? RelativeLayout.LayoutParams
            layoutParams?.topMargin = AlienScreeUtils.getSafeTopInset(it)
            binding?.imageView1?.layoutParams = layoutParams
        }

        binding?.imageView1?.setOnClickListener(this)
        binding?.tvCopy?.setOnClickListener(this)
        binding?.imageView2?.setOnClickListener(this)
        binding?.textView4?.setOnClickListener(this)
        binding?.textView6?.setOnClickListener(this)
        binding?.imageView3?.setOnClickListener(this)
        binding?.textView7?.setOnClickListener(this)
        binding?.textView8?.setOnClickListener(this)
        binding?.textView19?.setOnClickListener(this)
        binding?.textView18?.setOnClickListener(this)
        binding?.imageView4?.setOnClickListener(this)
        binding?.imageView5?.setOnClickListener(this)
        binding?.imageView6?.setOnClickListener(this)
        binding?.imageView7?.setOnClickListener(this)
        binding?.textView9?.setOnClickListener(this)
        binding?.textView6?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        binding?.textView2?.setOnClickListener(this)
        binding?.textView2?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * Inflated without attaching to the container, because the fragment's view is added to the
     * container by the fragment machinery.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentInviteMoneyBinding {
        return FragmentInviteMoneyBinding.inflate(inflater, container, false)
    }

    /**
     * Switches the four inviter views together to the given visibility.
     */
    private fun applyMasterVisibility(state: Int) {
        binding?.view8?.visibility = state
        binding?.textView3?.visibility = state
        binding?.textView5?.visibility = state
        binding?.radiusImageView?.visibility = state
    }

}
