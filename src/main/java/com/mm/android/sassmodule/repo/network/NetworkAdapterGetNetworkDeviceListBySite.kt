/*
 * Stores a GetNetworkDeviceListBySiteParam and, applied to an IMobileApi, returns the
 * getNetworkDeviceListBySite Call; each invoke builds a new Call from the same stored param.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetNetworkDeviceListBySiteParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetNetworkDeviceListBySiteResp
import retrofit2.Call

class NetworkAdapterGetNetworkDeviceListBySite(private val param: GetNetworkDeviceListBySiteParam) :
    (IMobileApi) -> Call<GetNetworkDeviceListBySiteResp> {
    override fun invoke(api: IMobileApi): Call<GetNetworkDeviceListBySiteResp> {
        return api.getNetworkDeviceListBySite(param)
    }
}
