/*
 * Shows the invite-earnings page: every resume fetches profit data, fills the labels, icons and
 * progress bar, and caches the friend count, once-state and once-reward in fields. The click
 * handler reads those cached fields to decide whether the reward button opens the claim overlay or
 * shows a toast with how many friends are still missing. The overlay's callback calls loadProfit
 * again, so the page refreshes after a claim. Listeners are wired in onInit; until the first
 * response arrives, the fields keep their defaults.
 */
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
import app.toolkit.DisplayUtils.makeGone
import app.toolkit.DisplayUtils.makeVisibleAll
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

    /**
     * Copied from the last profit response and passed to FragmentFriends; it is null until the
     * first successful load.
     */
    private var prenticeDesc: String? = null
    private var onceReward: OnceReward? = null
    private var friendCount = 0
    /**
     * Starts at 1, the state that hides the one-time reward views and fails both onceState == 0
     * checks, so the reward button does nothing before data arrives.
     */
    private var onceState = 1

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentInviteMoney4Binding {
        return FragmentInviteMoney4Binding.inflate(inflater, container, false)
    }

    /**
     * A null model leaves every field and view unchanged; the subscription is tied to the
     * fragment's disposable.
     */
    private fun loadProfit() {
        CooperationApi.getProfitData()
            .subscribe(object : BaseObserver<VmProfitModel?>(disposable) {
                @SuppressLint("DefaultLocale")
                override fun onSuccess(model: VmProfitModel?) {
                    model ?: return
                    prenticeDesc = model.validPrenticeDesc
                    binding?.apply {
                        // Stored inside binding?.apply, so with no binding the count is not
                        // updated, while prenticeDesc above still is.
                        friendCount = model.friendCount
                        labelOne.text = String.format("", model.friendCount)
                        // A zero or negative count hides the three icons; any positive count shows
                        // them.
                        if(model.friendCount <= 0){
                            makeGone(iconOne, iconTwo, iconThree)
                        }else{
                            makeVisibleAll(iconOne, iconTwo, iconThree)
                        }
                        onceState = model.onceState
                        // INVISIBLE rather than GONE, so these views keep their space in the
                        // layout.
                        if(model.onceState == 1){
                            strokeLabel.visibility = View.INVISIBLE
                            progressBar.visibility = View.INVISIBLE
                            labelFour.visibility = View.INVISIBLE
                        }else{
                            model.onceReward?.apply {
                                // The reward is divided by 10000 for display, e.g. friendNum 5 and
                                // reward 50000 give "5位好友，轻松拿5.0".
                                strokeLabel.text = "${friendNum}位好友，轻松拿${reward / 10000f}"
                            }

                            // Replaced only outside state 1, so a state-1 response keeps the
                            // previously cached reward.
                            onceReward = model.onceReward
                            model.onceReward?.apply {
                                progressBar.max = friendNum
                                // Uses the count just stored, e.g. friendNum 5 with 3 friends
                                // gives progress 3 of max 5 and the text "3/5".
                                progressBar.progress = friendCount
                                labelFour.text = "$friendCount/$friendNum"
                            }
                        }

                        labelTwo.text = String.format("", model.income)
                    }
                }
            })
    }

    override fun onClickView(v: View?) {
        val b = binding
        when (v) {
            b?.toolbar?.backImage -> {
                close()
            }
            /*收益规则*/
            b?.iconFour -> {
                showFragment(FragmentRuler.newInstance())
            }

            b?.labelOne -> {
                showFragment(FragmentFriends.newInstance(prenticeDesc))
            }
            /*一键复制*/
            b?.iconSix -> {
                ClipboardUtil.copyToClipboard(App.getInviteText())
                ShareHelper.requestShareUrl(activity, "wechat")
            }
            /*邀请奖励*/
            b?.iconFive -> {
                // Claimable once the target is reached, e.g. friendNum 5 and friendCount 5; the
                // callback reloads profit so the new state replaces the cached one.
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
            b?.strokeLabel -> {
                // The callback is empty, so nothing on this page reloads after the code screen
                // closes.
                showFragment(FillCodeFragment.createInstance(object : BackCallback {
                    override fun back() {
                    }
                }))
            }

            /*提现*/
            b?.labelTwo, b?.labelThree, b?.labelFour -> {
                AppTracker.trackClick("", "")
                val fragmentInviteWithdraw = FragmentInviteWithdraw()
                val bundle = Bundle()
                // The withdraw page receives empty strings for both master fields.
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
                    toolbar.backImage.layoutParams as? ConstraintLayout.LayoutParams
                // Only applied when the back button sits in a ConstraintLayout; it pushes the
                // button below the screen's safe top inset.
                layoutParams?.topMargin = AlienScreeUtils.getSafeTopInset(it)
                toolbar.backImage.layoutParams = layoutParams
            }
            toolbar.titleText.text = ""
            toolbar.backImage.setOnClickListener(this@FragmentInviteMoney4)
            iconFour.setOnClickListener(this@FragmentInviteMoney4)
            labelOne.setOnClickListener(this@FragmentInviteMoney4)
            labelThree.setOnClickListener(this@FragmentInviteMoney4)
            iconSix.setOnClickListener(this@FragmentInviteMoney4)
            iconFive.setOnClickListener(this@FragmentInviteMoney4)
            strokeLabel.setOnClickListener(this@FragmentInviteMoney4)

            // Assigning flags replaces all existing paint flags with the underline flag alone.
            labelThree.paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, e.g. after the withdraw or reward screens close,
        // so the counts stay current.
        loadProfit()
    }
}
