/*
 * Works the same way as LocalChannelPolicy. The list is built locally from device.channelList and
 * padded with disabled placeholders up to cloudDevice.channelAllCount. The add button is hidden,
 * and the adapter is attached non-editable without swipe menus. Its methods are stateless and
 * throw no declared BusinessException.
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
 * 本地设备只读通道策略实现类
 */
class LocalReadOnlyChannelPolicy : DeviceChannelView {
    /**
     * 获取本地设备的通道列表
     *
     * @param device 设备对象
     * @return 通道列表
     */
    override fun getLinkedChannels2(device: Device): MutableList<LinkedChanelBeans> {
        // The same list object is returned from both branches; it stays empty unless there are
        // stored channels.
        val linkedChanelList = ArrayList<LinkedChanelBeans>()
        if (device.channelList != null && device.channelList.size > 0) {
            // Entries follow the order of device.channelList. Every stored channel is marked
            // enabled and keeps its own name.
            for (channel in device.channelList) {
                val linkedChanelBeans = LinkedChanelBeans()
                linkedChanelBeans.DeviceInfo = LinkedChanelEntity.DeviceInfoInfo().apply {
                    Name = channel.name
                    Enable = true
                }
                // Both channel fields take the stored num, so the two numbers match for real
                // entries.
                linkedChanelBeans.UniqueChannel = channel.num
                linkedChanelBeans.Channel = channel.num
                linkedChanelList.add(linkedChanelBeans)
            }

            // 添加空通道项
            if (device.cloudDevice != null) {
                // The gap is the total minus the real entries. For example, 4 total with 4 stored
                // gives 0, and 1..0 runs no iterations. A negative gap also adds nothing, and
                // extra stored channels are kept.
                val count: Int = device.cloudDevice.channelAllCount - linkedChanelList.size
                for (i in 1..count) {
                    val linkedChanelBeans = LinkedChanelBeans()
                    linkedChanelBeans.DeviceInfo = LinkedChanelEntity.DeviceInfoInfo().apply {
                        // Only the disabled flag is set on these placeholder entries.
                        Enable = false
                    }
                    linkedChanelList.add(linkedChanelBeans)
                }
            }
            return linkedChanelList
        } else {
            return linkedChanelList
        }
    }

    /**
     * 初始化添加通道按钮，只读设备隐藏添加按钮
     *
     * @param addChannel 添加通道按钮TextView
     */
    override fun initAddChannelButton(addChannel: TextView) {
        // The button is hidden but still takes up layout space.
        addChannel.visibility = View.INVISIBLE
    }

    /**
     * 设置通道列表RecyclerView，不设置滑动菜单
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
        // The swipe creator and the menu listener are ignored, so the list is display-only.
        adapter.setEditable(false)
        recyclerView.adapter = adapter
    }
}
