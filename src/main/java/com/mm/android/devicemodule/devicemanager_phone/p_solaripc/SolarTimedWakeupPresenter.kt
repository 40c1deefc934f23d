package com.mm.android.devicemodule.devicemanager_phone.p_solaripc

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.mvp.IBasePresenter

/**
 * Presenter for the timed wake-up screen: it wakes the device, loads its wake-up config and saves
 * time sections.
 */
interface SolarTimedWakeupPresenter : IBasePresenter {
    /**
     * 唤醒设备
     * @param device Device
     * @param timeout Int
     */
    fun wakeUpDevice(device: Device, timeout : Int)

    /**
     * 设置设备唤醒单元
     * @param slotsData MutableList<WakeTimeSlot>
     */
    fun saveTimeSections(device: Device, slotsData: MutableList<WakeTimeSlot>)


    /**
     * 加载设备唤醒配置
     */
    fun loadWakeupConfig(device: Device)
}
