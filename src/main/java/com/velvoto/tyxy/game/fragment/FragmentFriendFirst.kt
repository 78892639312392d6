/*
 * Shows a paged list of apprentice records for one status value, fetched ten per page through
 * CooperationApi.getApprenticeList. onInit reads the status argument, sets up the RecyclerView
 * with an adapter over friendList, and installs the refresh and load-more handlers; onResume then
 * calls loadData for the first page. The refresh path and loadData both replace friendList with
 * page 1 and set totalPages, while load-more appends later pages to the same list. So currentPage,
 * totalPages, loading and friendList are state shared by all three request paths, and bind fills
 * each row from a VmApprenticeIndex.
 */
package com.velvoto.tyxy.game.fragment

import util.StringUtils
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.CooperationApi
import com.android.base.adapter.BaseAdapter
import com.android.base.view.RadiusImageView
import com.bumptech.glide.Glide
import com.mivono.base.ui.BaseFragment
import com.mivono.widget.ItemDecoration
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.FragmentRecyclerBinding
import com.gardevio.VmApprentice
import com.gardevio.VmApprenticeIndex
import error.ApiError
import network.BaseObserver
import notify.DateFormatter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import toolkit.ToastUtils

/**
 * 一级弟子
 *
 */
class FragmentFriendFirst : BaseFragment<FragmentRecyclerBinding>(), BaseAdapter.ItemBinder<VmApprenticeIndex> {
    /**
     * Set true after the first successful page-1 load from either loadData or a refresh. While it
     * is true, loadData sends no request, so later onResume calls do not fetch again.
     */
    @JvmField
    var loading: Boolean = false
    private lateinit var adapter: BaseAdapter<VmApprenticeIndex>
    /**
     * Filter passed to every getApprenticeList call. onInit sets it to the argument value, which
     * defaults to 1, or to -1 when the fragment has no arguments.
     */
    var status: Int = 1

    /**
     * Backing list handed to the adapter. It is changed in place, and each change is followed by a
     * notify call so the RecyclerView stays in step with it.
     */
    private val friendList: MutableList<VmApprenticeIndex> = ArrayList<VmApprenticeIndex>()

    /**
     * Last page requested, counted from 1. Load-more raises it before its request and lowers it
     * again when the request fails or there is no further page.
     */
    @JvmField
    var currentPage: Int = 1

    /**
     * Upper bound for load-more. It is derived from apprenCount in the latest page-1 response from
     * either refresh or loadData.
     */
    @JvmField
    var totalPages: Int = 1

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRecyclerBinding {
        return FragmentRecyclerBinding.inflate(inflater, container, false)
    }

    override fun onInit() {
        // Without arguments, status falls back to -1 rather than to the default of 1 that getInt
        // would give.
        status = if (arguments != null) {
            requireArguments().getInt("status", 1)
        } else {
            -1
        }
        val binding = binding
        if (null != binding) {
            val paint = binding.tip.getPaint()
            paint.setFlags(Paint.UNDERLINE_TEXT_FLAG) //下划线

            // The first instance stores its own pool in the companion object until its view is
            // destroyed; every later instance reuses it, so view holders cached by one fragment can
            // be reused by another in the same process.
            if (sharedRecycledViewPool == null) {
                sharedRecycledViewPool = binding.recyclerView.getRecycledViewPool()
            } else {
                //Fragment共用缓存池
                binding.recyclerView.setRecycledViewPool(sharedRecycledViewPool)
            }

            binding.recyclerView.addItemDecoration(ItemDecoration().apply { color = Color.parseColor("#54DDBC9E") })
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.setLayoutManager(LinearLayoutManager(context))

            // The adapter wraps friendList itself rather than a copy and uses this fragment as its
            // item binder, so bind runs for each visible row.
            adapter = BaseAdapter(R.layout.include_fighting_list_item, friendList)
            adapter.setItemBinder(this)
            binding.recyclerView.setAdapter(adapter)
            binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // A refresh always restarts paging from the first page.
                    currentPage = 1
                    CooperationApi
                        .getApprenticeList(currentPage, 10, status)
                        .subscribe(object : BaseObserver<VmApprentice>(disposable) {
                            override fun onSuccess(vm: VmApprentice) {
                                loading = true
                                // For example, apprenCount 25 gives 25 / 10 + 1 = 3 pages and
                                // apprenCount 10 gives 1. Integer division drops the remainder
                                // before one is added.
                                totalPages = if ((vm.apprenCount == 10)) 1 else ((vm.apprenCount / 10) + 1)

                                // A null or empty first page leaves the old rows in place and only
                                // shows the empty and tip views.
                                if (!vm.friendList.isNullOrEmpty()) {
                                    friendList.clear()
                                    friendList.addAll(vm.friendList!!)
                                    adapter.notifyDataSetChanged()
                                    binding.empty.visibility = View.INVISIBLE
                                    binding.tip.visibility = View.INVISIBLE
                                } else {
                                    binding.empty.visibility = View.VISIBLE
                                    binding.tip.visibility = View.VISIBLE
                                }
                                // The refresh is finished only while the layout still reports
                                // Refreshing, and the same check is made on failure.
                                if (refreshLayout.state === RefreshState.Refreshing) {
                                    refreshLayout.finishRefresh()
                                }
                            }

                            override fun onFailure(error: ApiError?) {
                                super.onFailure(error)
                                if (refreshLayout.state === RefreshState.Refreshing) {
                                    refreshLayout.finishRefresh()
                                }
                            }
                        })
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The page number is raised before the check. For example, with totalPages 3
                    // and currentPage 3 it becomes 4, fails the check and is put back to 3 with a
                    // toast, so no request is sent.
                    currentPage++
                    if (currentPage > totalPages) {
                        ToastUtils.showShort(getString(R.string.tip_no_more_data))
                        --currentPage
                        refreshLayout.finishLoadMore()
                        return
                    }
                    CooperationApi
                        .getApprenticeList(currentPage, 10, status)
                        .subscribe(object : BaseObserver<VmApprentice>(disposable) {
                            override fun onSuccess(vm: VmApprentice) {
                                if (!vm.friendList.isNullOrEmpty()) {
                                    // Taking the old size first means the insert notification
                                    // covers only the appended rows, not the whole list.
                                    val positionStart = friendList.size
                                    friendList.addAll(vm.friendList!!)
                                    adapter.notifyItemRangeInserted(positionStart, vm.friendList!!.size)
                                }
                                if (refreshLayout.state === RefreshState.Loading) {
                                    refreshLayout.finishLoadMore()
                                }
                            }

                            override fun onFailure(error: ApiError?) {
                                super.onFailure(error)
                                // Rolling back the page number makes the next load-more retry the
                                // same page.
                                --currentPage
                                if (refreshLayout.state === RefreshState.Loading) {
                                    refreshLayout.finishLoadMore()
                                }
                            }
                        })
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun onDestroyView() {
        // Clearing the companion pool here lets the next fragment whose onInit runs store its own
        // pool instead of reusing one tied to this view.
        sharedRecycledViewPool = null
        super.onDestroyView()
    }

    fun loadData() {
        // Always requests page 1 without resetting currentPage. Unlike the refresh path it toggles
        // only the tip view, and it reads binding inside the callback because the view may be gone
        // by then.
        if (!loading) {
            CooperationApi
                .getApprenticeList(1, 10, status)
                .subscribe(object : BaseObserver<VmApprentice>(disposable) {
                    override fun onSuccess(vm: VmApprentice) {
                        loading = true
                        totalPages = if ((vm.apprenCount == 10)) 1 else ((vm.apprenCount / 10) + 1)
                        val binding = binding
                        if (null != binding) {
                            if (!vm.friendList.isNullOrEmpty()) {
                                friendList.clear()
                                friendList.addAll(vm.friendList!!)
                                adapter.notifyDataSetChanged()
                                binding.tip.visibility = View.INVISIBLE
                            } else {
                                binding.tip.visibility = View.VISIBLE
                            }
                        }
                    }
                })
        }
    }

    override fun onClickView(view: View?) {
    }

    @SuppressLint("DefaultLocale")
    override fun bind(holder: BaseAdapter.BaseViewHolder<VmApprenticeIndex>, bean: VmApprenticeIndex) {
        val ivAvatar = holder.findView<RadiusImageView>(R.id.ivAvatar)
        holder.setText(R.id.tvName, bean.prenticeName ?: "")
        // Status 1 shows createTime as month/day, and any other status shows a fixed label
        // instead.
        if (bean.status == 1) {
            val date = DateFormatter.formatMillis(bean.createTime, "MM/dd")
            holder.setText(R.id.textViewCreatePage, date ?: "")
        } else {
            holder.setText(R.id.textViewCreatePage, "未激活")
        }
        // String.format uses the default locale, so the decimal separator follows the device. For
        // example, 3.5 becomes 3.50 followed by the unit suffix.
        val fee = String.format("%.2f元", bean.tributeValue)
        holder.setText(R.id.tvFee, fee)
        // With no image URL the view is cleared, so a recycled holder does not keep the previous
        // row's avatar.
        if (!StringUtils.isEmpty(bean.prenticeImg)) {
            Glide.with(holder.itemView).load(bean.prenticeImg).into(ivAvatar)
        } else {
            Glide.with(holder.itemView).clear(ivAvatar)
        }
    }

    companion object {
        private var sharedRecycledViewPool: RecyclerView.RecycledViewPool? = null

        /**
         * The status is stored under the same "status" key that onInit reads back.
         */
        fun newInstance(status: Int): FragmentFriendFirst {
            val fragment = FragmentFriendFirst()
            val args = Bundle()
            args.putInt("status", status)
            fragment.arguments = args
            return fragment
        }
    }
}
