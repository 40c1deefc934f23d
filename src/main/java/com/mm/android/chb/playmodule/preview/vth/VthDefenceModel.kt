/*
 * Declares the model contract for a VTH defence screen. On top of PlayControlModel it adds a batch
 * alarm-status query and a single-device alarm change, and both may throw BusinessException.
 */
package com.mm.android.chb.playmodule.preview.vth

import com.mm.android.chb.playmodule.mvp.model.PlayControlModel
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.device.VTHDefenceStatusInfo
import com.mm.android.mobilecommon.exception.BusinessException

interface VthDefenceModel : PlayControlModel {
    @Throws(BusinessException::class)
    fun getAlarmStatus2(deviceEntities: MutableList<DeviceEntity>): MutableList<VTHDefenceStatusInfo>

    /**
     * Only a Boolean outcome is returned. The implementation passes these arguments to the
     * provider in a different order.
     */
    @Throws(BusinessException::class)
    fun changeAlarmStatus2(devName: String, alarmEnable: Boolean, currentProfile: String, devPassword: String, profileEnable: Boolean, deviceId: String): Boolean
}
