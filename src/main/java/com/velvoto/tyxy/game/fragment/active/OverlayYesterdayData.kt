/*
 * Shows yesterday's withdrawal record as an overlay: the header has yesterday's date and total
 * amount, and a list shows each entry's avatar, time and amount. onInit builds the list adapter
 * over items, then calls loadYesterdayData, whose callback fills items and refreshes the adapter.
 * Amounts arrive as integers and are divided by 100 for display in yuan.
 */
package com.velvoto.tyxy.game.fragment.active

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.api2.ActiveRepository
import com.android.base.adapter.BaseAdapter
import com.mivono.base.ui.BaseFragment
import com.mivono.extension.view.loadRoundedImage
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.OverlayYesterdayDataBinding
import com.velvoto.tyxy.game.model.YesterdayData
import com.velvoto.tyxy.game.model.YesterdayItem
import network.BaseObserver
import notify.DateFormatter
import java.text.DecimalFormat
import java.util.Calendar

/**
 * 昨日战绩
 */
class OverlayYesterdayData : BaseFragment<OverlayYesterdayDataBinding>(), BaseAdapter.OnItemBinder<YesterdayItem> {

    /**
     * Shared with the adapter; entries are appended and never cleared, so it relies on a single
     * load per onInit.
     */
    private val items = mutableListOf<YesterdayItem>()

    private lateinit var adapter: BaseAdapter<YesterdayItem>

    /**
     * Always prints one decimal place, so 300 becomes "3.0".
     */
    private val amountFormat = DecimalFormat("0.0")

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): OverlayYesterdayDataBinding {
        return OverlayYesterdayDataBinding.inflate(inflater, container, false)
    }

    /**
     * Each field is skipped when missing or empty; time is read as epoch milliseconds.
     */
    override fun onBindItem(holder: BaseAdapter.BaseViewHolder<YesterdayItem>, bean: YesterdayItem) {
        val imgAvatar = holder.findView<ImageView>(R.id.ivAvatar)
        bean.image?.let {
            if (it.isNotEmpty()) {
                imgAvatar.loadRoundedImage(it, 13)
            }
        }

        bean.time?.toLong()?.let {
            DateFormatter.formatMillis(it, "yyyy.MM.dd HH:mm:ss")?.also {
                holder.setText2(R.id.gameTime, it)
            }
        }

        bean.cash?.toLong()?.also {
            // Cash is divided by 100, so 250 is shown as "提现：2.5元".
            holder.setText2(R.id.value, "提现：${amountFormat.format(it / 100f)}元")
        }
    }

    private fun loadYesterdayData() {
        ActiveRepository
            .getYesterdayCash()
            .subscribe(object : BaseObserver<YesterdayData>(disposable) {
                override fun onSuccess(vm: YesterdayData) {
                    // A response that arrives after the view is gone is dropped.
                    val binding = binding ?: return
                    vm.let {
                        vm.totalCash?.also {
                            binding.yesterdayCoinCount.text = "${amountFormat.format(it.toLong() / 100f)}元"
                        }
                        // The adapter is refreshed only when the response has entries.
                        if (vm.list.isNotEmpty()) {
                            items.addAll(vm.list)
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            })
    }

    override fun onClickView(view: View?) {
        // Closes only when the clicked view's id is logoImage; other registered views do nothing
        // here.
        when(view?.id) {
            R.id.logoImage -> {
                close()
            }
        }
    }

    override fun onInit() {
        binding?.let { binding ->
            binding.rootLayout.setOnClickListener(this)
            binding.liClose.setOnClickListener(this)

            // Subtracts one calendar day from the current time to get yesterday's date.
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, -1)
            val dateText = DateFormatter.formatMillis(calendar.timeInMillis, "yyyy.MM.dd")
            dateText?.also {
                binding.yDateText.text = it
            }

            binding.dataList.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(this@OverlayYesterdayData.context)
                adapter = BaseAdapter(R.layout.adapter_yesterday_item, items).apply {
                    itemBinder = this@OverlayYesterdayData
                }.also {
                    // The field is set here so loadYesterdayData's callback can refresh this
                    // adapter.
                    this@OverlayYesterdayData.adapter = it
                }
            }

            loadYesterdayData()
        }
    }
}
