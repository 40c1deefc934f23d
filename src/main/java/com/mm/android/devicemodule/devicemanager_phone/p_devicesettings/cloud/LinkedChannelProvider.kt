/*
 * Sets out how a device type supplies its linked-channel entries and adapts the channel list
 * screen. CloudLinkedChannelProvider is one implementation.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud

import android.widget.TextView
import com.mm.android.devicemodule.devicemanager_phone.adapter.DeviceManagerLinedChannelAdapter
import com.mm.android.mobilecommon.entity.LinkedChanelBeans
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.widget.recyclerview.OnItemMenuClickListener
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuCreator
import com.mm.android.mobilecommon.widget.recyclerview.SwipeRecyclerView

interface LinkedChannelProvider {

    /**
     * Implementations may throw BusinessException, and Java callers must catch it; the cloud
     * implementation does not throw it itself.
     */
    @Throws(BusinessException::class)
    fun buildLinkedChannels(device: Device): List<LinkedChanelBeans>

    fun hideAddChannel(addChannel: TextView)

    fun setupRecyclerView(
        recyclerView: SwipeRecyclerView,
        adapter: DeviceManagerLinedChannelAdapter,
        creator: SwipeMenuCreator,
        listener: OnItemMenuClickListener
    )
}
