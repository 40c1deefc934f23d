/*
 * Declares presenter calls to wake a solar device and to set its work mode with a timeout.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.mvp.IBasePresenter

interface SolarWorkModePresenter : IBasePresenter {
    /**
     * 唤醒设备
     */
    fun wakeUpDevice(device: Device)
    fun setWorkMode(device: Device, workMode: String, timeout: Int)
}
