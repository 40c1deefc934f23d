/*
 * Captures a GetDeviceQuantityStatisticsParam and maps an IMobileApi to its
 * getDeviceQuantityStatistics Call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceQuantityStatisticsParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceQuantityStatisticsResp
import retrofit2.Call

/**
 * 获取设备数量统计
 */
internal class DeviceCatalogStatisticsRequest(private val param: GetDeviceQuantityStatisticsParam) : (IMobileApi) -> Call<GetDeviceQuantityStatisticsResp> {

    /**
     * Despite the class name, the endpoint used is getDeviceQuantityStatistics; the param is
     * forwarded as is.
     */
    override fun invoke(api: IMobileApi): Call<GetDeviceQuantityStatisticsResp> {

        return api.getDeviceQuantityStatistics(param)
    }
}
