/*
 * Lists site items through BaseFrameAdapter using SiteDiffCallback. A SiteEmpty item gets an
 * empty-state layout and any other item gets a site row. The layout resource id itself is the view
 * type, so onCreateViewHolder inflates it directly and picks the holder class from it. Only Data
 * holders receive the view model, scene and both callbacks.
 */
package com.zalletia.frame.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import com.zalletia.frame.R
import com.zalletia.frame.beans.SiteEmpty
import com.zalletia.frame.ui.MainViewModel
import com.zalletia.frame.ui.base.BaseFrameAdapter
import com.mm.android.care.common.entity.cloud.SiteEntity
import com.mm.android.sassmodule.repo.network.Item

class MainSiteAdapter(
    private val viewModel: MainViewModel,
    private val scene: Int,
    private val onItemClick: (Item) -> Unit,
    private val onSiteOperate: (MainSiteViewHolder.SiteOperate, SiteEntity) -> Unit,
) : BaseFrameAdapter<Item, MainSiteViewHolder>(SiteDiffCallback) {
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is SiteEmpty) {
            R.layout.item_frame_site_empty
        } else {
            R.layout.item_main_site
        }
    }

    override fun onBindViewHolder(holder: MainSiteViewHolder, position: Int) {
        val item = getItem(position)
        // -2: item shown as a single entry
        holder.bind(item, -2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainSiteViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Any view type other than item_main_site, which here can only be the empty layout, gets
        // an Empty holder.
        return if (viewType == R.layout.item_main_site) {
            MainSiteViewHolder.Data(itemView, viewModel, scene, onItemClick, onSiteOperate)
        } else {
            MainSiteViewHolder.Empty(itemView)
        }
    }
}
