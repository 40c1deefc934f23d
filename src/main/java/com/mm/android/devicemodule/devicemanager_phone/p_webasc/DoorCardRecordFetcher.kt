/*
 * Queries door-access swipe records for one device, asking the SaaS provider for the controller
 * config first to choose between two record queries.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.entity.doorAccess.DoorAccessCardRecordMessage
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager

/**
 * 刷卡记录查询，根据门禁控制器配置选择查询接口。
 */
class DoorCardRecordFetcher {

    /**
     * 查询指定设备的刷卡记录，控制器配置为 0 时查询远程开门记录，否则查询门禁卡记录。
     */
    @Throws(BusinessException::class)
    fun queryCardRecords(
        deviceEntity: DeviceEntity,
        queryDate: String?,
        offset: Int
    ): MutableList<DoorAccessCardRecordMessage>? {
        // The config is requested again on every call. Either query gets the offset widened to
        // Long, and its list, which may be null, is returned as it comes; a BusinessException goes
        // to the caller.
        return if (ProviderManager.getSassProvider().getAccessControllerConfig(deviceEntity.sn) == 0) {
            ProviderManager.getSassProvider()
                .getRemoteOpenDoorRec(deviceEntity, queryDate, offset.toLong(), 30_000)
        } else {
            ProviderManager.getSassProvider().getDoorCardRecords(
                deviceEntity.deviceName,
                deviceEntity.passWord,
                deviceEntity.sn,
                queryDate,
                offset.toLong(),
                30_000
            )
        }
    }
}
