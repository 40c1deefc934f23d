package com.mm.android.chb.playmodule.preview.vth

import com.mm.android.chb.playmodule.mvp.model.PlayControlModel
import com.mm.android.mobilecommon.entity.device.VTOLock

/**
 * Door-station operations for the VTH preview: unlocking a door and reading the lock list of a
 * channel.
 */
interface VthHomeModel : PlayControlModel {

    /**
     * 开门
     * @param devName
     * @param channel   通道号
     * @param devPassword
     * @param doorIndex     门的序号
     * @param deviceId
     * @return false 开门失败  true 成功
     */
    fun unlockDoor(devName: String?, channel: Int, devPassword: String?, doorIndex: Int, deviceId: String?): Boolean

    /**
     * 获取VTH门口机门锁信息
     * @param channel  通道号
     * @param devName
     * @param devPassword
     * @param deviceId
     * @return 门锁信息
     */
    fun getVTOLocks(
        channel: Int,
        devName: String?,
        devPassword: String?,
        deviceId: String?
    ): MutableList<VTOLock?>?
}
