/*
 * Builds the activity-welfare screen: it loads a page summary from ActiveRepository, fills the
 * header texts and progress bar, and shows the task list in a RecyclerView. The fragment binds
 * each task row itself and handles all clicks, including row buttons, in one listener. Two actions
 * change server state: watching a reward video and claiming a task reward. After either succeeds,
 * loadActivePage runs again. That reload refreshes the shared fields remainingVideos and
 * activeDegree and rebuilds the items list that the adapter reads.
 */
package com.velvoto.tyxy.game.fragment.active

import android.animation.Animator
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.listener.AdVideoCompleteListener
import app.api.AdVideoApi
import toolkit.ToastUtils
import app.ui.AnimationHelper
import callback.ResultCallback
import ad.display.RewardVideoAd
import com.android.base.adapter.BaseAdapter
import com.android.base.utils.SpanUtils
import com.meltezo.adsdkgroup.model.video.CAdVideoData
import com.mivono.base.ui.BaseFragment
import com.mivono.common.AlienScreeUtils
import com.mivono.widget.ImageProgressBar
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.FragmentActiveWelfareBinding
import com.velvoto.tyxy.game.model.ActiveItem
import com.velvoto.tyxy.game.model.ActivePageData
import com.gardevio.VmConf
import network.BaseObserver
import network.EmptySubscriber
import org.cocos2dx.javascript.bridge.NativeCallCocosBridge
import app.api2.ActiveRepository
import java.text.DecimalFormat
import kotlin.math.min

class FragmentActive : BaseFragment<FragmentActiveWelfareBinding>(), BaseAdapter.ItemBinder<ActiveItem> {

    private lateinit var adapter: BaseAdapter<ActiveItem>
    /**
     * Filled from the page's videoLave. It starts at 0, so tapping the banner before the first
     * load shows the "used up" toast instead of an ad.
     */
    private var remainingVideos = 0
    /**
     * The page's totalSchel, truncated to Int. A value of 99.9 becomes 99, so the header still
     * refuses withdrawal.
     */
    private var activeDegree = 0
    /**
     * The adapter reads this same list. loadActivePage changes it in place and then calls
     * notifyDataSetChanged.
     */
    private val items = mutableListOf<ActiveItem>()

    private val navigateWithdrawCallback =
        NativeCallCocosBridge.CallbackFunction("navigateWithdraw")

    /**
     * Always one decimal place, so 1.2345 shows as "1.2".
     */
    private val moneyFormat = DecimalFormat("0.0")
    /**
     * Up to four decimals with trailing zeros dropped, so 0.5 gives "0.5" and 12.34567 gives
     * "12.3457".
     */
    private val schelFormat = DecimalFormat("0.####")
    private val greenColor = Color.parseColor("#FF12753C")
    private val orangeColor = Color.parseColor("#FFFF3600")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentActiveWelfareBinding =
        FragmentActiveWelfareBinding.inflate(inflater, container, false)

    override fun onInit() {
        // The binding is nullable, so setup stops if no view exists.
        val binding = binding ?: return
        activity?.let {
            // Moves the back button down by the host activity's safe top inset.
            binding.toolbar.backImage.layoutParams =
                (binding.toolbar.backImage.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    topMargin = AlienScreeUtils.getSafeTopInset(it)
                }
        }

        // Underlines the hint text, which opens the yesterday-data overlay when tapped.
        binding.hintText.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.toolbar.backImage.setOnClickListener(this)
        binding.toolbar.rootLayout.setBackgroundResource(R.mipmap.img_toolbar_bg)
        binding.bannerImage.setOnClickListener(this)
        binding.headerImage.setOnClickListener(this)
        binding.hintText.setOnClickListener(this)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@FragmentActive.context)
            setHasFixedSize(true)
        }
        adapter = BaseAdapter(R.layout.recycer_item_active_welfare_task, items).also {
            it.setItemBinder(this)
        }
        binding.recyclerView.adapter = adapter

        loadActivePage()
    }

    override fun onClickView(v: View?) {
        when (v) {
            binding?.toolbar?.backImage -> close()
            binding?.hintText -> showFragment(OverlayYesterdayData())
            binding?.headerImage -> {
                // Withdrawal needs a whole activity degree of at least 100, as set in
                // loadActivePage.
                if (activeDegree < 100) {
                    ToastUtils.showShort("当前活跃度未满100")
                } else {
                    navigateWithdrawCallback.callback("")
                }
            }

            binding?.bannerImage -> {
                if (remainingVideos > 0) {
                    showVideoAd()
                } else {
                    ToastUtils.showShort("今日视频次数已用完，请明日再来~")
                }
            }

            else -> {
                // Task item button; its tag holds the adapter position
                val position = v?.tag as? Int ?: return
                if (position !in items.indices) {
                    return
                }
                val item = items[position]
                // Uses the same test as bindItem's "finished, not yet claimed" case, so only rows
                // showing the open gift send a claim.
                if (item.schel >= 1 && item.state != 1) {
                    claimReward(item.id)
                } else {
                    // A state other than 0 or 1 with schel below 1 does nothing.
                    when (item.state) {
                        1 -> ToastUtils.showShort("您已领取过该奖励~")
                        0 -> ToastUtils.showShort("请先完成任务哦~")
                    }
                }
            }
        }
    }

    /**
     * Row views are recycled, so every branch must reset what an earlier item may have set. This
     * covers the description text, the button image, the shake animator and the button tag.
     */
    override fun bindItem(holder: BaseAdapter.BaseViewHolder<ActiveItem>, bean: ActiveItem) {
        val btnAction = holder.findView<ImageView>(R.id.btn_action)
        val tvDesc = holder.findView<TextView>(R.id.tv_desc)
        val tvProgress = holder.findView<TextView>(R.id.tv_progress)
        val tvAmount = holder.findView<TextView>(R.id.tv_amount)
        val progressBar = holder.findView<ImageProgressBar>(org.cocos2dx.lib.R.id.progress)
        progressBar.max = 100
        // The bar value is not capped. A schel of 1.2 sets progress to 120, while the text below
        // is capped at "100%". A schel of 0.456 gives 45 and "45.6%".
        val progress = (bean.schel * 100).toInt()
        progressBar.progress = progress
        tvProgress.text = schelFormat.format(min(bean.schel * 100, 100.0)) + "%"
        bean.cash?.let {
            // Cash is divided by 10000, so 12345 shows as "1.2元". A null cash leaves whatever
            // amount the recycled view last showed.
            val moneyCount = it.toInt()
            tvAmount.text = "${moneyFormat.format(moneyCount / 10000.0f)}元"
        }

        // The row's root view keeps its shake animator in its tag. A recycled row restarts that
        // animator instead of creating a second one.
        val extra = holder.itemView.tag as? Animator
        if (bean.schel >= 1 && bean.state != 1) {
            tvDesc.text = "已完成"
            btnAction.setImageResource(R.mipmap.ic_gift_open)
            if (extra == null) {
                val animator = AnimationHelper.startShake(
                    btnAction, 0.95f, 1.1f, 15f, 1500
                )
                holder.itemView.setTag(animator)
            } else {
                extra.start()
            }
        } else {
            // Stops a shake left over from a pending item that was bound to this view before.
            extra?.cancel()
            when (bean.state) {
                0 -> {
                    val sb = SpanUtils.with(tvDesc)
                    sb.append("下个视频进度提升")
                    sb.setForegroundColor(greenColor)
                    sb.append("+" + schelFormat.format(bean.nextSchel * 100) + "%")
                    sb.setForegroundColor(orangeColor)
                    sb.create()
                    btnAction.setImageResource(R.mipmap.ic_gift_close)
                }

                1 -> {
                    tvDesc.text = "已完成"
                    btnAction.setImageResource(R.mipmap.ic_gift_done)
                }
            }
        }
        // The tag stores the layout position for onClickView. That handler checks the tag against
        // items.indices before using it.
        btnAction.tag = holder.layoutPosition
        btnAction.setOnClickListener(this)
    }

    /**
     * Each field of the response is optional. A null field leaves the earlier text and state
     * unchanged, so a partial reload keeps the old values.
     */
    private fun loadActivePage() {
        ActiveRepository.getActivePage()
            .subscribe(object : BaseObserver<ActivePageData>(disposable) {
                override fun onSuccess(vm: ActivePageData) {
                    // The view may be gone by the time the response arrives. In that case the
                    // result is dropped.
                    val binding = binding ?: return

                    // Server amounts here are divided by 100. A total of 250 gives "2.5元", unlike
                    // task cash, which is divided by 10000.
                    vm.totalValue?.toLong()?.let { total ->
                        binding.amountText.text = "${moneyFormat.format(total / 100f)}元"
                    }
                    vm.totalSchel?.toDouble()?.let { active ->
                        binding.progressBar.max = 100
                        binding.progressBar.progress = active.toInt()
                        binding.subtitleText.text = "当前活跃度：${schelFormat.format(active)}"
                        // This is the only place that sets activeDegree, which the header click
                        // checks.
                        activeDegree = active.toInt()
                        if (activeDegree >= 100) {
                            binding.headerImage.setImageResource(R.mipmap.bg_active_top_enable)
                        } else {
                            binding.headerImage.setImageResource(R.mipmap.bg_active_top)
                        }
                    }
                    vm.totalUser?.toInt()?.let { count ->
                        SpanUtils.with(binding.titleText).apply {
                            append("活跃玩家数：")
                            append("${count}人")
                            setForegroundColor(orangeColor)
                            create()
                        }
                    }
                    vm.todayValue?.toLong()?.let { reward ->
                        SpanUtils.with(binding.rewardText).apply {
                            append("预计返利：")
                            append("${moneyFormat.format(reward / 100f)}元/人")
                            setForegroundColor(orangeColor)
                            create()
                        }
                    }
                    vm.yesterdayValue?.toLong()?.let { yesterday ->
                        val span = SpanUtils.with(binding.balanceText)
                        span.append("昨日返利微信（")
                        span.append("活跃度100可得")
                        span.setForegroundColor(orangeColor)
                        span.append("）：")
                        span.setForegroundColor(greenColor)
                        span.append("${moneyFormat.format(yesterday / 100f)}元/人")
                        span.setForegroundColor(orangeColor)
                        span.create()
                        SpanUtils.with(binding.noticeText).apply {
                            append("昨日返利：")
                            // -1 is the ARGB int for opaque white.
                            setForegroundColor(-1)
                            setBold()
                            setShadow(dpToPx(3), 0f, dpToPx(1), Color.parseColor("#FF006A01"))
                            append("${moneyFormat.format(yesterday / 100f)}元/人")
                            setForegroundColor(Color.parseColor("#FFFFEEBE"))
                            setBold()
                            setShadow(dpToPx(3), 0f, dpToPx(1), Color.parseColor("#FF006A01"))
                            create()
                        }
                    }
                    vm.nextSchel?.toDouble()?.let { nextSchel ->
                        binding.countText.text = schelFormat.format(nextSchel)
                        SpanUtils.with(binding.progressText).apply {
                            append("金额来源：玩家每次看视频收益的")
                            append("80%")
                            setForegroundColor(orangeColor)
                            append("会以此方式反馈给活跃玩家，返利奖励每日0点平均分配")
                            setForegroundColor(greenColor)
                            create()
                        }
                    }
                    vm.videoLave?.toInt()?.let { videos ->
                        binding.timeText.text = "今日剩余:${videos}次"
                        // Refreshed after every reload, so the count also drops once a watched
                        // video has been recorded.
                        this@FragmentActive.remainingVideos = videos
                    }

                    // An empty list keeps the rows already shown instead of clearing them.
                    if (vm.list.isNotEmpty()) {
                        // Order: finished but unclaimed first, then state 0, then the rest
                        val rewardPending = vm.list.filter { it.schel >= 1 && it.state != 1 }
                        // Kotlin's minus removes every element equal to one in rewardPending. The
                        // other two groups then split what is left by state.
                        val completed = vm.list - rewardPending

                        val claimed = completed.filter { it.state == 0 }
                        val rewardClaimed = completed - claimed

                        items.clear()
                        items.addAll(rewardPending)
                        items.addAll(claimed)
                        items.addAll(rewardClaimed)
                        adapter.notifyDataSetChanged()
                    }
                }
            })
    }

    private fun showVideoAd() {
        // If the ad config gives no rewardVideo value, no ad is created or shown.
        val size = VmConf.adConf?.rewardVideo?.toInt() ?: return
        val rewardVideoAd = RewardVideoAd.create(activity, "活跃福利", 0, object : AdVideoCompleteListener {
            // Two requests start after a full view. The ad reward request ignores its result. The
            // schedule request reloads the page on success, which updates progress and the
            // remaining video count.
            override fun videoComplete(adType: Int) {
                AdVideoApi.getVideoAdReward(adType, "活跃福利")
                    .subscribe(EmptySubscriber<Any>())
                ActiveRepository.addActiveSchedule()
                    .subscribe(object : BaseObserver<Any>(disposable) {
                        override fun onSuccess(vm: Any) {
                            loadActivePage()
                        }
                    })
            }
        }, size, "观看完整视频可提升活跃度~")
        // Both listeners ignore their data. They are attached only because RewardVideoAd accepts
        // them.
        rewardVideoAd.withVideoCallback(NoopVideoCallback)
        rewardVideoAd.withLoadCallback(NoopStringCallback)
        rewardVideoAd.show()
    }


    /**
     * On success the page reloads, so the claimed row moves out of the pending group and loses its
     * open-gift state.
     */
    private fun claimReward(id: Int) {
        ActiveRepository.exchangeActiveReward(id)
            .subscribe(object : BaseObserver<Any>(disposable) {
                override fun onSuccess(vm: Any) {
                    loadActivePage()
                    ToastUtils.showShort("领取成功~")
                }
            })
    }

    /**
     * Shared stateless callbacks, so no new listener object is created for each ad.
     */
    private object NoopVideoCallback : ResultCallback<CAdVideoData<*>?> {
        override fun back(data: CAdVideoData<*>?) = Unit
    }

    private object NoopStringCallback : ResultCallback<String?> {
        override fun back(data: String?) = Unit
    }

}
