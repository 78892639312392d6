/*
 * Runs an invite-earnings screen with three parts: a QR code for the user's share link, profit
 * totals, and a paged list of invited friends showing how much each has earned and how much is
 * still to come. onInit sets up click handling, the list adapter and the pull-to-refresh layout,
 * then starts three independent requests whose responses can arrive in any order. The fragment is
 * its own item binder, so every row reads the shared maxProfit field, and loadProfit overwrites
 * that field when its response arrives. The refresh listener updates page before it calls
 * loadApprentices, and the response handler checks the refresh layout's state to decide whether to
 * replace the list or append to it.
 */
package com.velvoto.tyxy.game.fragment

import callback.BackCallback
import util.StringUtils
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
import toolkit.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import error.ApiError
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.max

class FragmentInviteMoney3 : BaseFragment<FragmentInviteMoney3Binding>(),
    BaseAdapter.ItemBinder<VmApprenticeIndex> {

    private var loaded: Boolean = false

    private lateinit var adapter: BaseAdapter<VmApprenticeIndex>
    /**
     * Passed as the third argument of the apprentice-list request and never changed in this class.
     */
    private var queryType = 1
    /**
     * Backs the adapter directly, so it is changed in place and each change is followed by a
     * matching notify call.
     */
    private val items = mutableListOf<VmApprenticeIndex>()
    /**
     * 1-based page index: refresh sets it to 1, and load-more raises it before the request goes
     * out.
     */
    private var page: Int = 1
    /**
     * Upper bound checked by onLoadMore, updated from each list response; for example, 25 friends
     * gives (25+9)/10 = 3 pages, and 0 friends still gives 1.
     */
    private var pageCount = 1
    /**
     * Rows bound before loadProfit succeeds use this default, and rows already on screen are not
     * rebound when it changes.
     */
    private var maxProfit = 48f
    private val textColor = Color.parseColor("#FF4D402E")
    private val highlightColor = Color.parseColor("#FFB83B3B")

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentInviteMoney3Binding {
        return FragmentInviteMoney3Binding.inflate(inflater, container, false)
    }

    /**
     * The remaining amount is maxProfit minus the row's tribute with no lower bound, so a
     * maxProfit of 48 and a tribute of 12.5 shows 35.5. The avatar loads only when its URL is
     * non-empty.
     */
    override fun onBind(holder: BaseAdapter.BaseViewHolder<VmApprenticeIndex>, bean: VmApprenticeIndex) {
        val imgAvatar = holder.findView<RadiusImageView>(R.id.prenticeImg)
        holder.setText(R.id.prenticeName, bean.prenticeName ?: "")
        val f = SpanUtils.with(holder.findView<TextView>(R.id.tvAll))
        f.append("已经帮我赚了")
        f.append("${bean.tributeValue}元").setForegroundColor(highlightColor)
        f.append("，还有").setForegroundColor(textColor)
        f.append("${maxProfit.minus(bean.tributeValue)}元").setForegroundColor(highlightColor)
        f.append("正在路上").setForegroundColor(textColor)
        f.create()
        if (!StringUtils.isEmpty(bean.prenticeImg)) {
            val request = Glide.with(holder.itemView).load(bean.prenticeImg)
            request.into(imgAvatar)
        }
    }

    /**
     * Adds the env, os, package and user parameters to the share URL, renders it as a 54dp square
     * QR image, decodes the saved file and shows it in titleImage. If the response has no URL,
     * nothing is shown.
     */
    private fun loadShareQrCode() {
        UserApi.getShareUrl()
            .subscribe(object : BaseObserver<VmShareUrl?>(null) {
                override fun onSuccess(vm: VmShareUrl?) {
                    val url = vm?.url ?: return
                    val builder = UrlBuilder.create(url)
                    builder.appendEnv()
                    builder.appendOs()
                    builder.appendPkgId()
                    builder.appendUserId()
                    val u = builder.url
                    val iconSize = dpToPx(54).toInt()
                    BitmapFactory.decodeFile(ImageLoader.saveQrImage(u, iconSize, iconSize)).also { bitmap ->
                        binding?.titleImage?.setImageBitmap(bitmap)
                    }
                }

                override fun onFailure(error: ApiError?) {
                    super.onFailure(error)
                }
            })
    }

    /**
     * Requests 10 rows for the current page; when the binding is gone, no request is sent.
     */
    private fun loadApprentices() {
        binding?.also { b ->
            CooperationApi.getApprenticeList(page, 10, queryType)
                .subscribe(object : BaseObserver<VmApprentice?>(disposable) {
                    @SuppressLint("NotifyDataSetChanged")
                    override fun onSuccess(vm: VmApprentice?) {
                        vm ?: return
                        loaded = true
                        // ten entries per page, rounded up, at least one page
                        pageCount = max(1, (vm.apprenCount + 9) / 10)
                        if (!vm.friendList.isNullOrEmpty()) {
                            val l = b.refreshLayout
                            // The Refreshing state means page 1 was asked for, so the list is
                            // replaced; any other state is treated as load-more and the rows are
                            // appended.
                            if (l.state == RefreshState.Refreshing) {
                                items.clear()
                                items.addAll(vm.friendList!!)
                                adapter.notifyDataSetChanged()
                                // An empty list finishes the refresh or load-more animation in
                                // the empty branch.
                                l.finishRefresh(300)
                            } else {
                                // The old size is taken before the append so the inserted range
                                // starts at the old end; for example, 10 existing rows plus 10 new
                                // ones notify positions 10 to 19.
                                val size = items.size
                                items.addAll(vm.friendList!!)
                                adapter.notifyItemRangeInserted(size, vm.friendList!!.size)
                                l.finishLoadMore(300)
                            }
                            // Rows arrived, so the empty-state label is hidden.
                            b.tv1.visibility = View.INVISIBLE
                        } else {
                            val l = b.refreshLayout
                            if (l.state == RefreshState.Refreshing) {
                                items.clear()
                                adapter.notifyDataSetChanged()
                                l.finishRefresh(300)
                            } else {
                                l.finishLoadMore(300)
                            }
                            // The empty label appears only when no rows exist at all; an empty
                            // load-more after earlier pages leaves it hidden.
                            if (items.isEmpty()) {
                                b.tv1.visibility = View.VISIBLE
                            }
                        }
                    }

                    override fun onFailure(error: ApiError?) {
                        super.onFailure(error)
                        // Failure still ends whichever animation is running, so the spinner does
                        // not stay stuck; items are left as they were, and a failed load-more
                        // steps the page back so the next attempt asks for it again.
                        val l = b.refreshLayout
                        if (l.state == RefreshState.Refreshing) {
                            l.finishRefresh(300)
                        } else {
                            if (page > 1) page--
                            l.finishLoadMore(300)
                        }
                    }
                })
        }
    }

    /**
     * Fills the title span and the three totals. It returns early when the fragment has no binding
     * or the response is null.
     */
    private fun loadProfit() {
        CooperationApi.getProfitData().subscribe(object : BaseObserver<VmProfitModel?>(disposable) {
            override fun onSuccess(vm: VmProfitModel?) {
                val b = binding ?: return
                vm ?: return
                maxProfit = vm.maxProfit.toFloat()
                val o = SpanUtils.with(b.rvTitle)
                o.append("邀请好友赚").append("${maxProfit}").setForegroundColor(highlightColor).append("元").setForegroundColor(textColor)
                o.append("\n邀请好友现金直发微信").setFontSize(18, true)
                o.create()
                // Keeps at most two decimals and truncates, so 12.349 shows as 12.34.
                val f = DecimalFormat("0.##").also { it.roundingMode = RoundingMode.DOWN }
                // The stored amount is divided by 10000 before display. For example, maxProfit 48,
                // friendCount 3 and amount 500000 give 144 − 50 = 94; the result is clamped at 0.
                val amount = max(0f, (maxProfit * vm.friendCount) - vm.amount / 10000f)
                b.tvNum1.text = f.format(amount)
                b.tv111.text = f.format(vm.friendCount)
                b.tvNum2.text = f.format(vm.amount / 10000f) + "元"
            }
        })
    }

    /**
     * Compares the clicked view with the binding's views. titleText and friendText have listeners
     * but no branch here, so clicks on them do nothing.
     */
    override fun onClickView(v: View?) {
        val b = binding
        when (v) {
            b?.toolbar?.backImage -> close()
            b?.bannerImage -> {
                showFragment(FragmentInviteWithdraw())
            }
            b?.labelText -> {
                // The fill-code screen gets a back callback that does nothing.
                showFragment(FillCodeFragment(EmptyBackListener))
            }
            b?.itemLayout1 -> {
                ClipboardUtil.copyToClipboard(App.getInviteCode())
                ToastUtils.showShort("已复制我的邀请码")
            }
            b?.chicken -> {
                ShareHelper.requestShareUrl(activity, "wechat")
            }
            b?.tv111 -> {
                // clicking the friend count does nothing
            }
        }
    }

    /**
     * Initialised when the fragment is constructed, so it already exists before any click reaches
     * onClickView.
     */
    private val EmptyBackListener = BackCallback { }

    /**
     * Without a binding, only the three requests run. loadApprentices and loadProfit then skip
     * their UI work, and the adapter is not created.
     */
    override fun onInit() {
        val b = binding
        if (b != null) {
            activity?.also { a ->
                val lp = b.toolbar.backImage.layoutParams as? ConstraintLayout.LayoutParams
                lp?.also { it.topMargin = AlienScreeUtils.getSafeTopInset(a) }
                b.toolbar.backImage.layoutParams = lp
            }
            b.toolbar.titleText.setBackgroundResource(R.mipmap.click_pro_right)
            b.toolbar.rootLayout.setBackgroundResource(R.mipmap.title_invite_money)
            b.toolbar.backImage.setOnClickListener(this)
            b.bannerImage.setOnClickListener(this)
            b.labelText.setOnClickListener(this)
            b.itemLayout1.setOnClickListener(this)
            b.toolbar.titleText.setOnClickListener(this)
            b.chicken.setOnClickListener(this)
            b.friendText.setOnClickListener(this)
            b.tv111.setOnClickListener(this)
            b.rv.addItemDecoration(ItemDecoration().also {
                it.color = Color.parseColor("#D0BDA3")
            })
            // Item changes do not resize the RecyclerView itself, so it can skip a full relayout
            // on notify calls.
            b.rv.setHasFixedSize(true)
            b.rv.layoutManager = LinearLayoutManager(context)
            adapter = BaseAdapter(R.layout.item_apprentice, items)
            adapter.setItemBinder(this)
            b.rv.adapter = adapter
            b.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Restarting at page 1 while the layout is Refreshing makes the response
                    // replace the existing rows.
                    page = 1
                    loadApprentices()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The page is raised before the check, so going past pageCount undoes the
                    // increase, shows the no-more-pages toast and ends the load-more animation
                    // without sending a request.
                    page++
                    if (page > pageCount) {
                        ToastUtils.showShort(getString(R.string.toast_no_more_page))
                        page--
                        refreshLayout.finishLoadMore()
                    } else {
                        loadApprentices()
                    }
                }

            })
            // Shows the same invite code that itemLayout1 copies to the clipboard.
            b.tvNum.text = "我的邀请码:\n" + App.getInviteCode()
        }
        // The three requests run in parallel, and profit data may arrive after rows have been
        // bound with the default maxProfit.
        loadShareQrCode()
        loadProfit()
        loadApprentices()
    }
}
