/*
 * Abstract banner adapter that builds every page from the item_banner_rec layout and returns
 * holders exposing its iv_thumb image view; putting each item into that view is left to
 * subclasses.
 */
package com.velvoto.tyxy.game.market

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.velvoto.tyxy.R
import com.youth.banner.adapter.BannerAdapter

abstract class BannerImageAdapter<T>(datas: List<T>) :
    BannerAdapter<T, BannerImageAdapter.BannerViewHolder>(datas) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val view = LayoutInflater.from(parent?.getContext())
            .inflate(R.layout.item_banner_rec, parent, false)
        return BannerViewHolder(view)
    }

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var thumbImage: ImageView = itemView.findViewById(R.id.iv_thumb)
    }
}
