/*
 * Shows a list of Item values in a RecyclerView by choosing a row layout for each item and
 * building the matching NetworkViewHolder. getItemViewType returns a layout resource id as the
 * view type, so onCreateViewHolder can inflate viewType directly and then switch on that same id
 * to pick a Device, Channel or NoMore holder. AppProjectCheck.isEasyInstall chooses between two
 * layouts for devices and for channels, and both layouts of a pair map to the same holder.
 * NetworkDeviceDiffCallback decides which rows change when the list is updated.
 */
package com.zalletia.frame.ui.network

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalletia.frame.R
import com.zalletia.frame.ui.base.BaseFrameAdapter
import com.mm.android.care.common.utils.AppProjectCheck
import com.mm.android.sassmodule.repo.network.CareDevice
import com.mm.android.sassmodule.repo.network.ChannelInfo
import com.mm.android.sassmodule.repo.network.Item

class NetworkDeviceAdapter(
    private val viewModel: NetworkDeviceListViewModel,
    private val onMoreClick: (View, Item) -> Unit,
    private val onItemClick: (Item) -> Unit,
) : BaseFrameAdapter<Item, NetworkViewHolder>(NetworkDeviceDiffCallback) {

    override fun onBindViewHolder(holder: NetworkViewHolder, position: Int) {
        holder.bind(getItem(position), -2)
    }

    /**
     * Any item that is neither a CareDevice nor a ChannelInfo gets the no-more layout, and each id
     * returned here must also be handled in onCreateViewHolder, which throws on any other value.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is CareDevice -> {
                if (AppProjectCheck.isEasyInstall()) {
                    R.layout.item_frame_network_device_easyinstall
                } else {
                    R.layout.item_frame_network_device
                }
            }
            item is ChannelInfo -> {
                if (AppProjectCheck.isEasyInstall()) {
                    R.layout.item_frame_network_device_channel_easyinstall
                } else {
                    R.layout.item_frame_network_device_channel
                }
            }
            else -> {
                R.layout.item_frame_no_more
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NetworkViewHolder {
        // Passing false for attachToRoot leaves attaching the view to the RecyclerView.
        val inflate = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            // Only device rows receive the view model and the more-click callback.
            R.layout.item_frame_network_device, R.layout.item_frame_network_device_easyinstall -> NetworkViewHolder.Device(
                inflate,
                viewModel,
                onMoreClick,
                onItemClick
            )
            R.layout.item_frame_network_device_channel, R.layout.item_frame_network_device_channel_easyinstall -> NetworkViewHolder.Channel(
                inflate,
                onItemClick
            )

            R.layout.item_frame_no_more -> NetworkViewHolder.NoMore(inflate)
            else -> throw IllegalArgumentException("$viewType not supported")
        }
    }
}
