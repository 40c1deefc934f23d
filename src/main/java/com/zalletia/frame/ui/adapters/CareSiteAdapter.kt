/*
 * Shows a list of Item entries where SiteEmpty entries get an empty-state row and all others get a
 * data row. The view type for a position is the layout resource id itself, which
 * onCreateViewHolder inflates and then compares to pick the holder class.
 */
package com.zalletia.frame.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zalletia.frame.R
import com.zalletia.frame.beans.SiteEmpty
import com.zalletia.frame.ui.MainViewModel
import com.zalletia.frame.ui.base.BaseFrameAdapter
import com.mm.android.sassmodule.repo.network.Item

class CareSiteAdapter(
    private val viewModel: MainViewModel,
    private val scene: Int,
    private val onItemClick: (Item) -> Unit
) : BaseFrameAdapter<Item, SiteViewHolder>(SiteDiffCallback) {

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is SiteEmpty) {
            R.layout.item_frame_site_empty
        } else {
            R.layout.item_frame_site
        }
    }

    override fun onBindViewHolder(holder: SiteViewHolder, position: Int) {
        // The holder receives the item plus the result of getItemMode for this position, worked
        // out over the whole currentList.
        holder.bind(getItem(position), getItemMode(position, currentList))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SiteViewHolder {
        return LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            .let {
                if (viewType == R.layout.item_frame_site) {
                    SiteViewHolder.Data(it, viewModel, scene, onItemClick)
                } else {
                    SiteViewHolder.Empty(it)
                }
            }
    }

}
