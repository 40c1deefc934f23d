/*
 * Binds a device from its model proxy, suspending until a Boolean outcome, and separately judges a
 * link result against that same model proxy.
 */
package com.fendarel.api

import android.content.Context
import com.ralrevel.bean.DeviceModelProxy
import devicelink.DeviceLinkResultProxy

interface IDeviceAddEx : IBaseProvider {

    /*
    * 绑定设备信息
    */
    suspend fun bindDeviceInfo(deviceModelProxy: DeviceModelProxy): Boolean

    /**
     * 处理绑定设备链接结果
     * @param deviceLinkResultProxy 绑定设备链接结果代理
     */
    fun linkResult(context: Context, deviceLinkResultProxy: DeviceLinkResultProxy, deviceModelProxy: DeviceModelProxy): Boolean
}
