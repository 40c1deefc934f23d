/*
 * Presenter contract for loading a device's work mode and waking the device up.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.mvp.IBasePresenter

interface SolarIpcWorkPresenter : IBasePresenter {
    fun loadWorkMode(device: Device)
    fun wakeUpDevice(device: Device)
}
