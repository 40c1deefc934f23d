/*
 * Stores an EventTrackingParam and, given an IMobileApi, builds the request produced by its
 * eventTracking method.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.EventTrackingParam
import com.talberel.frame.autonet.mobilecommon2.bean.EventTrackingResp
import retrofit2.Call

internal class NetworkAdapterUploadEventTracking(private val param: EventTrackingParam) :
    (IMobileApi) -> Call<EventTrackingResp> {

    /**
     * Creates the Retrofit Call only; the caller must execute or enqueue it.
     */
    override fun invoke(execute: IMobileApi): Call<EventTrackingResp> {
        return execute.eventTracking(param)
    }

}
