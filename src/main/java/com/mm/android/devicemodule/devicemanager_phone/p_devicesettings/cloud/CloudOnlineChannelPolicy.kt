/*
 * Supplies the editable channel behavior for the device settings screen through DeviceChannelView.
 * It fetches the linked channels remotely through the Sass provider, using the device's user name,
 * password and cloud SN. It shows the add-channel button and turns the channel list into an
 * editable, swipe-enabled list. The class holds no state, so each method acts only on its
 * arguments.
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
 * 云设备通道策略实现类
 * 显示添加按钮并支持通道列表滑动菜单
 */
class CloudOnlineChannelPolicy : DeviceChannelView {
    /**
     * 获取云设备的通道列表
     *
     * @param device 设备对象
     * @return 通道列表
     */
    @Throws(BusinessException::class)
    override fun getLinkedChannels2(device: Device): MutableList<LinkedChanelBeans> {
        // A BusinessException from the provider is not caught here and reaches the caller.
        // device.cloudDevice is read without a null check, so this policy needs a device that has
        // one. The provider's list is returned as is.
        return ProviderManager.getSassProvider().getLinkedChannels(
            device.userName,
            device.passWord,
            device.cloudDevice.getSN(),
            30000
        )
    }

    /**
     * 初始化添加通道按钮，显示添加按钮
     *
     * @param addChannel 添加通道按钮TextView
     */
    override fun initAddChannelButton(addChannel: TextView) {
        // VISIBLE here is what sets this policy apart; the other three policies use INVISIBLE.
        addChannel.visibility = View.VISIBLE
    }

    /**
     * 设置通道列表RecyclerView，并设置滑动菜单
     *
     * @param recyclerView 列表控件
     * @param adapter 数据适配器
     * @param swipeMenuCreator 滑动菜单创建器
     * @param itemMenuClickListener 菜单项点击回调
     */
    override fun setupChannelList(
        recyclerView: SwipeRecyclerView,
        adapter: DeviceManagerLinedChannelAdapter,
        swipeMenuCreator: SwipeMenuCreator,
        itemMenuClickListener: OnItemMenuClickListener
    ) {
        // The adapter is marked editable before it is attached, so its first bind already sees the
        // editable state.
        adapter.setEditable(true)
        // The swipe creator and the item menu listener are registered before the adapter is set,
        // so both are in place when rows first appear.
        recyclerView.setSwipeMenuCreator(swipeMenuCreator)
        recyclerView.setOnItemMenuClickListener(itemMenuClickListener)
        recyclerView.setAdapter(adapter)
    }
}
