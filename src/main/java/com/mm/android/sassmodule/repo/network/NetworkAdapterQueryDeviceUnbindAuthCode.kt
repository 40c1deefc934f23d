/*
 * Stores a DeviceUnbindAuthCodeParam and maps an IMobileApi to the deviceUnbindAuthCode Retrofit
 * call built from it.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceUnbindAuthCodeParam
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceUnbindAuthCodeResp

import retrofit2.Call

private class NetworkAdapterQueryDeviceUnbindAuthCode(private val param: DeviceUnbindAuthCodeParam) :
    (IMobileApi) -> Call<DeviceUnbindAuthCodeResp> {

    /**
     * Creation only: the Call is returned unstarted, and each invocation yields a new instance
     * from the same param.
     */
    override fun invoke(mobileApi: IMobileApi): Call<DeviceUnbindAuthCodeResp> {
        return mobileApi.deviceUnbindAuthCode(param)
    }
}
