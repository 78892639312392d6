/*
 * Shows a paged list of invitees with a status and bonus on each row, a profit summary and a
 * scrolling marquee of generated notices, and sends toolbar and header taps to other screens or to
 * a share request. onInit sets up the click listeners, the RecyclerView adapter (with this
 * fragment as item binder) and the refresh layout, then starts the profit load, the first list
 * request and the marquee. The refresh and load-more listener and requestList share items,
 * currentPage and totalPages. The listener moves currentPage before each request, and the request
 * callbacks fill items, reset totalPages or roll the page back. Whether a response replaces or
 * appends rows depends on the refresh layout's state when it arrives.
 */
package com.velvoto.tyxy.game.fragment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.CooperationApi
import com.android.base.adapter.BaseAdapter
import com.android.base.view.RadiusImageView
import com.bumptech.glide.Glide
import com.mivono.base.ui.BaseFragment
import com.mivono.common.AlienScreeUtils
import com.mivono.widget.ItemDecoration
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.FragmentInviteMoney2Binding
import com.velvoto.tyxy.game.fragment.withdraw.FragmentInviteWithdraw
import com.gardevio.VmApprentice
import com.gardevio.VmApprenticeIndex
import com.gardevio.VmProfitModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import callback.BackCallback
import util.StringUtils
import error.ApiError
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Calendar
import kotlin.math.pow
import kotlin.random.Random
import network.BaseObserver
import notify.DateFormatter
import app.common.ShareHelper
import toolkit.ToastUtils

/**
 * Serves as its own item binder, so the adapter calls bind for each row of item_invite_detail_2.
 */
class FragmentInviteMoney2 : BaseFragment<FragmentInviteMoney2Binding>(), BaseAdapter.ItemBinder<VmApprenticeIndex> {

    /**
     * Assigned in onInit before any requestList call, and every request callback that updates rows
     * uses it.
     */
    private lateinit var adapter: BaseAdapter<VmApprenticeIndex>
    private var loaded: Boolean = false
    /**
     * One-based page number sent to the API; the listener changes it before each request.
     */
    private var currentPage = 1
    /**
     * Recomputed from apprenCount on each successful response and used to stop load-more past the
     * last page.
     */
    private var totalPages = 1
    /**
     * Backing list given to the adapter, so it is changed in place and followed by the matching
     * notify call.
     */
    private val items: MutableList<VmApprenticeIndex> = mutableListOf()
    private var queryType = 1

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentInviteMoney2Binding {
        return FragmentInviteMoney2Binding.inflate(inflater, container, false)
    }

    override fun bind(
        holder: BaseAdapter.BaseViewHolder<VmApprenticeIndex>,
        bean: VmApprenticeIndex
    ) {
        val avatar = holder.findView<RadiusImageView>(R.id.iv_icon_id)
        val tvStatus = holder.findView<TextView>(R.id.tv_time_id)

        holder.setText(R.id.tv_name_id, bean.prenticeName ?: "")
        // A status of 0 shows a fixed red label, and any other value shows createTime as
        // month.day; a null from the formatter leaves the text empty.
        if (bean.status == 0) {
            tvStatus.setTextColor(Color.parseColor("#FFFC0000"))
            tvStatus.text = "未验证"
        } else {
            tvStatus.setTextColor(Color.parseColor("#FFB94F31"))
            val date = DateFormatter.formatMillis(bean.createTime, "MM.dd")
            tvStatus.text = date ?: ""
        }

        // Always two decimals, so a tributeValue of 3.5 becomes "3.50元".
        val bonus = String.format("%.2f元", bean.tributeValue)
        holder.setText(R.id.tv_bonus_id, bonus)

        // Glide is only called when an image address is present.
        if (!StringUtils.isEmpty(bean.prenticeImg)) {
            Glide.with(holder.itemView)
                .load(bean.prenticeImg)
                .into(avatar)
        }
    }

    override fun onClickView(view: View?) {
        val b = binding
        when (view) {
            b?.toolbar?.backImage -> close()
            b?.cashHead -> {
                showFragment(FillCodeFragment(BackCallback { }))
            }

            b?.cashText -> {
                showFragment(FragmentInviteWithdraw())
            }

            // The root layout is registered as a listener, but its branch does nothing.
            b?.toolbar?.rootLayout -> {
            }

            b?.tvNum -> {
                ShareHelper.requestShareUrl(activity, "wechat")
            }
        }
    }

    // Fills the marquee with randomly generated withdrawal notices.
    private fun setupMarquee() {
        // Player numbers are drawn from 1,000,000,000 up to, but not including, 3,000,000,000.
        val time = 10.0.pow(9.0).toLong()
        val times = time * 3
        val strings = mutableListOf<String>()
        val calendar = Calendar.getInstance()

        var interval = 0
        // Runs for interval 0 through 10, so the marquee gets 11 entries.
        while (interval <= 10) {
            // The calendar is not reset, so each entry steps back 0 to 14 minutes from the one
            // before. Times therefore never move forward through the list.
            calendar.add(Calendar.MINUTE, -Random.nextInt(0, 15))
            val mins = String.format("%02d", calendar[Calendar.MINUTE])
            val hours = String.format("%02d", calendar[Calendar.HOUR_OF_DAY])
            val times1 = Random.nextLong(time, times)
            val em = Random.nextInt(1, 50)
            // The cumulative figure is value + em, so it is always larger than the withdrawal,
            // between 2 and 148.
            val value = Random.nextInt(1, 100)
            strings.add("$hours:$mins 玩家${times1}提现${em}元,累计已提${value + em}元")
            interval += 1
        }

        binding?.marqueeView?.startWithList(strings)
    }

    private fun requestList() {
        val binding = binding ?: return
        CooperationApi.getApprenticeList(currentPage, 10, queryType)
            .subscribe(object : BaseObserver<VmApprentice?>(disposable) {
                override fun onSuccess(vm: VmApprentice?) {
                    vm ?: return
                    loaded = true
                    // Ten items per page.
                    totalPages =
                        if (vm.apprenCount > 0 && vm.apprenCount % 10 == 0) vm.apprenCount / 10 else (1 + vm.apprenCount / 10)
                    val data = vm.friendList
                    // An empty page shows the empty hint and finishes the refresh or load-more
                    // indicator. On refresh it also clears the existing items.
                    if (data.isNullOrEmpty()) {
                        binding.tvName.visibility = View.VISIBLE
                        if (binding.refreshLayout.state == RefreshState.Refreshing) {
                            items.clear()
                            adapter.notifyDataSetChanged()
                            binding.refreshLayout.finishRefresh(300)
                        } else {
                            binding.refreshLayout.finishLoadMore(300)
                        }
                    } else {
                        if (binding.refreshLayout.state == RefreshState.Refreshing) {
                            items.clear()
                            items.addAll(data)
                            adapter.notifyDataSetChanged()
                            binding.refreshLayout.finishRefresh(300)
                        } else {
                            // The old size is taken before addAll, so the inserted range starts
                            // right after the existing rows.
                            val insertIndex = items.size
                            items.addAll(data)
                            adapter.notifyItemRangeInserted(insertIndex, data.size)
                            binding.refreshLayout.finishLoadMore(300)
                        }
                        // Rows were received, so the empty hint is hidden whichever way they were
                        // merged.
                        binding.tvName.visibility = View.INVISIBLE
                    }
                }

                override fun onFailure(error: ApiError?) {
                    super.onFailure(error)
                    if (binding.refreshLayout.state == RefreshState.Refreshing) {
                        binding.refreshLayout.finishRefresh(300)
                    } else {
                        // A failed load-more undoes the listener's increment, so the next pull
                        // asks for the same page again.
                        if (currentPage > 1) currentPage -= 1
                        binding.refreshLayout.finishLoadMore(300)
                    }
                }
            })
    }

    private fun loadProfit() {
        CooperationApi.getProfitData().subscribe(object :
            BaseObserver<VmProfitModel?>(disposable) {
            override fun onSuccess(vm: VmProfitModel?) {
                val binding = binding ?: return
                vm ?: return
                // DOWN rounding truncates: 12.349 shows as "12.34" and 5.0 shows as "5".
                val format = DecimalFormat("0.##")
                format.roundingMode = RoundingMode.DOWN

                // The displayed total is the sum of both tribute fields.
                val value = vm.discipleTribute + vm.apprenTribute

                binding.tvState.text = format.format(vm.income)
                binding.tvPrice.text = format.format(value)
                binding.tvNum.text = format.format(vm.yearIncome)
                // amount is divided by 10000 first, so 25000 is shown as "2.5元".
                binding.tvBottomTitle.text = "${format.format(vm.amount / 10000f)}元"
            }
        })
    }

    override fun onInit() {
        val binding = binding
        if (binding != null) {
            activity?.let {
                val params =
                    binding.toolbar.backImage.layoutParams as? ConstraintLayout.LayoutParams
                // Moves the back button below the safe top inset; the cast gives null for any
                // layout params other than ConstraintLayout.
                params?.topMargin = AlienScreeUtils.getSafeTopInset(it)
                binding.toolbar.backImage.layoutParams = params
            }
            binding.toolbar.rootLayout.setBackgroundResource(R.drawable.bg_transparent)
            binding.toolbar.actionButton.setBackgroundResource(R.drawable.bg_invite_after)
            binding.toolbar.backImage.setOnClickListener(this)
            binding.toolbar.rootLayout.setOnClickListener(this)
            binding.cashHead.setOnClickListener(this)
            binding.cashText.setOnClickListener(this)
            binding.tvNum.setOnClickListener(this)

            val decoration = ItemDecoration()
            decoration.color = Color.parseColor("#54FFDED8")
            binding.rv.addItemDecoration(decoration)
            binding.rv.setHasFixedSize(true)
            binding.rv.layoutManager = LinearLayoutManager(context)
            // The adapter is built on the shared items list, so later changes to items show up
            // after a notify call.
            adapter = BaseAdapter(R.layout.item_invite_detail_2, items)
            adapter.itemBinder = this
            binding.rv.adapter = adapter

            binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // A refresh always restarts at page 1. requestList then sees the Refreshing
                    // state and replaces the rows.
                    currentPage = 1
                    requestList()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    currentPage += 1
                    // Asking for a page beyond totalPages shows a hint, restores the page number
                    // and ends the indicator without a request.
                    if (currentPage > totalPages) {
                        ToastUtils.showShort(getString(R.string.hint_invite_list_empty))
                        currentPage -= 1
                        refreshLayout.finishLoadMore()
                    } else {
                        requestList()
                    }
                }
            })
        }

        // The three start independently, and their responses may arrive in any order.
        loadProfit()
        requestList()
        setupMarquee()
    }
}
