/*
 * Lists withdrawal records. onInit styles the toolbar, then builds a RecyclerView whose adapter
 * draws from the record list, and finally calls loadRecords. loadRecords fetches from
 * WithdrawRepository and, on success, either shows the empty-state views or replaces the list
 * contents and notifies the adapter. The fragment is also the adapter's item binder, so bindItem
 * fills each row. adapter is lateinit and set in onInit, so a successful non-empty load must not
 * arrive before onInit has run.
 */
package com.velvoto.tyxy.game.fragment.withdraw

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.base.adapter.BaseAdapter
import com.mivono.adapt.AdaptBaseFragment
import com.mivono.common.AlienScreeUtils
import com.mivono.widget.ItemDecoration
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.FragmentInviteWithdrawRecordBinding
import com.velvoto.tyxy.game.model.WithdrawRecord
import network.BaseObserver
import app.api2.WithdrawRepository

class FragmentWithdrawRecord : AdaptBaseFragment<FragmentInviteWithdrawRecordBinding>(),
    BaseAdapter.ItemBinder<WithdrawRecord> {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentInviteWithdrawRecordBinding {
        return FragmentInviteWithdrawRecordBinding.inflate(inflater, container, false)
    }

    /**
     * Passed to BaseAdapter in onInit; loadRecords clears and refills this same list before
     * notifying the adapter.
     */
    private val record = mutableListOf<WithdrawRecord>()
    private lateinit var adapter: BaseAdapter<WithdrawRecord>

    override fun bindItem(holder: BaseAdapter.BaseViewHolder<WithdrawRecord>?, item: WithdrawRecord?) {
        // A null holder is skipped; a null item leaves the row's views unchanged.
        if (holder == null) return
        val tvTitle = holder.findView<TextView>(R.id.tvTitle)
        val tvDate = holder.findView<TextView>(R.id.tvDate)
        val tvAmount = holder.findView<TextView>(R.id.tvAmount)

        item?.apply {
            // Each field is applied only when non-null.
            title?.let {
                tvTitle.setText(it)
            }
            amount?.let {
                // Divided by 100, so an amount of 1234 gives 12.34 and displays "+12.34元".
                val yuan = it/100.0f
                tvAmount.text = String.format("+%.2f元", yuan)
            }
            createTime?.let {
                tvDate.text = it
            }
        }
    }

    fun loadRecords() {
        WithdrawRepository.getWithdrawRecords().subscribe(object : BaseObserver<List<WithdrawRecord>>(disposable) {
            override fun onSuccess(vm: List<WithdrawRecord>) {
                binding?.run {
                    // An empty result shows the empty-state image and text and leaves record as it
                    // was.
                    if (vm.isEmpty()) {
                        imageView1.visibility = View.VISIBLE
                        tvLivingExpenses.visibility = View.VISIBLE
                    } else {
                        // INVISIBLE hides the empty-state views but keeps their layout space.
                        imageView1.visibility = View.INVISIBLE
                        tvLivingExpenses.visibility = View.INVISIBLE
                        record.clear()
                        record.addAll(vm)
                        // A full refresh is needed because the whole list content was replaced.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        })
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.backImage -> {
                close()
            }
        }
    }

    override fun onInit() {
        binding?.run {
            activity?.apply {
                val params = toolbarBinding.backImage.layoutParams as? ConstraintLayout.LayoutParams
                params?.let {
                    it.topMargin = AlienScreeUtils.getSafeTopInset(this)
                }
                toolbarBinding.backImage.layoutParams = params
            }
            toolbarBinding.titleText.setText("提现记录")
            toolbarBinding.backImage.setOnClickListener(this@FragmentWithdrawRecord)

            // Declares that the RecyclerView's own size does not depend on the adapter's contents.
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(context)
            val itemDecoration = ItemDecoration()
            // Sets the divider colour drawn between rows.
            itemDecoration.color = Color.parseColor("#FF894826")
            recyclerView.addItemDecoration(itemDecoration)
            // Created before loadRecords runs, because its onSuccess calls
            // adapter.notifyDataSetChanged.
            adapter = BaseAdapter(R.layout.item_invite_withdraw_record, record)
            adapter.setItemBinder(this@FragmentWithdrawRecord)
            recyclerView.adapter = adapter
        }
        loadRecords()
    }

}
