/*
 * Presenter actions that take a device and start reading its work mode or waking it.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.mvp.IBasePresenter

interface SolarIpcPresenter : IBasePresenter {
    fun getWorkMode(device: Device)
    fun wakeUp(device: Device)
}
