/*
 * Shows a paged list of cooperation records, each row with a date, a combined amount and its two
 * parts in yuan to two decimals. onInit wires the toolbar, the list and the refresh layout.
 * onResume loads page 1 until one load succeeds, and the nested RefreshListener handles
 * pull-to-refresh (page 1 again) and load-more (the next page). All three paths ask for 10 records
 * per page and share page, loaded, noMoreData, records and adapter, which the listener reads and
 * writes directly on the fragment. A page shorter than 10 is taken as the end of the data.
 */
package com.velvoto.tyxy.game.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.CooperationApi
import toolkit.ToastUtils
import com.android.base.adapter.BaseAdapter
import com.mivono.base.ui.BaseFragment
import com.mivono.common.AlienScreeUtils
import com.mivono.widget.ItemDecoration
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.FragmentProfitDetailBinding
import com.gardevio.VmCooperRecord
import network.BaseObserver
import com.scwang.smart.refresh.layout.api.RefreshLayout
import error.ApiError
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class FragmentProfitDetail : BaseFragment<FragmentProfitDetailBinding>(),
    BaseAdapter.ItemBinder<VmCooperRecord> {
    /**
     * Page last requested: reset to 1 by refresh, raised by load-more, and stepped back if that
     * load fails.
     */
    private var page: Int = 1

    /**
     * Set only after a successful load, so a failed first load in onResume is tried again on the
     * next resume.
     */
    private var loaded: Boolean = false
    /**
     * True once a page came back with fewer than 10 records; load-more then only shows a toast and
     * sends no request.
     */
    private var noMoreData: Boolean = false

    /**
     * Backing list handed to the adapter; every change to it below is followed by a notify call on
     * adapter.
     */
    private val records: MutableList<VmCooperRecord> = mutableListOf()
    /**
     * Assigned only inside onInit's binding block; the success callbacks call notify on it, so
     * they rely on that block having run.
     */
    private lateinit var adapter: BaseAdapter<VmCooperRecord>

    companion object {

        fun newInstance(): FragmentProfitDetail {
            return FragmentProfitDetail()
        }
    }

    override fun onInit() {
        val activity = activity

        binding?.apply {
            activity?.also {
                // Move the back button below the notch / status bar area
                val params = toolbar.backImage.layoutParams as? ConstraintLayout.LayoutParams
                params?.topMargin = AlienScreeUtils.getSafeTopInset(it)
                toolbar.backImage.layoutParams = params
            }

            toolbar.titleText.setBackgroundResource(R.drawable.image_profit_detail)
            toolbar.backImage.setOnClickListener {
                close()
            }

            statisticRecyclerView.setHasFixedSize(true)
            statisticRecyclerView.layoutManager = LinearLayoutManager(context)
            statisticRecyclerView.addItemDecoration(ItemDecoration().apply {
                color = Color.parseColor("#FFDDBC9E")
            })

            adapter = BaseAdapter(R.layout.item_cooperation_record, records)
            adapter.setItemBinder(this@FragmentProfitDetail)
            statisticRecyclerView.adapter = adapter

            // The listener gets this binding and the fragment itself, so it can change the
            // fragment's paging state and list.
            refreshLayout.setOnRefreshLoadMoreListener(RefreshListener(this, this@FragmentProfitDetail))
        }
    }


    @SuppressLint("DefaultLocale")
    override fun bind(
        holder: BaseAdapter.BaseViewHolder<VmCooperRecord>, bean: VmCooperRecord
    ) {
        // A null dateMark shows as an empty string.
        holder.setText(R.id.dateText, bean.dateMark.orEmpty())
        // The total is the sum of both values, e.g. 1.5 and 2.25 give "3.75元"; String.format here
        // uses the default locale, which is what the suppressed lint check is about.
        holder.setText(
            R.id.cooperValueText,
            String.format("%.2f元", bean.discipleValue + bean.prenticeValue)
        )
        holder.setText(
            R.id.prenticeValueText,
            String.format("%.2f元", bean.prenticeValue)
        )
        holder.setText(
            R.id.discipleValueText,
            String.format("%.2f元", bean.discipleValue)
        )
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentProfitDetailBinding {
        return FragmentProfitDetailBinding.inflate(inflater, container, false)
    }

    override fun onClickView(v: View?) {

    }

    override fun onResume() {
        super.onResume()

        // Because of this guard, later resumes keep the current list instead of fetching again.
        if (!loaded) {
            CooperationApi.getCooperationRecords(
                page, 10
            ).subscribe(object : BaseObserver<ArrayList<VmCooperRecord>>(disposable) {
                override fun onSuccess(data: ArrayList<VmCooperRecord>) {
                    loaded = true

                    // Example: 7 records give true and stop load-more; exactly 10 give false, so
                    // the next load-more is still sent.
                    noMoreData = data.size < 10

                    binding?.apply {
                        // An empty page shows rightIcon and totalText; any data hides them and
                        // replaces the whole list.
                        if (data.size == 0) {
                            rightIcon.visibility = View.VISIBLE
                            totalText.visibility = View.VISIBLE
                        } else {
                            rightIcon.visibility = View.INVISIBLE
                            totalText.visibility = View.INVISIBLE

                            records.clear()
                            records.addAll(data)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }

            })
        }
    }

    class RefreshListener(
        private val binding: FragmentProfitDetailBinding,
        private val detail: FragmentProfitDetail
    ) : OnRefreshLoadMoreListener {

        override fun onRefresh(refreshLayout: RefreshLayout) {
            // Pull-to-refresh always restarts from page 1.
            detail.page = 1
            CooperationApi.getCooperationRecords(
                detail.page, 10
            ).subscribe(object : BaseObserver<ArrayList<VmCooperRecord>>(detail.disposable) {
                override fun onSuccess(data: ArrayList<VmCooperRecord>) {
                    detail.loaded = true

                    detail.noMoreData = data.size < 10

                    if (data.size == 0) {
                        binding.rightIcon.visibility = View.VISIBLE
                        binding.totalText.visibility = View.VISIBLE
                    } else {
                        detail.records.clear()
                        binding.rightIcon.visibility = View.INVISIBLE
                        binding.totalText.visibility = View.INVISIBLE

                        detail.records.addAll(data)
                        detail.adapter.notifyDataSetChanged()
                    }

                    // The refresh indicator is closed only while it is still in the refreshing
                    // state, on success and on failure alike.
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
            // Once a short page was seen, nothing is fetched and the load-more indicator is closed
            // at once.
            if (detail.noMoreData) {
                ToastUtils.showShort(detail.getString(R.string.txt_load_more_no_data))
                refreshLayout.finishLoadMore()
            } else {

                // The page is raised before the request and its number kept in requested, e.g.
                // page 2 becomes 3 and page 3 is asked for.
                val requested = ++detail.page
                CooperationApi.getCooperationRecords(
                    requested, 10
                ).subscribe(object : BaseObserver<ArrayList<VmCooperRecord>>(detail.disposable) {
                    override fun onSuccess(data: ArrayList<VmCooperRecord>) {
                        detail.noMoreData = data.size < 10

                        if (data.isNotEmpty()) {
                            // New rows go after the existing ones, e.g. 10 rows plus 7 new gives
                            // an insert at position 10 for 7 items, so only that range is redrawn.
                            val start = detail.records.size
                            detail.records.addAll(data)
                            detail.adapter.notifyItemRangeInserted(start, data.size)
                        }

                        if (refreshLayout.isLoading) {
                            refreshLayout.finishLoadMore()
                        }
                    }

                    override fun onFailure(error: ApiError?) {
                        super.onFailure(error)

                        // The step back happens only if page still equals requested, e.g. 3 back
                        // to 2; if a refresh reset page to 1 in the meantime, that value is left
                        // alone.
                        if (detail.page == requested) {
                            detail.page--
                        }

                        if (refreshLayout.isLoading) {
                            refreshLayout.finishLoadMore()
                        }
                    }
                })
            }
        }
    }

}
