/*
 * Requests notice data tagged with app version, region, channel, time-zone offset and device type,
 * returning null if anything throws.
 */
package com.zalletia.frame.ui

import com.talberel.businesslogic.base.Business
import com.zalletia.frame.manager.DeviceInfoManager
import com.mm.android.care.common.utils.DeviceUtils
import com.mm.android.sassmodule.repo.network.NetworkAdapter
import java.util.TimeZone

suspend fun getNoticeInfoResult() = try {
    // A null version, region or channel throws inside the try and yields null. The offset is in
    // raw seconds: UTC+8 gives 28800000 / 1000 = 28800, and daylight saving is not included.
    NetworkAdapter.getInstance().getNoticeData(
        DeviceUtils.getAppVersionName(DeviceInfoManager.getContext())!!,
        Business.getInstance().region!!,
        Business.getInstance().channel!!,
        (TimeZone.getDefault().rawOffset / 1000).toString(),
        Business.getInstance().deviceType
    )
}catch (e: Throwable){
    e.printStackTrace()
    null
}
