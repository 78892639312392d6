package com.velvoto.tyxy.game.fragment.withdraw

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.api2.WithdrawRepository
import com.android.base.adapter.BaseAdapter
import com.mivono.adapt.AdaptBaseFragment
import com.mivono.common.AlienScreeUtils
import com.mivono.extension.view.loadRoundedImage
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.FragmentInviteWithdrawBinding
import com.velvoto.tyxy.game.model.Product
import com.velvoto.tyxy.game.model.WithdrawData
import listener.OnItemClickListener
import network.BaseObserver
import toolkit.ToastUtils

/**
 * 邀请提现: the invite balance, the products it can be cashed as, and the master who invited the
 * user (arguments "masterNick", "masterAvatar"). Opened by the invite-money screens.
 */
class FragmentInviteWithdraw : AdaptBaseFragment<FragmentInviteWithdrawBinding>(),
    BaseAdapter.ItemBinder<Product>, OnItemClickListener<Product> {

    private val products = mutableListOf<Product>()
    private lateinit var adapter: BaseAdapter<Product>

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentInviteWithdrawBinding {
        return FragmentInviteWithdrawBinding.inflate(inflater, container, false)
    }

    override fun bind(holder: BaseAdapter.BaseViewHolder<Product>, data: Product) {
        holder.findView<TextView>(R.id.tvAmount).apply {
            // cash is in hundredths of a yuan: 150 shows "1.50元"; a missing cash shows 0.00元.
            text = String.format("%.2f元", (data.cash ?: 0) / 100.0f)
            isSelected = data.selected
        }
    }

    override fun onItemClick(itemView: View, bean: Product, position: Int) {
        // Single choice: only the tapped product stays selected, matched by identity.
        products.forEach { it.selected = it === bean }
        adapter.notifyDataSetChanged()
    }

    private fun loadPage() {
        WithdrawRepository.getWithdrawPage().subscribe(object : BaseObserver<WithdrawData>(disposable) {
            override fun onSuccess(value: WithdrawData) {
                // The view may be gone when the answer comes; then nothing is shown.
                val binding = binding ?: return
                binding.tvBalance.text = String.format("%.2f元", (value.amount ?: 0) / 100.0f)
                // The choice survives a reload by product id; if that id is no longer listed,
                // nothing is selected.
                val selectedId = products.firstOrNull { it.selected }?.id
                products.clear()
                value.itemList?.let { products.addAll(it) }
                products.forEach { it.selected = it.id == selectedId }
                adapter.notifyDataSetChanged()
            }
        })
    }

    private fun withdraw() {
        // Withdrawing needs a selected product; without one only a prompt shows.
        val product = products.firstOrNull { it.selected }
        if (product == null) {
            ToastUtils.showShort("请选择提现金额")
            return
        }
        WithdrawRepository.withdraw(product.id).subscribe(object : BaseObserver<Any>(disposable) {
            override fun onSuccess(value: Any) {
                ToastUtils.showShort("提现申请已提交")
                // Reloads so the new balance shows after the request.
                loadPage()
            }

            override fun onFailure(error: error.ApiError?) {
                super.onFailure(error)
                // The server's message is shown after the base handling.
                ToastUtils.showShort(error?.displayMessage)
            }
        })
    }

    override fun onClickView(v: View?) {
        when (v) {
            binding?.toolbarBinding?.backImage -> close()
            binding?.tvRecord -> showFragment(FragmentWithdrawRecord())
            // bottomTabLayout acts as the withdraw button.
            binding?.bottomTabLayout -> withdraw()
        }
    }

    override fun onInit() {
        binding?.run {
            activity?.let {
                // Moves the back button below the top safe inset.
                val params = toolbarBinding.backImage.layoutParams as? ConstraintLayout.LayoutParams
                params?.topMargin = AlienScreeUtils.getSafeTopInset(it)
                toolbarBinding.backImage.layoutParams = params
            }
            toolbarBinding.titleText.text = "提现"
            toolbarBinding.backImage.setOnClickListener(this@FragmentInviteWithdraw)
            tvRecord.setOnClickListener(this@FragmentInviteWithdraw)
            bottomTabLayout.setOnClickListener(this@FragmentInviteWithdraw)

            // Missing or empty arguments keep the layout's own name and avatar.
            arguments?.getString("masterNick")?.takeIf { it.isNotEmpty() }?.let { tvUserName.text = it }
            arguments?.getString("masterAvatar")?.takeIf { it.isNotEmpty() }?.let { radiusImageView.loadRoundedImage(it, 20) }

            // The adapter is made here, before loadPage, whose answer notifies it.
            adapter = BaseAdapter(R.layout.item_invite_withdraw_product, products)
            adapter.setItemBinder(this@FragmentInviteWithdraw)
            adapter.setOnItemClickListener(this@FragmentInviteWithdraw)
            // Three products per row.
            recyclerView.layoutManager = GridLayoutManager(context, 3)
            recyclerView.adapter = adapter
        }
        loadPage()
    }
}
