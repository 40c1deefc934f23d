/*
 * Model contract for device calls that wake the device, set day and night intervals, or set
 * periodic sections, each returning a Boolean and declaring BusinessException.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.exception.BusinessException

interface SolarIpcWakeupModel {
    @Throws(BusinessException::class)
    fun wakeUpDevice2(device: Device):Boolean
    @Throws(BusinessException::class)
    fun setDayNightInterval(device: Device, dayInterval:String?, nightInterval:String?, mode:String):Boolean
    @Throws(BusinessException::class)
    fun setPeriodicSections(device: Device,data: MutableList<TimeSectionItem>, mode:String):Boolean
}
