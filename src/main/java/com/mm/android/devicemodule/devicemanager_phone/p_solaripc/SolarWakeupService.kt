package com.mm.android.devicemodule.devicemanager_phone.p_solaripc

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.exception.BusinessException

/**
 * Wakes a solar device and pushes its wake-up schedule. Each call returns the provider's success
 * flag and may throw BusinessException.
 */
interface SolarWakeupService {
    /**
     * 唤醒设备
     * @param device Device
     * @return Boolean
     */
    @Throws(BusinessException::class)
    fun wakeUpDevice2(device: Device): Boolean

    /**
     *
     * @param device Device
     * @param data MutableList<WakeTimeSlot>
     * @param mode String
     * @return Boolean
     */
    @Throws(BusinessException::class)
    fun setTimeSectionParam(device: Device, data: MutableList<WakeTimeSlot>, mode: String): Boolean

    /**
     *
     * @param device Device
     * @param dayInterval String?
     * @param nightInterval String?
     * @param mode String
     * @return Boolean
     */
    @Throws(BusinessException::class)
    fun setTimeIntervalParam(device: Device, dayInterval: String?, nightInterval: String?, mode: String): Boolean
}
