package com.android.base.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivono.base.ui.HostActivity
import com.mivono.base.ui.TestApp
import com.velvoto.tyxy.R
import listener.OnItemClickListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class BaseAdapterTest {

    private val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

    private fun show(adapter: BaseAdapter<String>): RecyclerView {
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        activity.setContentView(list)
        layOut(list)
        return list
    }

    private fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
    }

    private fun nameAt(list: RecyclerView, i: Int) =
        list.getChildAt(i).findViewById<TextView>(R.id.itemNameText).text.toString()

    @Test
    fun bindsRowsAndReportsTheClickedItem() {
        val clicked = mutableListOf<Pair<String, Int>>()
        val items = mutableListOf("唐诗", "宋词")
        val adapter = BaseAdapter(R.layout.item_market_vertical, items)
        adapter.setItemBinder(object : BaseAdapter.ItemBinder<String> {
            override fun bindItem(holder: BaseAdapter.BaseViewHolder<String>, bean: String) {
                holder.setText(R.id.itemNameText, bean)
            }
        })
        adapter.setOnItemClickListener(object : OnItemClickListener<String> {
            override fun onItemClick(itemView: View, bean: String, position: Int) {
                clicked += bean to position
            }
        })
        val list = show(adapter)
        assertEquals(2, list.childCount)
        assertEquals("宋词", nameAt(list, 1))
        list.getChildAt(1).performClick()
        assertEquals(listOf("宋词" to 1), clicked)

        // A row that moves up without being bound again reports its item at its new position.
        list.itemAnimator = null
        items.removeAt(0)
        adapter.notifyItemRemoved(0)
        layOut(list)
        list.getChildAt(0).performClick()
        assertEquals("宋词" to 0, clicked.last())
    }

    @Test
    fun onItemBinderIsAnItemBinder() {
        val adapter = BaseAdapter(R.layout.item_market_vertical, listOf("元曲"))
        adapter.setItemBinder(object : BaseAdapter.OnItemBinder<String> {
            override fun onBindItem(holder: BaseAdapter.BaseViewHolder<String>, bean: String) {
                holder.setText2(R.id.itemNameText, bean)
            }
        })
        assertEquals("元曲", nameAt(show(adapter), 0))
    }
}
