/*
 * Gets linked channels for a Sass cloud device from the Sass provider. Unlike the cloud and local
 * strategies, it shows the add-channel entry and gives each row a status and a swipe menu.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud

import android.view.View
import android.widget.TextView
import com.mm.android.devicemodule.devicemanager_phone.adapter.DeviceManagerLinedChannelAdapter
import com.mm.android.mobilecommon.entity.LinkedChanelBeans
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.widget.recyclerview.OnItemMenuClickListener
import com.mm.android.mobilecommon.widget.recyclerview.SwipeMenuCreator
import com.mm.android.mobilecommon.widget.recyclerview.SwipeRecyclerView
import com.mm.android.unifiedapimodule.ProviderManager

/**
 * Sass云设备关联通道策略
 */
class SassLinkedChannelStrategy : LinkedChannelProvider {
    @Throws(BusinessException::class)
    override fun buildLinkedChannels(device: Device): List<LinkedChanelBeans> {
        // A BusinessException from the provider is not caught and reaches the caller.
        return ProviderManager.getSassProvider().getLinkedChannels(device.userName, device.passWord, device.cloudDevice.sn, 30_000)
    }

    override fun hideAddChannel(addChannel: TextView) {
        // VISIBLE here, where the other two strategies use INVISIBLE.
        addChannel.visibility = View.VISIBLE
    }

    override fun setupRecyclerView(
        recyclerView: SwipeRecyclerView,
        adapter: DeviceManagerLinedChannelAdapter,
        swipeMenuCreator: SwipeMenuCreator,
        itemMenuClickListener: OnItemMenuClickListener
    ) {
        // The caller's swipe menu creator and item menu listener are attached, so each row can
        // show and handle a swipe menu.
        adapter.setShowStatus(true)
        recyclerView.setSwipeMenuCreator(swipeMenuCreator)
        recyclerView.setOnItemMenuClickListener(itemMenuClickListener)
        recyclerView.setAdapter(adapter)
    }
}
