/*
 * Shows a sign-in reward screen: it loads the sign page from SignRepository, fills a header with
 * the streak length and today's progress, and lists reward items in a three-column grid.
 * loadSignData rebuilds the shared items list and the activeDays, target and friendsCount fields,
 * which onBindItem and onClickView then read. Each row's button carries its adapter position in
 * its tag. A click looks the item up in items, checks its status and friend requirement, and
 * either posts a claim or shows an overlay. onInit must create the adapter before the first load
 * starts.
 */
package com.velvoto.tyxy.game.fragment.active

import android.animation.Animator
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.AnimationHelper
import app.api2.SignRepository
import com.android.base.adapter.BaseAdapter
import com.android.base.utils.SpanUtils
import com.mivono.adapt.AdaptBaseFragment
import com.mivono.common.AlienScreeUtils
import com.mivono.widget.ImageProgressBar
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.FragmentSignBinding
import com.velvoto.tyxy.game.model.Item
import com.velvoto.tyxy.game.model.SignData
import com.velvoto.tyxy.game.overlay.OverlaySignRuler
import com.velvoto.tyxy.game.overlay.OverlayWithdrawLimit
import com.velvoto.tyxy.game.overlay.OverlayWithdrawResult
import network.BaseObserver
import org.cocos2dx.javascript.AppActivity
import toolkit.ToastUtils
import java.math.RoundingMode
import java.text.DecimalFormat

class FragmentSign : AdaptBaseFragment<FragmentSignBinding>(), BaseAdapter.OnItemBinder<Item> {

    /**
     * Created in onInit over the items list; it is lateinit, so loadSignData's callback relies on
     * onInit having assigned it first.
     */
    private lateinit var adapter: BaseAdapter<Item>

    /**
     * Formats reward amounts to at most one decimal place with no trailing zero; HALF_DOWN rounds
     * exact ties toward zero and all other values to the nearest digit.
     */
    private val formatter: DecimalFormat by lazy {
        DecimalFormat("#.#").apply {
            roundingMode = RoundingMode.HALF_DOWN
        }
    }
    /**
     * Streak length from the latest load; every row shows it against that row's own target, so 4
     * days and a target of 7 give "4/7".
     */
    private var activeDays: Int = 0

    /**
     * Updated only while today's count is below the day's target, and passed to OverlaySignRuler
     * from the toolbar action button; otherwise it keeps its previous value.
     */
    private var target: Int = 0

    /**
     * Friend count from the latest load, compared with an item's required friendsCount before a
     * claim is sent.
     */
    private var friendsCount: Int = 0

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSignBinding {
        return FragmentSignBinding.inflate(inflater, container, false)
    }

    val logTag = "FragmentSign"

    /**
     * Backing list shared with the adapter; loadSignData clears and refills it in display order,
     * and click handling indexes into it by adapter position.
     */
    private val items = ArrayList<Item>()

    override fun onBindItem(holder: BaseAdapter.BaseViewHolder<Item>, bean: Item) {
        val titleText = holder.findView<TextView>(R.id.title_text)
        val pointsText = holder.findView<TextView>(R.id.value)
        val statusImage = holder.findView<ImageView>(R.id.image_item_mark)
        val rewardText = holder.findView<TextView>(R.id.reward_text)
        val progressText = holder.findView<TextView>(R.id.progress_text)
        val progressBar = holder.findView<ImageProgressBar>(org.cocos2dx.lib.R.id.progress)
        val actionBtn = holder.findView<ImageView>(R.id.image_button_get)
        // The shake animator lives on the recycled item view's tag, so a rebound view restarts or
        // cancels the same animator instead of creating another.
        val animator = holder.itemView.tag as? Animator
        // onClickView's else branch reads this Int tag as the index into items.
        actionBtn.tag = holder.layoutPosition
        when (bean.status) {
            0 -> {
                animator?.cancel()
                statusImage.visibility = View.INVISIBLE
                actionBtn.setImageResource(R.drawable.icon_sign_do)
            }

            // Status 1 is the only state onClickView can turn into a claim, and the only one that
            // shakes the button.
            1 -> {
                statusImage.setImageResource(R.drawable.icon_sign_get_ready)
                statusImage.visibility = View.VISIBLE
                // The first bind of this view creates and stores the animator; later binds restart
                // the stored one.
                if (animator == null) {
                    val newAnimator =
                        AnimationHelper.startShake(actionBtn, 0.95f, 1.1f, 25f, 1500)
                    holder.itemView.tag = newAnimator
                } else {
                    animator.start()
                }

                actionBtn.setImageResource(R.drawable.icon_sign_do)
            }

            2 -> {
                statusImage.setImageResource(R.drawable.icon_sing_got)
                statusImage.visibility = View.VISIBLE
                animator?.cancel()
                actionBtn.setImageResource(R.drawable.icon_sign_do)
            }

            // Status 3 is assigned locally in loadSignData to the first status-0 item; it gets its
            // own mark, but clicks treat it like status 0.
            3 -> {
                statusImage.setImageResource(R.drawable.icon_sign_get_ok)
                statusImage.visibility = View.VISIBLE
                actionBtn.setImageResource(R.drawable.icon_sign_do)
                animator?.cancel()
            }

            else -> {

            }
        }
        actionBtn.setOnClickListener(this)
        // Title and progress use the row's own target together with the fragment-wide activeDays;
        // the bar's max is the target, so progress is measured per row.
        bean.target?.let {
            val target = it.toInt()
            titleText.text = "连续打卡${target}天"
            progressText.text = "$activeDays/$target"

            progressBar.max = target
            progressBar.progress = activeDays
        }

        bean.reward?.let {
            val value = it.toInt()
            // The reward is divided by 10000 before formatting, so 15000 is shown as "1.5元".
            val rewardTextContentDsc = "${formatter.format(value / 10000F)}元"
            rewardText.text = rewardTextContentDsc
        }

    }

    /**
     * Reloads header and grid from the server; runs from onInit and again after each successful
     * claim.
     */
    private fun loadSignData() {

        SignRepository.getSignPage()
            .subscribe(object : BaseObserver<SignData>(disposable) {

                override fun onSuccess(vm: SignData) {
                    // A response that arrives after the view is gone is dropped.
                    val binding = binding ?: return
                    vm.let { data ->
                        val progressItems = data.itemList?.let {
                            it.filter {
                                it.status == 1
                            }.sortedWith(Comparator { o1, o2 ->
                                compareValues(o1.id, o2.id)
                            })
                        }

                        val readyItems = data.itemList?.filter {
                            it.status == 0
                        }?.toMutableList()

                        val doneItems = data.itemList?.filter {
                            it.status == 2
                        }

                        // 好友数量
                        data.friendsCount?.let {
                            val friendsCount = it.toInt()
                            this@FragmentSign.friendsCount = friendsCount
                        }

                        // 连续签到的天数
                        data.activeDays?.let {
                            val activeDays = it.toInt()
                            binding.textView4.text = "${activeDays}天"

                            this@FragmentSign.activeDays = activeDays
                        }

                        // 今日打卡任务完成数
                        data.target?.let {
                            val target = it.toInt()
                            data.todayCount?.also {
                                val targetCount = it.toInt()

                                binding.textView5.text = "${targetCount}/${target}"
                                binding.progress.max = target
                                binding.progress.progress = targetCount
                                // Once the count reaches the target, the header reads as signed
                                // for today; otherwise the target is kept for the rules overlay
                                // and the text shows progress, with a colour applied after the
                                // second append.
                                if (targetCount >= target) {
                                    binding.textView6.text = "今日已签到"
                                } else {
                                    this@FragmentSign.target = target
                                    SpanUtils.with(binding.textView6)
                                        .append("今日打卡进度")
                                        .append("（使用全体加速${target}次）")
                                        .setForegroundColor(Color.parseColor("#FFD84C3C"))
                                        .create()
                                    binding.textView5.visibility = View.VISIBLE
                                }
                            }
                        }

                        items.clear()
                        progressItems?.also {
                            items.addAll(it)
                        }

                        readyItems?.also {
                            if (it.isNotEmpty()) {
                                // Marks only the first status-0 item, which onBindItem then draws
                                // with its own mark.
                                it[0].status = 3
                            }
                            items.addAll(it)
                        }
                        doneItems?.also {
                            items.addAll(it)
                        }
                        // The list was rebuilt wholesale, so the whole adapter is refreshed.
                        adapter.notifyDataSetChanged()

                    }
                }
            })
    }

    /**
     * Posts a claim for items[position]; on success it shows the result overlay and reloads, so
     * statuses and counts reflect the claim.
     */
    private fun requestWithdraw(position: Int) {
        SignRepository
            .postSignCash(items[position].id)
            .subscribe(object : BaseObserver<Any>(disposable) {
                override fun onSuccess(vm: Any) {
                    showFragment(OverlayWithdrawResult())

                    loadSignData()
                }
            })
    }

    override fun onClickView(view: View?) {
        when (view) {

            binding?.toolbar?.actionButton -> {
                showFragment(OverlaySignRuler(target))
            }

            // Back reloads the game through AppActivity when that is the host, then closes this
            // fragment.
            binding?.toolbar?.backImage -> {
                val activity = activity
                if (activity == null || activity is AppActivity) {
                    (getActivity() as? AppActivity)?.callGameReload()
                }
                close()
            }

            else -> {
                // Any other click comes from a reward button; a non-Int tag or a position outside
                // items is ignored.
                val position = view?.tag as? Int ?: return
                if (position >= 0 && items.size > position) {
                    when (items[position].status) {
                        0, 3 -> {
                            ToastUtils.showShort("尚未达到领取条件，请继续努力吧~")
                        }

                        1 -> {
                            // Because status-1 items are sorted first by id, this check lets only
                            // the first of them be claimed; a later one gets the "claim in order"
                            // toast.
                            if (position > 0 && items[position - 1].status == 1) {
                                ToastUtils.showShort("请按顺序奖励~")
                            } else {
                                // If the item has no friendsCount, the click does nothing;
                                // otherwise enough friends sends the claim, and too few opens the
                                // limit overlay with the reward and current and required counts,
                                // which must be non-null here.
                                val requestCount = items[position].friendsCount
                                requestCount?.also {
                                    if (friendsCount >= requestCount.toInt()) {
                                        requestWithdraw(position)
                                    } else {
                                        val arguments = Bundle()
                                        arguments.putInt("amount", items[position].reward!!)
                                        arguments.putInt("curFriends", friendsCount)
                                        arguments.putInt(
                                            "targetFriends",
                                            items[position].friendsCount!!
                                        )
                                        showFragment(OverlayWithdrawLimit().apply {
                                            setArguments(arguments)
                                        })
                                    }
                                }
                            }
                        }

                        2 -> {
                            ToastUtils.showShort("奖励已领取~")
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets up the toolbar and grid, then starts the first load.
     */
    override fun onInit() {
        val dm = requireActivity().resources.displayMetrics
        Log.e(logTag, "onInit: ${dm.densityDpi}")
        binding?.let { binding ->

            activity?.also {
                // Moves the back button below the screen's top safe inset.
                val lp = binding.toolbar.backImage.layoutParams
                    as? ConstraintLayout.LayoutParams
                lp?.apply {
                    topMargin = AlienScreeUtils.getSafeTopInset(it)
                }
                binding.toolbar.backImage.layoutParams = lp
            }

            binding.toolbar.backImage.setOnClickListener(this)
            binding.toolbar.titleText.setBackgroundResource(R.drawable.bg_white_toolbar_title)
            binding.toolbar.actionButton.setBackgroundResource(R.drawable.bg_white_toolbar_button)
            binding.toolbar.actionButton.setOnClickListener(this)

            // The adapter is assigned before loadSignData because the load callback calls
            // notifyDataSetChanged on it.
            binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
            binding.recyclerView.setHasFixedSize(true)
            adapter = BaseAdapter(R.layout.adapter_sign, items)
            adapter.itemBinder = this
            binding.recyclerView.adapter = adapter

            loadSignData()

        }
    }
}
