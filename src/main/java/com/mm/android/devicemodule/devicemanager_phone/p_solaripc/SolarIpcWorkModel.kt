/*
 * Model contract for reading a device's work mode and waking it from standby, with
 * BusinessException declared on both calls.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode
import com.mm.android.mobilecommon.exception.BusinessException

interface SolarIpcWorkModel {
    @Throws(BusinessException::class)
    fun getWorkMode(device: Device): SolarWorkMode
    @Throws(BusinessException::class)
    fun wakeUpDevice3(device: Device):Boolean
}
