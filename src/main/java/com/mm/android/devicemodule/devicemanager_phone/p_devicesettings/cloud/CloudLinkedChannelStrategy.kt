/*
 * Gets linked channels for a cloud device from the Sass provider, using the device's user name,
 * password and cloud serial. It then hides the add-channel entry and lists the channels with no
 * status and no swipe menu. Of the strategies in this package, SassLinkedChannelStrategy builds
 * its channels the same way but shows those extras.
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
 * Cloud云设备关联通道策略
 */
class CloudLinkedChannelStrategy : LinkedChannelProvider {
    @Throws(BusinessException::class)
    override fun buildLinkedChannels(device: Device): List<LinkedChanelBeans> {
        // Nothing is caught here, so a BusinessException from the provider reaches the caller.
        return ProviderManager.getSassProvider().getLinkedChannels(device.userName, device.passWord, device.cloudDevice.sn, 30_000)
    }

    override fun hideAddChannel(addChannel: TextView) {
        // INVISIBLE hides the view but keeps its layout space.
        addChannel.visibility = View.INVISIBLE
    }

    override fun setupRecyclerView(
        recyclerView: SwipeRecyclerView,
        adapter: DeviceManagerLinedChannelAdapter,
        swipeMenuCreator: SwipeMenuCreator,
        itemMenuClickListener: OnItemMenuClickListener
    ) {
        // The swipe menu creator and item menu listener are ignored, so rows get no swipe actions.
        adapter.setShowStatus(false)
        recyclerView.setAdapter(adapter)
    }
}
