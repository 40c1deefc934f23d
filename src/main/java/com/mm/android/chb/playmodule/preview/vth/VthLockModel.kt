/*
 * Adds door unlocking and lock-button retrieval to the door-call model, both addressed by device
 * name, channel, password and id.
 */
package com.mm.android.chb.playmodule.preview.vth

import com.mm.android.chb.playmodule.mvp.model.DoorCallModel
import com.mm.android.mobilecommon.entity.device.VTOLock

/**
 * Both operations return their result directly instead of through a callback.
 */
interface VthLockModel: DoorCallModel {
    /**
     * 解锁门禁
     */
    fun unlockDoor(devName: String, channel: Int, devPassword: String, doorIndex: Int, deviceId: String): Boolean

    /**
     * 获取解锁按钮
     */
    fun getVtoLocks(channel: Int, devName: String, devPassword: String, deviceId: String): MutableList<VTOLock>
}
