/*
 * Fetches channels remotely, the same way as the online cloud policy, but shows them read-only.
 * The add-channel button is hidden and the adapter is not editable. The swipe menu creator and the
 * click listener it receives are never used. The class holds no state.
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
 * 云设备只读通道策略实现类
 */
class CloudReadOnlyChannelPolicy : DeviceChannelView {
    /**
     * 获取只读云设备的通道列表
     *
     * @param device 设备对象
     * @return 通道列表
     */
    @Throws(BusinessException::class)
    override fun getLinkedChannels2(device: Device): MutableList<LinkedChanelBeans> {
        // This is the same provider call and arguments as the editable cloud policy. A
        // BusinessException propagates unhandled, and device.cloudDevice must not be null.
        return ProviderManager.getSassProvider().getLinkedChannels(
            device.userName,
            device.passWord,
            device.cloudDevice.getSN(),
            30000
        )
    }

    /**
     * 初始化添加通道按钮，只读设备隐藏添加按钮
     *
     * @param addChannel 添加通道按钮TextView
     */
    override fun initAddChannelButton(addChannel: TextView) {
        // INVISIBLE rather than GONE keeps the button's layout space, so nearby views do not shift
        // between policies.
        addChannel.visibility = View.INVISIBLE
    }

    /**
     * 设置通道列表RecyclerView，只读设备不设置滑动菜单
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
        // No swipe creator or menu listener is registered, so rows get no swipe menu. Those two
        // parameters are taken only to match the interface.
        adapter.setEditable(false)
        // The property assignment calls the same adapter setter that the editable policy calls
        // explicitly.
        recyclerView.adapter = adapter
    }
}
