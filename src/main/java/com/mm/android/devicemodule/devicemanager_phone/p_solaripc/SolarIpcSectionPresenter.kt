/*
 * Contract for a presenter that loads wake-up time sections, saves them, and wakes the device,
 * passing the device on each call.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.mvp.IBasePresenter

interface SolarIpcSectionPresenter : IBasePresenter {
    fun loadSections(device: Device)
    fun wakeUpDevice(device: Device, requestType: Int)
    /**
     * @param data: 数据对象 + dateArray + startTime + endTime
     * */
    fun saveSections(device:Device, data:MutableList<TimeSectionItem>)
}
