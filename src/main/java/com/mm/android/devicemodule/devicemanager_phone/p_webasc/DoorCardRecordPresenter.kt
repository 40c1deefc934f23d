package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity
import com.mm.android.mobilecommon.mvp.IBasePresenter

/**
 * 门禁刷卡记录 Presenter 协议。
 */
interface DoorCardRecordPresenter : IBasePresenter {

    /**
     * 查询指定设备的刷卡记录。
     */
    fun queryCardRecords(deviceEntity: DeviceEntity, offset: Int)
}
