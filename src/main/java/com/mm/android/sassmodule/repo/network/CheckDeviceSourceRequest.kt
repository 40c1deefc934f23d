/*
 * Holds a SonCheckDeviceSouceParam and maps any given IMobileApi to the Call that
 * sonCheckDeviceSouce returns.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.SonCheckDeviceSouceParam
import com.talberel.frame.autonet.mobilecommon2.bean.SonCheckDeviceSouceResp
import retrofit2.Call

internal class CheckDeviceSourceRequest(private val params: SonCheckDeviceSouceParam) :
    (IMobileApi) -> Call<SonCheckDeviceSouceResp> {
    /**
     * The API method keeps the spelling sonCheckDeviceSouce, unlike the class name.
     */
    override fun invoke(api: IMobileApi) = api.sonCheckDeviceSouce(params)
}
