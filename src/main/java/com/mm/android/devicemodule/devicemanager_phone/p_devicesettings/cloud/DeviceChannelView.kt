/*
 * Declares what a device-settings view must provide for linked channels: preparing an add-channel
 * button, loading a device's linked channel list, and attaching that list to a swipeable recycler
 * view with its adapter, swipe-menu creator and menu-click listener.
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

interface DeviceChannelView {
    fun initAddChannelButton(addChannel: TextView)

    /**
     * Declared to throw BusinessException, so Java callers must catch or declare it; the device
     * may be null, and each implementation decides how to handle that.
     */
    @Throws(BusinessException::class)
    fun getLinkedChannels2(device: Device?): List<LinkedChanelBeans>

    fun setupChannelList(
        recyclerView: SwipeRecyclerView, adapter: DeviceManagerLinedChannelAdapter,
        swipeMenuCreator: SwipeMenuCreator, itemMenuClickListener: OnItemMenuClickListener
    )
}
