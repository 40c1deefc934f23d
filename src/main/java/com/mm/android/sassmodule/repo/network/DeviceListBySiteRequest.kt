/*
 * Holds a GetDeviceListBySiteParam and, when invoked with an IMobileApi, returns the
 * getDeviceListBySite Call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceListBySiteParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceListBySiteResp
import retrofit2.Call

/**
 * 获取设备列表
 */
internal class DeviceListBySiteRequest(private val param: GetDeviceListBySiteParam): (IMobileApi) -> Call<GetDeviceListBySiteResp> {

    /**
     * Only builds the Call; the same param is reused if this instance is invoked again.
     */
    override fun invoke(api: IMobileApi): Call<GetDeviceListBySiteResp> {
        return api.getDeviceListBySite(param)
    }
}
