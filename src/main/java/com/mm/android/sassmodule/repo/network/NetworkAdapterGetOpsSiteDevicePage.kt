/*
 * Wraps a GetOpsSiteDevicePageParam as a function from IMobileApi to the getOpsSiteDevicePage
 * Call; the param is a public val, so callers can read it back after construction.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetOpsSiteDevicePageParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetOpsSiteDevicePageResp
import retrofit2.Call

class NetworkAdapterGetOpsSiteDevicePage(
    val param: GetOpsSiteDevicePageParam,
) : (IMobileApi) -> Call<GetOpsSiteDevicePageResp> {


    override fun invoke(api: IMobileApi): Call<GetOpsSiteDevicePageResp> {
        return api.getOpsSiteDevicePage(param)
    }
}
