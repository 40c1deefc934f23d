/*
 * Binds a mixed list of Item into three row kinds: CareDevice rows, ChannelInfo rows, and a "no
 * more" row for any other item. The layout resource id doubles as the view type, and
 * onCreateViewHolder picks the holder class from it. Click callbacks pass through to the holders,
 * and only device holders also get the view model.
 */
package com.zalletia.frame.ui.care

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalletia.frame.R
import com.zalletia.frame.ui.base.BaseFrameAdapter
import com.mm.android.sassmodule.repo.network.CareDevice
import com.mm.android.sassmodule.repo.network.ChannelInfo
import com.mm.android.sassmodule.repo.network.Item

class CareDeviceAdapter(
    private val viewModel: CareDeviceViewModel,
    private val onMoreClick: (View, Item) -> Unit,
    private val onItemClick: (Item) -> Unit,
    private val onItemClickToChannelDetail: (Item) -> Unit,
    private val onWarnClick: (Item) -> Unit
) :
    BaseFrameAdapter<Item, DeviceViewHolder>(CareDeviceDiffCallback) {
    override fun getItemViewType(position: Int): Int {
        // Layout ids serve as view types because they are distinct. Any Item that is neither a
        // CareDevice nor a ChannelInfo gets the no-more layout.
        return when (val item = getItem(position)) {
            is CareDevice -> R.layout.item_frame_device
            is ChannelInfo -> R.layout.item_frame_device_channel
            else -> R.layout.item_frame_no_more
        }
    }

    /**
     * The base adapter is given a fresh copy, so it never holds the caller's instance. Null passes
     * through unchanged.
     */
    override fun submitList(list: List<Item>?) {
        super.submitList(if (list != null) ArrayList(list) else null)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        holder.bind(getItem(position), -2, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        return when (viewType) {
            // The no-more row gets no callbacks.
            R.layout.item_frame_no_more -> DeviceViewHolder.NoMore(
                LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            )

            // Channel rows get the channel-detail callback in place of the warn callback and the
            // view model that device rows take.
            R.layout.item_frame_device_channel -> DeviceViewHolder.Channel(
                LayoutInflater.from(parent.context).inflate(viewType, parent, false),
                onMoreClick, onItemClick, onItemClickToChannelDetail
            )

            else -> DeviceViewHolder.Device(
                LayoutInflater.from(parent.context).inflate(viewType, parent, false),
                viewModel,
                onMoreClick, onItemClick, onWarnClick
            )
        }
    }

}
