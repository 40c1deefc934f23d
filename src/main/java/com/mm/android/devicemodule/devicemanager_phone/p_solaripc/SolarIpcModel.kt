/*
 * Contract for reading a solar camera's work mode and waking the device; both calls return their
 * result directly and may throw BusinessException.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode
import com.mm.android.mobilecommon.exception.BusinessException

interface SolarIpcModel {
    @Throws(BusinessException::class)
    fun getWorkMode(device: Device): SolarWorkMode

    @Throws(BusinessException::class)
    fun wakeUp(device: Device): Boolean
}
