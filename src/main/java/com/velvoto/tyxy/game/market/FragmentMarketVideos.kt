/*
 * Shows a vertical list of videos read from a bundled JSON asset, and tapping one navigates to the
 * player destination with that video's URL. onInit fills the shared videos list first and only
 * then builds the adapter over that same list, so the first layout already has the loaded items.
 * The fragment is both the adapter's item binder, which sets the title text and loads the
 * thumbnail with Glide, and its click listener.
 */
package com.velvoto.tyxy.game.market

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.base.adapter.BaseAdapter
import com.android.base.view.RadiusImageView
import com.mivono.base.ui.ViewBindFragment
import com.mivono.common.AlienScreeUtils
import com.velvoto.tyxy.R
import com.velvoto.tyxy.databinding.FragmentMarketRecyclerBinding
import com.velvoto.tyxy.game.model.VideoList
import com.velvoto.tyxy.game.model.VideoModel
import com.bumptech.glide.Glide
import app.toolkit.JsonUtil
import listener.OnItemClickListener
import java.io.InputStream

class FragmentMarketVideos : ViewBindFragment<FragmentMarketRecyclerBinding>(),
    BaseAdapter.ItemBinder<VideoModel>, OnItemClickListener<VideoModel> {

    /**
     * The adapter is given this same list instance, and loadVideos changes it in place rather than
     * replacing it.
     */
    val videos: MutableList<VideoModel> = ArrayList()
    /**
     * Assigned in onInit; reading it before onInit runs throws.
     */
    lateinit var adapter: BaseAdapter<VideoModel>
    override fun onInit() {
        loadVideos()
        // With no binding the method returns after loading, so the videos are read but no adapter
        // is created.
        val binding = binding ?: return
        activity?.let { activity ->
            binding.actionBar.icon.run {
                val lp = layoutParams as? ConstraintLayout.LayoutParams
                lp?.run {
                    // Moves the back icon down by the safe top inset so it sits below the status
                    // bar area; assigning layoutParams again makes the view apply the new margin.
                    lp.topMargin = AlienScreeUtils.getSafeTopInset(activity)
            }
                layoutParams = lp
            }
        }
        binding.actionBar.titleText.text = "农作物视频赏析"
        adapter = BaseAdapter(R.layout.item_video, videos)
        adapter.setItemBinder(this)
        adapter.setOnItemClickListener(this)
        binding.mainRecyclerView.run {
            layoutManager = LinearLayoutManager(this@FragmentMarketVideos.context)
            // Qualified so it refers to the fragment's adapter rather than the RecyclerView's own
            // adapter property.
            adapter = this@FragmentMarketVideos.adapter
        }
    }

    override fun onDebouncedClick(v: View?) {

    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMarketRecyclerBinding =
        FragmentMarketRecyclerBinding.inflate(inflater, container, false)

    override fun bindItem(holder: BaseAdapter.BaseViewHolder<VideoModel>, bean: VideoModel) {
        holder.setText(R.id.tv_title_video, bean.title)
        val imageView = holder.findView<RadiusImageView>(R.id.video_player)
        Glide.with(this@FragmentMarketVideos)
            .load(bean.thumb)
            .into(imageView)
    }

    override fun onItemClick(itemView: View, bean: VideoModel, i: Int) {
        // The URL travels under the "videoUrl" key, which the target destination has to read under
        // the same name.
        NavHostFragment.findNavController(this).navigate(R.id.action_fragmentMarketVideos_to_fragmentMPVideo, bundleOf("videoUrl" to bean.url))
    }

    fun loadVideos(){
        var inputStream: InputStream? = null
        try {
            // When the fragment has no context, the stream stays null and the list keeps whatever
            // it already held.
            inputStream = context?.assets?.open("videos.json")
            inputStream?.let {
                val jsonString = it.readBytes().decodeToString()
                // The parsed result is added item by item, so VideoList is a collection of
                // VideoModel; a null result leaves the list untouched.
                val videoList = JsonUtil.fromJson(jsonString, VideoList::class.java)
                videoList?.let {
                    videos.clear()
                    videos.addAll(it)
                }
            }
        } catch (e: Exception) {
            // A missing asset or malformed JSON is only logged, and the list keeps its earlier
            // contents.
            e.printStackTrace()
        } finally {
            // Runs on success and on failure alike, so the asset stream is closed either way.
            inputStream?.close()
        }
    }
}
