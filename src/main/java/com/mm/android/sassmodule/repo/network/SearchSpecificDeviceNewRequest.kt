/*
 * Holds an ArcSearchSpecificDeviceNewParam and, given an IMobileApi, returns the
 * arcSearchSpecificDeviceNew Call, separate from SearchSpecificDeviceRequest's endpoint.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.ArcSearchSpecificDeviceNewParam
import com.talberel.frame.autonet.mobilecommon2.bean.ArcSearchSpecificDeviceNewResp
import retrofit2.Call

internal class SearchSpecificDeviceNewRequest(private val params: ArcSearchSpecificDeviceNewParam) : (IMobileApi) -> Call<ArcSearchSpecificDeviceNewResp> {
    /**
     * Forwards the stored params as given.
     */
    override fun invoke(api: IMobileApi) = api.arcSearchSpecificDeviceNew(params)
}
