/*
 * Wraps two SaaS provider calls for door channels and remote opening, passing the device through
 * as given, even if null.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.device.AscDoorChannel
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager

/**
 * 门禁控制服务，封装通道参数查询与远程开门的 SaaS 调用。
 */
class DoorControlService {
    /**
     * Returns the provider's channel list for the device as it comes.
     */
    @Throws(BusinessException::class)
    fun getDoorChannels(deviceEntity: DeviceEntity?): List<AscDoorChannel> {
        return ProviderManager.getSassProvider().getDoorParams(deviceEntity, 30_000)
    }

    /**
     * Passes the channel index on unchanged and returns the provider's Boolean result.
     */
    @Throws(BusinessException::class)
    fun openDoorRemotely(deviceEntity: DeviceEntity?, doorIndex: Int): Boolean {
        return ProviderManager.getSassProvider().remoteOpenDoor(deviceEntity, doorIndex, 30_000)
    }
}
