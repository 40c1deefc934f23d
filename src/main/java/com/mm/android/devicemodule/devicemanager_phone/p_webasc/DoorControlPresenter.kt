package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.mvp.IBasePresenter

/**
 * 门禁控制相关 Presenter 协议。
 */
interface DoorControlPresenter : IBasePresenter {
    /**
     * 拉取门禁通道参数信息。
     */
    fun getDoorParams(deviceEntity: DeviceEntity?)

    /**
     * 下发远程开门指令，通过通道号标识即将打开的门。
     */
    fun openDoor(deviceEntity: DeviceEntity?, doorIndex: Int)
}
