/*
 * Builds the same getDeviceBySn Call as DeviceBySnRequest from a captured GetDeviceBySnParam.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceBySnParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceBySnResp
import retrofit2.Call

internal class DeviceBySnReturnOriginRequest(private val param: GetDeviceBySnParam) : (IMobileApi) -> Call<GetDeviceBySnResp> {

    /**
     * The request itself is identical; any different treatment of the response is up to whoever
     * runs the Call.
     */
    override fun invoke(api: IMobileApi): Call<GetDeviceBySnResp> {
        return api.getDeviceBySn(param)
    }
}
