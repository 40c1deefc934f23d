/*
 * Builds linked channels for a local device from its own channel list rather than a server query.
 * It makes one enabled entry per channel, then adds disabled placeholders up to the cloud device's
 * total channel count. The add-channel entry is hidden, and rows show with no status and no swipe
 * menu.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud

import android.view.View
import android.widget.TextView
import com.mm.android.devicemodule.devicemanager_phone.adapter.DeviceManagerLinedChannelAdapter
import com.mm.android.mobilecommon.entity.LinkedChanelBeans
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.widget.recyclerview.OnItemMenuClickListener
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuCreator
import com.mm.android.mobilecommon.widget.recyclerview.SwipeRecyclerView
import com.ralrevel.bean.LinkedChanelEntity

/**
 * 本地设备关联通道策略
 */
class LocalLinkedChannelStrategy : LinkedChannelProvider {
    override fun buildLinkedChannels(device: Device): List<LinkedChanelBeans> {
        // A null or empty channel list returns this empty list, and no placeholders are added even
        // when a cloud device exists.
        val linkedChators: MutableList<LinkedChanelBeans> = ArrayList()
        if (device.channelList != null && device.channelList.size > 0) {
            for (Channel in device.channelList) {
                val linedChannel: LinkedChanelBeans = LinkedChanelBeans()
                linedChannel.DeviceInfo = LinkedChanelEntity.DeviceInfoInfo()
                linedChannel.DeviceInfo.Name = Channel.name
                linedChannel.DeviceInfo.Enable = true
                // The unique channel number and the plain channel number both take the channel's
                // num.
                linedChannel.UniqueChannel = Channel.num
                linedChannel.Channel = Channel.num
                linkedChators.add(linedChannel)
            }
            // Without a cloud device there is no total count, so only the real channels are
            // returned.
            if (device.cloudDevice == null) {
                return linkedChators
            }
            // Fill the remaining channels of the device with disabled placeholders
            val emptyCount: Int = device.cloudDevice.getChannelAllCount() - linkedChators.size
            // Example: 4 real channels and a total of 6 give emptyCount 2, so the loop adds two
            // entries with Enable false and the list ends at 6 entries. A total at or below the
            // real count adds nothing.
            if (1 <= emptyCount) {
                var index: Int = 1
                while (true) {
                    val linedChannel: LinkedChanelBeans = LinkedChanelBeans()
                    linedChannel.DeviceInfo = LinkedChanelEntity.DeviceInfoInfo()
                    linedChannel.DeviceInfo.Enable = false
                    linkedChators.add(linedChannel)
                    if (index == emptyCount) {
                        break
                    }
                    ++index
                }
            }
        }
        return linkedChators
    }

    override fun hideAddChannel(addChannel: TextView) {
        addChannel.visibility = View.INVISIBLE
    }

    override fun setupRecyclerView(
        recyclerView: SwipeRecyclerView,
        adapter: DeviceManagerLinedChannelAdapter,
        swipeMenuCreator: SwipeMenuCreator,
        itemMenuClickListener: OnItemMenuClickListener
    ) {
        adapter.setShowStatus(false)
        recyclerView.setAdapter(adapter)
    }
}
