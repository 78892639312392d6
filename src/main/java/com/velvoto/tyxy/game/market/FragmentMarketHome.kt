/*
 * Builds the market home screen from a bundled JSON asset: onInit parses merge.json into three
 * backing lists, then wires a video banner, a horizontal list and a vertical list of Content onto
 * them. The lists are filled before the adapters are created, and the adapters and banner keep
 * those same list instances, so the order of calls in onInit matters. A banner tap opens the video
 * player with that video's url. A tap in either list opens the game list with the tapped Content
 * passed as a Parcelable. The fragment itself binds and handles clicks for the vertical list,
 * while the horizontal list uses anonymous objects that do the same work.
 */
package com.velvoto.tyxy.game.market

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.toolkit.JsonUtil
import com.android.base.adapter.BaseAdapter
import com.android.base.helper.Pref
import com.android.base.view.RadiusImageView
import com.mivono.base.ui.ViewBindFragment
import com.mivono.common.AlienScreeUtils
import com.velvoto.tyxy.databinding.FragmentMarketHomeBinding
import com.velvoto.tyxy.game.model.Content
import com.velvoto.tyxy.game.model.MergeModel
import com.velvoto.tyxy.game.model.VideoModel
import com.velvoto.tyxy.R
import com.youth.banner.indicator.CircleIndicator
import listener.OnItemClickListener
import com.bumptech.glide.Glide
import java.io.InputStream
import kotlin.text.Charsets

class FragmentMarketHome : ViewBindFragment<FragmentMarketHomeBinding>(),
    BaseAdapter.ItemBinder<Content> , OnItemClickListener<Content> {

    /**
     * Holds the last parsed asset; it stays null if reading or parsing fails.
     */
    private var mergeModel: MergeModel? = null
    /**
     * These lists are handed by reference to the adapters and the banner, so refilling them in
     * place changes what those views show.
     */
    private val verticalItems = mutableListOf<Content>()
    private val horizontalItems = mutableListOf<Content>()
    private val banners = mutableListOf<VideoModel>()

    /**
     * Assigned only inside setupVerticalList and setupHorizontalList, and only when binding is
     * non-null.
     */
    private lateinit var verticalAdapter: BaseAdapter<Content>

    private lateinit var horizontalAdapter: BaseAdapter<Content>

    override fun onInit() {
        binding?.apply {
            activity?.let {
                // Pushes the action bar icon down by the activity's safe top inset so it sits
                // below the status bar area.
                actionBar.icon.layoutParams =
                    (actionBar.icon.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        topMargin = AlienScreeUtils.getSafeTopInset(it)
                    }
            }
            actionBar.titleText.setText(R.string.app_name)
            // Must run before initBanner and the list setup so the backing lists already hold data
            // when the adapters first read them.
            loadMergeData()
            // When this condition holds, the banner is set up only if the
            // openPersonalizedRecommend preference is true, and a missing value counts as true.
            // Otherwise the banner is always set up.
            if ("major" == "huawei") {
                if (Pref.getBoolean("openPersonalizedRecommend", true)) {
                    initBanner()
                }
            } else {
                initBanner()
            }

            setupHorizontalList()
            setupVerticalList()
        }
    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMarketHomeBinding {
        return FragmentMarketHomeBinding.inflate(inflater, container, false)
    }

    override fun onDebouncedClick(v: View?) {

    }

    /**
     * Serves the vertical list only, because setupVerticalList registers this fragment as its
     * binder. The bg_video placeholder shows until Glide finishes loading bean.img.
     */
    override fun bindItem(holder: BaseAdapter.BaseViewHolder<Content>, bean: Content) {
        holder.setText2(R.id.itemNameText, bean.name)
        Glide.with(this).load(bean.img).placeholder(R.mipmap.bg_video).into(
            holder.findView(R.id.iconImage) as RadiusImageView
        )
    }

    private fun initBanner() {
        binding?.apply {
            titleText.visibility = View.VISIBLE
            banner.visibility = View.VISIBLE
            banner.addBannerLifecycleObserver(this@FragmentMarketHome)
                .setAdapter(object : BannerImageAdapter<VideoModel>(banners) {
                    override fun onBindView(
                        holder: BannerImageAdapter.BannerViewHolder,
                        data: VideoModel,
                        position: Int,
                        size: Int
                    ) {
                        // Loads the thumbnail only while the fragment is attached, because
                        // Glide.with(Fragment) needs the fragment's context. The click listener
                        // below is still set in either case.
                        if (this@FragmentMarketHome.isAdded && !this@FragmentMarketHome.isDetached) {
                            Glide.with(this@FragmentMarketHome)
                                .load(data.thumb)
                                .into(holder.thumbImage)
                        }
                        holder.itemView.setOnClickListener {
                            NavHostFragment.findNavController(this@FragmentMarketHome).navigate(
                                R.id.action_marketHome_to_videoPlayer,
                                Bundle().apply {
                                    // The receiving destination reads the url under the "videoUrl"
                                    // key.
                                    putString("videoUrl", data.url)
                                })
                        }
                    }
                })
                .setIndicator(CircleIndicator(context))
        }
    }

    // 设置横向列表
    private fun setupHorizontalList() {
        binding?.apply {
            // Binds the same fields as the fragment's own bindItem, but through a separate
            // anonymous binder.
            horizontalAdapter = BaseAdapter(
                R.layout.item_market_horizontal,
                horizontalItems
            ).also {
                it.setItemBinder(object : BaseAdapter.ItemBinder<Content> {
                    override fun bindItem(
                        holder: BaseAdapter.BaseViewHolder<Content>,
                        bean: Content
                    ) {
                        Glide.with(this@FragmentMarketHome).load(bean.img).placeholder(R.mipmap.bg_video).into(
                            holder.findView(R.id.iconImage) as RadiusImageView
                        )
                        holder.setText2(R.id.itemNameText, bean.name)
                    }
                })
            }
            horizontalAdapter.setOnItemClickListener(object : OnItemClickListener<Content> {
                override fun onItemClick(itemView: View, bean: Content, position: Int) {
                    NavHostFragment.findNavController(this@FragmentMarketHome).navigate(R.id.action_marketHome_to_gameList, Bundle().apply {
                        // Content is passed under "keyEntity". Both lists use this key, so the
                        // game list receives the same argument whichever list was tapped.
                        putParcelable("keyEntity", bean)
                    })
                }
            })
            // Tells RecyclerView that adapter changes do not alter the view's own size, which
            // saves relayout passes.
            firstRecyclerView.setHasFixedSize(true)
            firstRecyclerView.layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.HORIZONTAL
            }
            firstRecyclerView.adapter = horizontalAdapter
        }
    }


    private fun setupVerticalList() {
        binding?.apply {
            verticalAdapter = BaseAdapter(
                R.layout.item_market_vertical,
                verticalItems
            )
            verticalAdapter.setItemBinder(this@FragmentMarketHome)
            verticalAdapter.setOnItemClickListener(this@FragmentMarketHome)
            secondRecyclerView.setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(context)
            secondRecyclerView.layoutManager = layoutManager
            secondRecyclerView.adapter = verticalAdapter
        }
    }

    override fun onItemClick(itemView: View, bean: Content, position: Int) {
        NavHostFragment.findNavController(this).navigate(R.id.action_marketHome_to_gameList, Bundle().apply {
            putParcelable("keyEntity", bean)
        })
    }

    /**
     * Reads the whole asset as UTF-8 text and parses it into a MergeModel. It then clears and
     * refills each list, so a repeat call replaces the data instead of duplicating it. If the
     * context is null, nothing is read.
     */
    private fun loadMergeData() {
        var inputStream: InputStream? = null
        try {
            inputStream = context?.assets?.open("merge.json")
            inputStream?.let {
                val json = it.readBytes().toString(Charsets.UTF_8)
                mergeModel = JsonUtil.fromJson(json, MergeModel::class.java)
                mergeModel?.let { model ->
                    verticalItems.clear()
                    verticalItems.addAll(model.vertical)
                    horizontalItems.clear()
                    horizontalItems.addAll(model.horizontal)
                    banners.clear()
                    banners.addAll(model.banners)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closes the stream on every path, including after a parse failure.
            inputStream?.close()
        }
    }
}
