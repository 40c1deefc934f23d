/*
 * Stores a GetDeviceBySnParam and, when invoked with an IMobileApi, returns the getDeviceBySn Call
 * built from it.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceBySnParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceBySnResp
import retrofit2.Call

/**
 * 根据sn获取设备
 */
internal class DeviceBySnRequest(private val param: GetDeviceBySnParam) : (IMobileApi) -> Call<GetDeviceBySnResp> {

    /**
     * The same param object is reused if this instance is invoked more than once.
     */
    override fun invoke(api: IMobileApi): Call<GetDeviceBySnResp> {
        return api.getDeviceBySn(param)
    }
}
