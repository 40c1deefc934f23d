/*
 * Holds a GetDetectionRegionParam and turns it into a function that, once given an IMobileApi,
 * yields the getDetectionRegion Call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetDetectionRegionParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetDetectionRegionResp
import retrofit2.Call

internal class DetectionRegionRequest(private val param: GetDetectionRegionParam) : (IMobileApi) -> Call<GetDetectionRegionResp> {

    /**
     * The param fixed at construction is passed on every invoke.
     */
    override fun invoke(api: IMobileApi): Call<GetDetectionRegionResp> {
        return api.getDetectionRegion(param)
    }
}
