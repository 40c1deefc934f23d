/*
 * Presenter contract for the device MTU screen: queryMtu reads a device's current MTU for a VTO
 * domain, and applyMtu writes a possibly null MTU entity.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.mvp.IBasePresenter

interface CloudMtuPresenter : IBasePresenter {
    /**
     * 获取设备当前mtu值
     */
    fun queryMtu(vtoDomain: String, device: Device)

    /**
     * 修改设备mtu值
     */
    fun applyMtu(device: Device, deviceMtuEntity: DeviceMtuEntity?)
}
