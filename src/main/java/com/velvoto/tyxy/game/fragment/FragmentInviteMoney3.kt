package com.velvoto.tyxy.game.fragment

import a1.BackCallback
import a1.StringUtils
import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.ImageLoader
import app.common.ShareHelper
import app.common.UrlBuilder
import com.android.base.adapter.BaseAdapter
import com.android.base.utils.SpanUtils
import com.android.base.view.RadiusImageView
import com.bumptech.glide.Glide
import com.mivono.base.ui.BaseFragment
import com.mivono.common.AlienScreeUtils
import com.mivono.widget.ItemDecoration
import com.velvoto.tyxy.R
import com.velvoto.tyxy.application.App
import com.velvoto.tyxy.databinding.FragmentInviteMoney3Binding
import com.velvoto.tyxy.game.fragment.withdraw.FragmentInviteWithdraw
import com.gardevio.VmApprentice
import com.gardevio.VmApprenticeIndex
import com.gardevio.VmProfitModel
import com.gardevio.VmShareUrl
import network.BaseObserver
import app.api.CooperationApi
import app.api.UserApi
import app.toolkit.ClipboardUtil
import app.toolkit.ToastUtils
import x6.RefreshLayout
import error.ApiError
import y6.RefreshState
import z6.OnRefreshLoadMoreListener
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.max

class FragmentInviteMoney3 : BaseFragment<FragmentInviteMoney3Binding>(),
    BaseAdapter.ItemBinder<VmApprenticeIndex> {

    private var loaded: Boolean = false

    private lateinit var adapter: BaseAdapter<VmApprenticeIndex>
    private var queryType = 1
    private val items = mutableListOf<VmApprenticeIndex>()
    private var page: Int = 1
    private var pageCount = 1
    private var maxProfit = 48f
    private val textColor = Color.parseColor("#FF4D402E")
    /**
     * Negative result, the "still on the way" part of each row, is never clamped, so a friend
     * whose tribute exceeds maxProfit shows a negative amount.
     */
    private val highlightColor = Color.parseColor("#FFB83B3B")

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentInviteMoney3Binding {
        val mBinding = FragmentInviteMoney3Binding.inflate(inflater, container, false)
        return mBinding
    }

    override fun onBind(holder: BaseAdapter.BaseViewHolder<VmApprenticeIndex>, bean: VmApprenticeIndex) {
        val imgAvatar = holder.findView<RadiusImageView>(R.id.prenticeImg)
        holder.setText(R.id.prenticeName, bean.prenticeName ?: "")
        val f = SpanUtils.o(holder.findView<TextView>(R.id.tvAll))
        f.a("已经帮我赚了")
        f.a("${bean.tributeValue}元").j(highlightColor)
        f.a("，还有").j(textColor)
        // maxProfit starts at 48 and is replaced in loadProfit; rows bound before that response
        // arrives show the remainder against 48 and are not rebound afterwards.
        f.a("${maxProfit.minus(bean.tributeValue)}元").j(highlightColor)
        f.a("正在路上").j(textColor)
        f.e()
        if (!StringUtils.isEmpty(bean.prenticeImg)) {
            val request = Glide.with(holder.itemView).load(bean.prenticeImg)
            request.into(imgAvatar)
        }
    }

    private fun loadShareQrCode() {
        UserApi.getShareUrl()
            .subscribe(object : BaseObserver<VmShareUrl>(null) {
                override fun onSuccess(vm: VmShareUrl) {
                    // With no url there is no QR code, and the icon keeps its default image.
                    val url = vm.url ?: return
                    val builder = UrlBuilder.of(url)
                    builder.appendEnv()
                    builder.appendOs()
                    builder.appendPkgId()
                    builder.appendUserId()
                    // The url gets env, os, package id and user id appended before being encoded
                    // into a 54dp QR image saved to a file and then decoded back to a bitmap.
                    val u = builder.build()!!
                    val iconSize = dpToPx(54).toInt()
                    BitmapFactory.decodeFile(ImageLoader.saveQrImage(u, iconSize, iconSize)).also { bitmap ->
                        binding?.thirdIcon?.setImageBitmap(bitmap)
                    }
                }

                override fun onFailure(error: ApiError?) {
                    super.onFailure(error)
                }
            })
    }

    private fun loadApprentices() {
        // Without a binding nothing is requested, so calls after the view is gone are dropped.
        binding?.also { b ->
            CooperationApi.getApprenticeList(page, 10, queryType)
                .subscribe(object : BaseObserver<VmApprentice>(disposable) {
                    @SuppressLint("NotifyDataSetChanged")
                    override fun onSuccess(vm: VmApprentice) {
                        loaded = true
                        // ten entries per page, rounded up, at least one page
                        pageCount = max(1, (vm.apprenCount + 9) / 10)
                        if (!vm.friendList.isNullOrEmpty()) {
                            val l = b.refreshLayout
                            // The refresh layout's state tells a pull-to-refresh response apart
                            // from a load-more response; a refresh replaces the list, while
                            // anything else appends to it.
                            if (l.state == RefreshState.Refreshing) {
                                items.clear()
                                items.addAll(vm.friendList!!)
                                adapter.notifyDataSetChanged()
                                // Neither branch finishes the refresh or load-more animation when
                                // the list comes back empty; only onFailure and the non-empty path
                                // end it.
                                l.s(300)
                            } else {
                                // Size is captured before appending so the inserted range starts
                                // at the old end.
                                val size = items.size
                                items.addAll(vm.friendList!!)
                                adapter.notifyItemRangeInserted(size, vm.friendList!!.size)
                                l.o(300)
                            }
                            b.tvEmpty.visibility = View.INVISIBLE
                        } else if (items.isEmpty()) {
                            b.tvEmpty.visibility = View.VISIBLE
                        }
                    }

                    override fun onFailure(error: ApiError?) {
                        super.onFailure(error)
                        // Failure still ends whichever animation is running, so the spinner does
                        // not stay stuck; items and page are left as they were.
                        val l = b.refreshLayout
                        if (l.state == RefreshState.Refreshing) {
                            l.s(300)
                        } else {
                            l.o(300)
                        }
                    }
                })
        }
    }

    private fun loadProfit() {
        CooperationApi.getProfitData().subscribe(object : BaseObserver<VmProfitModel>(disposable) {
            override fun onSuccess(vm: VmProfitModel) {
                val b = binding ?: return
                maxProfit = vm.maxProfit.toFloat()
                val o = SpanUtils.o(b.sixthText)
                o.a("邀请好友赚").a("${maxProfit}").j(highlightColor).a("元").j(textColor)
                o.a("\n邀请好友现金直发微信").i(18, true)
                o.e()
                // Rounding DOWN keeps displayed sums from ever exceeding the real value; "0.##"
                // drops trailing zeros, so 25.0 shows as "25" and 1.239 as "1.23".
                val f = DecimalFormat("0.##").also { it.roundingMode = RoundingMode.DOWN }
                // Unclaimed total is maxProfit per friend minus what was already earned, floored
                // at zero. The amount field is divided by 10000 to get yuan, e.g. maxProfit 48, 3
                // friends, amount 250000 gives 144 - 25 = 119.
                val amount = max(0f, (maxProfit * vm.friendCount) - vm.amount / 10000f)
                b.tvNotget.text = f.format(amount)
                b.tvFriendsCount.text = f.format(vm.friendCount)
                b.tvProfit.text = f.format(vm.amount / 10000f) + "元"
            }
        })
    }

    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.ivBack -> close()
            R.id.fourthIcon -> {
                showFragment(FragmentInviteWithdraw())
            }
            R.id.fifthText -> {
                showFragment(FillCodeFragment(EmptyBackListener))
            }
            R.id.sixthIcon -> {
                ClipboardUtil.copyToClipboard(App.getInviteCode())
                ToastUtils.showShort("已复制我的邀请码")
            }
            R.id.firstIcon -> {
                ShareHelper.instance.requestShareUrl(activity, "wechat")
            }
            R.id.tvFriendsCount -> {
                // clicking the friend count does nothing
            }
        }
    }

    private val EmptyBackListener = BackCallback { }

    override fun onInit() {
        val b = binding
        if (b != null) {
            // The back button's top margin is set to the safe top inset so it clears notches; this
            // only applies when the params are ConstraintLayout params.
            activity?.also { a ->
                val lp = b.toolbar.ivBack.layoutParams as? ConstraintLayout.LayoutParams
                lp?.also { it.topMargin = AlienScreeUtils.getSafeTopInset(a) }
                b.toolbar.ivBack.layoutParams = lp
            }
            b.toolbar.titleBack.setBackgroundResource(2131624020)
            b.toolbar.titleBar.setBackgroundResource(2131624223)
            b.toolbar.ivBack.setOnClickListener(this)
            b.toolbar.titleBack.setOnClickListener(this)
            b.firstIcon.setOnClickListener(this)
            b.secondIcon.setOnClickListener(this)
            b.tvFriendsCount.setOnClickListener(this)
            b.rvItems.addItemDecoration(ItemDecoration().also {
                it.color = Color.parseColor("#D0BDA3")
            })
            b.rvItems.setHasFixedSize(true)
            b.rvItems.layoutManager = LinearLayoutManager(context)
            adapter = BaseAdapter(2131493031, items)
            adapter.setItemBinder(this)
            b.rvItems.adapter = adapter
            b.refreshLayout.F(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // A refresh always restarts from the first page; the refresh branch of the
                    // response then clears the old items.
                    page = 1
                    loadApprentices()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Page is advanced before the bound check and rolled back when past the last
                    // page, so page always stays within 1..pageCount.
                    page++
                    if (page > pageCount) {
                        ToastUtils.showShort(2131886450)
                        page--
                        refreshLayout.d()
                    } else {
                        loadApprentices()
                    }
                }

            })
            b.tvInviteCode.text = "我的邀请码:\n" + App.getInviteCode()
        }
        // All three requests start even without a binding; their callbacks check the binding
        // themselves.
        loadShareQrCode()
        loadProfit()
        loadApprentices()
    }
}
