/*
 * Shows a paged list of disciple records in a RecyclerView, with pull-to-refresh and load-more.
 * onInit wires an adapter over the in-place disciples list and attaches RefreshLoadListener.
 * onResume fetches the first page of 10 until one fetch succeeds. Refresh replaces the list with
 * page 1, and load-more appends the next page. Any response with fewer than 10 items marks the
 * last page, and every request is tied to the fragment's disposable.
 */
package com.velvoto.tyxy.game.fragment

import util.StringUtils
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.base.adapter.BaseAdapter
import com.android.base.view.RadiusImageView
import com.bumptech.glide.Glide
import com.mivono.base.ui.BaseFragment
import com.mivono.widget.ItemDecoration
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.FragmentRecyclerBinding
import com.gardevio.VmDiscipleBean
import app.api.CooperationApi
import toolkit.ToastUtils
import network.BaseObserver
import notify.DateFormatter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import error.ApiError
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class FragmentFriendSecond : BaseFragment<FragmentRecyclerBinding>(), BaseAdapter.ItemBinder<VmDiscipleBean> {

    /**
     * One-based number of the last page requested: refresh resets it to 1, and load-more advances
     * it, stepping back on failure.
     */
    private var page = 1
    /**
     * Becomes true once a response holds fewer than 10 items, for example 7 on page 3. onLoadMore
     * then shows a toast instead of sending a request.
     */
    private var lastPage = false
    private lateinit var adapter: BaseAdapter<VmDiscipleBean>
    /**
     * The adapter is built over this list at onInit, so every change is made in place and followed
     * by a notify call.
     */
    private val disciples = ArrayList<VmDiscipleBean>()
    /**
     * Set only by a successful first-page load (here or on refresh), so a failed first load is
     * retried on the next resume.
     */
    private var dataLoaded = false

    companion object {
        // Shared across instances so pages reuse the same item views
        private var recycledPool: RecyclerView.RecycledViewPool? = null

        fun newInstance(): FragmentFriendSecond {
            return FragmentFriendSecond()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRecyclerBinding {
        return FragmentRecyclerBinding.inflate(inflater, container, false)
    }

    override fun onClickView(view: View?) {
    }

    /**
     * Fills one row. A null name shows as empty text, a tributeValue of 12.5 shows as "12.50元",
     * and createTime is shown as MM/dd. The image is loaded only when discipleImg is non-empty.
     */
    @SuppressLint("DefaultLocale")
    override fun bind(holder: BaseAdapter.BaseViewHolder<VmDiscipleBean>, bean: VmDiscipleBean) {
        val iv = holder.findView<RadiusImageView>(R.id.item_iv)
        holder.setText(R.id.name_text, bean.discipleName ?: "")
        // Uses the default locale, which the DefaultLocale suppression above covers.
        val priceStr = String.format("%.2f元", bean.tributeValue)
        holder.setText(R.id.price_text, priceStr)
        holder.setText(R.id.time_text, DateFormatter.formatMillis(bean.createTime, "MM/dd") ?: "")
        if (!StringUtils.isEmpty(bean.discipleImg)) {
            Glide.with(holder.itemView).load(bean.discipleImg).into(iv)
        }
    }

    /**
     * The first instance stores its RecyclerView's pool in the companion, and later instances
     * adopt that pool so item views are shared between them.
     */
    override fun onInit() {
        val binding = binding ?: return
        val pool = recycledPool
        if (pool == null) {
            recycledPool = binding.recyclerView.recycledViewPool
        } else {
            binding.recyclerView.setRecycledViewPool(pool)
        }
        binding.recyclerView.addItemDecoration(ItemDecoration().apply {
            color = Color.parseColor("#54DDBC9E")
        })
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Response callbacks call notify on this lateinit adapter, so onInit must run before any
        // response arrives.
        adapter = BaseAdapter<VmDiscipleBean>(R.layout.item_disciple, disciples)
        adapter.setItemBinder(this)
        binding.recyclerView.adapter = adapter

        // The listener keeps this binding and fragment and reads and writes the fragment's private
        // paging state directly.
        binding.refreshLayout.setOnRefreshLoadMoreListener(RefreshLoadListener(binding,this))
    }

    override fun onDestroyView() {
        // Clears and drops the shared pool, so the next instance's onInit stores its own pool.
        recycledPool?.clear()
        recycledPool = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (!dataLoaded) {
            // Asks for page 1 with size 10 and leaves page unchanged.
            CooperationApi.getDiscipleList(1, 10).subscribe(object : BaseObserver<ArrayList<VmDiscipleBean>>(disposable) {
                override fun onSuccess(discipleList: ArrayList<VmDiscipleBean>) {
                    dataLoaded = true
                    // A full page of 10 leaves lastPage false, so load-more keeps requesting.
                    lastPage = discipleList.size < 10
                    binding?.apply {
                        // An empty result keeps any existing rows and shows the tip and empty
                        // views.
                        if (discipleList.isNotEmpty()) {
                            disciples.clear()
                            disciples.addAll(discipleList)
                            adapter.notifyDataSetChanged()
                            tip.visibility = View.INVISIBLE
                            empty.visibility = View.INVISIBLE
                        } else {
                            tip.visibility = View.VISIBLE
                            empty.visibility = View.VISIBLE
                        }
                    }
                }
            })
        }
    }

    /**
     * Handles the refresh layout's gestures on behalf of the given fragment, sharing its page,
     * lastPage, disciples and adapter.
     */
    class RefreshLoadListener(private val binding: FragmentRecyclerBinding,private val second: FragmentFriendSecond) : OnRefreshLoadMoreListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            second.page = 1
            CooperationApi.getDiscipleList(second.page, 10).subscribe(object : BaseObserver<ArrayList<VmDiscipleBean>>(second.disposable) {
                override fun onSuccess(vm: ArrayList<VmDiscipleBean>) {
                    second.dataLoaded = true
                    second.lastPage = vm.size < 10
                    if (vm.isNotEmpty()) {
                        second.disciples.clear()
                        second.disciples.addAll(vm)
                        second.adapter.notifyDataSetChanged()
                        binding.tip.visibility = View.INVISIBLE
                        binding.empty.visibility = View.INVISIBLE
                    } else {
                        binding.tip.visibility = View.VISIBLE
                        binding.empty.visibility = View.VISIBLE
                    }
                    // The refresh animation is finished only while the layout still reports
                    // Refreshing.
                    if (refreshLayout.state == RefreshState.Refreshing) {
                        refreshLayout.finishRefresh()
                    }
                }

                override fun onFailure(error: ApiError?) {
                    super.onFailure(error)
                    if (refreshLayout.state == RefreshState.Refreshing) {
                        refreshLayout.finishRefresh()
                    }
                }
            })
        }

        override fun onLoadMore(refreshLayout: RefreshLayout) {
            // No request is sent after the last page, and the load-more spinner is stopped right
            // away.
            if (second.lastPage) {
                ToastUtils.showShort(second.getString(R.string.noMoreMessage))
                refreshLayout.finishLoadMore()
            } else {
                // page is advanced before the request and stepped back if the request fails, so
                // the next attempt asks for the same page.
                second.page++
                CooperationApi.getDiscipleList(second.page, 10).subscribe(object : BaseObserver<List<VmDiscipleBean>>(second.disposable) {
                    override fun onSuccess(vm: List<VmDiscipleBean>) {
                        second.lastPage = vm.size < 10
                        if (vm.isNotEmpty()) {
                            // With 10 rows and 4 new items, this notifies an insert of 4 rows at
                            // position 10, and lastPage becomes true.
                            val positionStart = second.disciples.size
                            second.disciples.addAll(vm)
                            second.adapter.notifyItemRangeInserted(positionStart, vm.size)
                        }
                        // The load-more indicator is finished only while the layout still reports
                        // Loading.
                        if (refreshLayout.state == RefreshState.Loading) {
                            refreshLayout.finishLoadMore()
                        }
                    }

                    override fun onFailure(error: ApiError?) {
                        super.onFailure(error)
                        second.page--
                        if (refreshLayout.state == RefreshState.Loading) {
                            refreshLayout.finishLoadMore()
                        }
                    }

                })
            }
        }
    }
}
