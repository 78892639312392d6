/*
 * Shows the invite-and-withdraw screen: a paged list of invited friends, summary totals, a
 * scrolling marquee of generated invite messages, and buttons for copying the invite code,
 * sharing, showing a QR code and withdrawing. The pull-to-refresh layout drives loadInvites, and
 * that method's success handler reads the layout's current RefreshState to decide whether to
 * replace or append to the friends list. onResume starts an automatic refresh and reloads the
 * marquee, while the share URL is fetched once from onInit. The adapter, the friends list and the
 * binding are shared state touched by both the network callbacks and the click handler.
 */
package com.velvoto.tyxy.game.fragment

import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.CooperationApi
import app.api.UserApi
import app.common.ShareHelper
import app.toolkit.ClipboardUtil
import toolkit.ToastUtils
import analytics.AppTracker
import com.android.base.adapter.BaseAdapter
import com.android.base.utils.SpanUtils
import com.android.base.view.RadiusImageView
import com.mivono.base.ui.BaseFragment
import com.mivono.common.AlienScreeUtils
import com.mivono.extension.view.loadImage
import com.velvoto.tyxy.R
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.databinding.FragmentInviteMoney6Binding
import com.velvoto.tyxy.game.overlay.OverlayQrCode
import com.gardevio.BarrageEntity
import com.gardevio.Friends
import com.gardevio.NewInviteData
import com.gardevio.VmShareUrl
import com.scwang.smart.refresh.layout.constant.RefreshState
import error.ApiError
import network.BaseObserver
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.random.Random
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge

/**
 * 提现邀请界面
 */
class FragmentInviteMoney6 : BaseFragment<FragmentInviteMoney6Binding>(),
    BaseAdapter.ItemBinder<Friends> {
    /**
     * Assigned in onInit. onBindItem and the success handler of loadInvites both use it, so it
     * must be set before any invite response arrives.
     */
    lateinit var adapter: BaseAdapter<Friends>
    /**
     * Stays null until getShareUrl succeeds, and the QR-code click does nothing until then.
     */
    private var shareUrl: String? = null
    /**
     * Bridge callback named "navigateWithdraw", fired when the withdraw text is tapped, just
     * before this screen closes.
     */
    private val navigateWithdrawCallback = NativeCallCocosBridge.CallbackFunction("navigateWithdraw")
    /**
     * The same list instance is handed to the adapter, so it is changed in place and then followed
     * by the matching notify call.
     */
    private val friends = arrayListOf<Friends>()
    /**
     * Gives at most two decimals and drops trailing zeros, so 2.5 prints "2.5" and 3.0 prints "3".
     * Exact ties round down.
     */
    private val decimalFormat = DecimalFormat("#.##").apply {
        roundingMode = RoundingMode.HALF_DOWN
    }
    private val color by lazy { Color.parseColor("") }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): FragmentInviteMoney6Binding {
        return FragmentInviteMoney6Binding.inflate(layoutInflater, viewGroup, false)
    }

    /**
     * Binds one friend row with avatar, nickname and formatted total. The video column shows
     * either today's progress or a formatted amount.
     */
    override fun onBindItem(holder: BaseAdapter.BaseViewHolder<Friends>, bean: Friends) {
        holder.findView<RadiusImageView>(R.id.radiusImageView).apply {
            bean.image?.let { loadImage(it) }
        }
        holder.setText(R.id.tvFriendName, bean.nickName)
        holder.setText(R.id.tvAmount, decimalFormat.format(bean.convertTotalUnit()) + "")
        // While the friend has watched fewer videos than the target, the row shows count/target
        // progress instead of the amount.
        if (bean.videoCount < bean.videoTarget) {
            holder.setText(
                R.id.tvVideo,
                "今日视频未看完（${bean.videoCount}/${bean.videoTarget}"
            )
        } else {
            holder.setText(R.id.tvVideo, "${decimalFormat.format(bean.convertUnit())}")
        }
    }

    /**
     * Fetches virtual users and turns each non-null entry into a marquee line with a random invite
     * count and withdrawn amount. The marquee area is shown only when at least one line is built.
     */
    private fun loadBarrages() {
        CooperationApi.getVirtualUserInfo().subscribe(object :
                BaseObserver<List<BarrageEntity?>?>(disposable) {
                override fun onSuccess(vm: List<BarrageEntity?>?) {
                    val list = vm.orEmpty().filterNotNull().map {
                        // nextInt(10) yields 0..9, so the buckets have weights of 3, 4, 2 and 1 in
                        // 10. The upper bounds are exclusive: 2..4, 6..9, 10..14 and 16..19.
                        val inviteCount = when (Random.nextInt(10)) {
                            in 0..2 -> {
                                Random.nextInt(2, 5)
                            }

                            in 3..6 -> {
                                Random.nextInt(6, 10)
                            }

                            in 7..8 -> {
                                Random.nextInt(10, 15)
                            }

                            9 -> {
                                Random.nextInt(16, 20)
                            }

                            else -> {
                                0
                            }
                        }
                        // The amount is 4 to 5 per invite plus 1 to 5 extra. For example, 3
                        // invites at 4.5 plus 2.0 gives 15.5, shown as "15.5".
                        val amount =
                            (Random.nextDouble(4.0, 5.0) * inviteCount) + Random.nextDouble(1.0, 5.0)
                        "${it.nickName}${inviteCount}位好友，已提现${decimalFormat.format(amount)}"
                    }
                    if (list.isNotEmpty()) {
                        binding?.contentLayout?.visibility = View.VISIBLE
                        binding?.marqueeView?.startWithList(list)
                    } else {
                        binding?.contentLayout?.visibility = View.INVISIBLE
                    }
                }
            })
    }

    /**
     * Caches the share URL for the QR overlay. A failure leaves shareUrl unchanged and defers to
     * the base observer.
     */
    private fun loadShareUrl() {
        UserApi.getShareUrl().subscribe(object :
                BaseObserver<VmShareUrl?>(null) {
                override fun onSuccess(vm: VmShareUrl?) {
                    vm?.url?.let { shareUrl = it }
                }

                override fun onFailure(error: ApiError?) {
                    super.onFailure(error)
                }
            })
    }

    /**
     * createTime acts as a paging cursor: null fetches the first page, and a friend's createTime
     * fetches the entries after it.
     */
    private fun loadInvites(createTime: Long? = null) {
        CooperationApi.getNewInviteData(createTime).subscribe(object :
                BaseObserver<NewInviteData?>(disposable) {
                override fun onSuccess(vm: NewInviteData?) {
                    vm ?: return
                    binding?.let {
                        it.refreshLayout.apply {
                            // The branch depends on the layout's state when the response arrives,
                            // not when the request was sent. In any other state the list is left
                            // alone, but the summary texts below are still updated.
                            when (state) {
                                RefreshState.Refreshing -> {
                                    // An empty first page shows only iconFour and hides the
                                    // summary views and the withdraw text.
                                    if (vm.prenticeList.isEmpty()) {
                                        it.iconFour.visibility = View.VISIBLE
                                        it.iconOne.visibility = View.GONE
                                        it.textOne.visibility = View.GONE
                                        it.textNine.visibility = View.GONE
                                        it.iconTwo.visibility = View.GONE
                                        it.textTwo.visibility = View.GONE
                                        it.textFour.visibility = View.GONE
                                        it.iconThree.visibility = View.GONE
                                    } else {
                                        it.iconFour.visibility = View.INVISIBLE
                                        it.iconOne.visibility = View.VISIBLE
                                        it.textOne.visibility = View.VISIBLE
                                        it.textNine.visibility = View.VISIBLE
                                        it.iconTwo.visibility = View.VISIBLE
                                        it.textTwo.visibility = View.VISIBLE
                                        it.textFour.visibility = View.VISIBLE
                                        it.iconThree.visibility = View.VISIBLE
                                        // A refresh replaces the whole list, so stale pages from
                                        // earlier load-mores are dropped.
                                        friends.clear()
                                        friends.addAll(vm.prenticeList)
                                        adapter.notifyDataSetChanged()
                                    }
                                    finishRefresh()
                                }

                                RefreshState.Loading -> {
                                    // An empty page while loading more marks the end of the data,
                                    // and no further load-more is offered.
                                    if (vm.prenticeList.isEmpty()) {
                                        finishLoadMoreWithNoMoreData()
                                    } else {
                                        it.iconFour.visibility = View.INVISIBLE
                                        // Taken before addAll so the insert notification covers
                                        // exactly the new rows. For example, 20 existing plus 10
                                        // new gives an insert at 20 with a count of 10.
                                        val positionStart = friends.size
                                        friends.addAll(vm.prenticeList)
                                        adapter.notifyItemRangeInserted(
                                            positionStart,
                                            vm.prenticeList.size
                                        )
                                        finishLoadMore(300)
                                    }
                                }

                                else -> {}
                            }
                        }

                        // Amounts are divided by 10000 before formatting, so an amount of 12345
                        // shows as "1.23". The formatted number is styled large and bold.
                        it.textOne.apply {
                            val spanUtils = SpanUtils.with(this)
                            spanUtils.append("")
                            spanUtils.append(decimalFormat.format(vm.amount / 10000.0f))
                            spanUtils.setForegroundColor(color)
                            spanUtils.setFontSize(30, true)
                            spanUtils.setBold()
                            spanUtils.append("")
                            spanUtils.setForegroundColor(color)
                            spanUtils.setFontSize(16, true)
                            spanUtils.create()
                        }

                        it.textTwo.apply {
                            val spanUtils = SpanUtils.with(this)
                            spanUtils.append("")
                            spanUtils.append(decimalFormat.format(vm.inviteAmount / 10000.0f))
                            spanUtils.setFontSize(28, true)
                            spanUtils.setBold()
                            spanUtils.append("")
                            spanUtils.setForegroundColor(Color.WHITE)
                            spanUtils.setFontSize(16, true)
                            spanUtils.create()
                        }

                        it.textFour.apply {
                            val spanUtils = SpanUtils.with(this)
                            spanUtils.append("")
                            spanUtils.append(vm.friendCount.toString())
                            spanUtils.setFontSize(28, true)
                            spanUtils.setBold()
                            spanUtils.append("")
                            spanUtils.setForegroundColor(Color.WHITE)
                            spanUtils.setFontSize(16, true)
                            spanUtils.create()
                        }
                    }
                }

                // Ends whichever refresh or load-more spinner is running, so the layout does not
                // stay stuck in that state after an error.
                override fun onFailure(error: ApiError?) {
                    super.onFailure(error)
                    binding?.refreshLayout?.apply {
                        when (state) {
                            RefreshState.Refreshing -> finishRefresh()
                            RefreshState.Loading -> finishLoadMore()
                            else -> {}
                        }
                    }
                }
            })
    }

    /**
     * Matches the clicked view by identity against the binding's views. Several views share one
     * branch, so any of them triggers the same action.
     */
    override fun onClickView(v: View?) {
        val b = binding
        when (v) {
            b?.toolbar?.backImage -> {
                close()
            }

            b?.toolbar?.actionButton -> {
                showFragment(FragmentInviteRuler())
            }

            b?.textFive, b?.textThree -> {
                ClipboardUtil.copyToClipboard(App.getInviteCode())
                ToastUtils.showShort("邀请码复制成功，快去发送给好友吧")
            }

            // Copies the invite code first, then asks ShareHelper to share through the "wechat"
            // channel.
            b?.textEight, b?.iconFive, b?.textSeven -> {
                ClipboardUtil.copyToClipboard(App.getInviteCode())
                ShareHelper.requestShareUrl(activity, "wechat")
            }

            // Records the click, notifies the Cocos side through the bridge callback, then closes
            // this fragment.
            b?.textNine -> {
                // 埋点--提现
                AppTracker.trackClick("", "")
                navigateWithdrawCallback.callback("")
                close()
            }

            // Opens the QR overlay only when a share URL has already been loaded.
            b?.iconSix -> {
                shareUrl?.let { showFragment(OverlayQrCode(it)) }
            }
        }
    }

    /**
     * Sets up the toolbar, click listeners, the list adapter and the refresh/load-more listeners,
     * then starts loading the share URL. Invite data is loaded later, through autoRefresh in
     * onResume.
     */
    override fun onInit() {
        binding?.let {
            activity?.let { act ->
                binding?.toolbar?.backImage?.let { back ->
                    val layoutParams = back.layoutParams as? ConstraintLayout.LayoutParams
                    // Pushes the back button below the screen's safe top inset. Reassigning
                    // layoutParams makes the view apply the new margin.
                    layoutParams?.topMargin = AlienScreeUtils.getSafeTopInset(act)
                    back.layoutParams = layoutParams
                }
            }
            it.toolbar.rootLayout.setBackgroundColor(Color.WHITE)
            it.toolbar.titleText.setBackgroundResource(R.mipmap.invite_rule_4)
            it.toolbar.actionButton.apply {
                text = ""
                paint.flags = Paint.UNDERLINE_TEXT_FLAG
            }
            it.toolbar.backImage.setOnClickListener(this)
            it.toolbar.actionButton.setOnClickListener(this)
            it.iconSix.setOnClickListener(this)
            it.iconFive.setOnClickListener(this)
            it.textFive.setOnClickListener(this)
            it.textNine.setOnClickListener(this)
            it.textEight.setOnClickListener(this)
            it.textSeven.setOnClickListener(this)
            it.textThree.setOnClickListener(this)

            it.recyclerView.setHasFixedSize(true)
            it.recyclerView.layoutManager = LinearLayoutManager(context)
            adapter = BaseAdapter(R.layout.item_invitemoney_6, friends)
            adapter.setItemBinder(this)
            it.recyclerView.adapter = adapter

            it.textFive.text = "我的邀请码：${App.getInviteCode()}"

            it.refreshLayout.setOnRefreshListener {
                loadInvites()
            }
            // Passes the last loaded friend's createTime as the cursor, or falls back to the first
            // page when nothing has been loaded yet.
            it.refreshLayout.setOnLoadMoreListener {
                if (friends.isNotEmpty()) {
                    loadInvites(friends.last().createTime)
                } else {
                    loadInvites()
                }
            }
        }
        loadShareUrl()
    }

    /**
     * Each resume triggers the refresh listener, which reloads page one, and rebuilds the marquee
     * with newly randomized lines.
     */
    override fun onResume() {
        super.onResume()
        binding?.refreshLayout?.autoRefresh()
        loadBarrages()
    }
}
