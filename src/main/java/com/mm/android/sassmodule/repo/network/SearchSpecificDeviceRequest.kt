/*
 * Wraps an ArcSearchSpecificDeviceParam as a function that returns the Call from the given API's
 * arcSearchSpecificDevice method.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.ArcSearchSpecificDeviceParam
import com.talberel.frame.autonet.mobilecommon2.bean.ArcSearchSpecificDeviceResp
import retrofit2.Call

internal class SearchSpecificDeviceRequest(private val params: ArcSearchSpecificDeviceParam) : (IMobileApi) -> Call<ArcSearchSpecificDeviceResp> {
    /**
     * Params pass through unchanged each time.
     */
    override fun invoke(api: IMobileApi) = api.arcSearchSpecificDevice(params)
}
