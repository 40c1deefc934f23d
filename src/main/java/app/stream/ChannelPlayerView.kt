/*
 * Defines a view contract that binds a preview list item and a channel stream to a lifecycle, and
 * releases them through recycle.
 */
package app.stream

import androidx.lifecycle.LifecycleOwner
import dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.model.DevicePreviewItemDto as DevicePreviewItemDTO

interface ChannelPlayerView {
    fun bindStream(channelIndex: Int, lifecycleOwner: LifecycleOwner, streamType: Int)
    fun bindItem(position: Int, itemData: DevicePreviewItemDTO, onItemClick: suspend (Int, Int) -> Unit, onErrorItemClick: (position: Int) -> Unit)
    fun recycle()
}
