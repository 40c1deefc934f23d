/*
 * Stores a GetBridgesDeviceListBySiteParam and, given an IMobileApi, returns the unstarted
 * getBridgesDeviceListBySite Retrofit call for that site's device list.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetBridgesDeviceListBySiteParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetBridgesDeviceListBySiteResp

import retrofit2.Call

private class NetworkAdapterGetWBDeviceListBySite(private val param: GetBridgesDeviceListBySiteParam) :
    (IMobileApi) -> Call<GetBridgesDeviceListBySiteResp> {

    /**
     * The call is only created here. Sending it and handling its response happen wherever this
     * function is applied.
     */
    override fun invoke(mobileApi: IMobileApi): Call<GetBridgesDeviceListBySiteResp> {
        return mobileApi.getBridgesDeviceListBySite(param)
    }
}
