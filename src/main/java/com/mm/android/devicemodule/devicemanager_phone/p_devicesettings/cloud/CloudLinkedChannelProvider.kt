/*
 * Builds the linked-channel entries shown for a cloud device and sets up the channel list screen
 * for it. buildLinkedChannels turns each device channel into an enabled entry. It then pads the
 * list with disabled entries up to the cloud device's total channel count. The add-channel control
 * is hidden without giving up its space. The recycler view gets the adapter with its status
 * display switched off.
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

class CloudLinkedChannelProvider : LinkedChannelProvider {

    override fun buildLinkedChannels(device: Device): List<LinkedChanelBeans> {
        val result = mutableListOf<LinkedChanelBeans>()
        // A null or empty channel list returns an empty list at once, so no padding is added even
        // when cloudDevice is set.
        if (device.channelList == null || device.channelList.size <= 0) {
            return result
        }
        for (channel in device.channelList) {
            val entity = LinkedChanelBeans().apply {
                DeviceInfo = LinkedChanelEntity.DeviceInfoInfo().apply {
                    Name = channel.name
                    Enable = true
                }
                // The channel number fills both the unique and the plain channel fields.
                UniqueChannel = channel.num
                Channel = channel.num
            }
            result.add(entity)
        }
        if (device.cloudDevice != null) {
            // Pad the remaining slots with disabled placeholder channels
            val usableNum: Int = device.cloudDevice.channelAllCount - result.size
            // If usableNum is zero or negative the range 1..usableNum is empty and nothing is
            // added; with channelAllCount 4 and 3 real channels, one disabled entry is appended.
            for (i in 1..usableNum) {
                val entity = LinkedChanelBeans().apply {
                    DeviceInfo = LinkedChanelEntity.DeviceInfoInfo().apply {
                        Enable = false
                    }
                }
                result.add(entity)
            }
        }
        return result
    }

    override fun hideAddChannel(addChannel: TextView) {
        // INVISIBLE keeps the view's layout space, unlike GONE, so the surrounding layout does not
        // shift.
        addChannel.visibility = View.INVISIBLE
    }

    override fun setupRecyclerView(
        recyclerView: SwipeRecyclerView,
        adapter: DeviceManagerLinedChannelAdapter,
        swipeMenuCreator: SwipeMenuCreator,
        itemMenuClickListener: OnItemMenuClickListener
    ) {
        adapter.setShowStatus(false)
        recyclerView.adapter = adapter
    }

}
