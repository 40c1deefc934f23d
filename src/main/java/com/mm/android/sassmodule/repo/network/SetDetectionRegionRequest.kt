/*
 * Wraps a SetDetectionRegionParam so that applying it to an IMobileApi yields the
 * setDetectionRegion Call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.SetDetectionRegionParam
import com.talberel.frame.autonet.mobilecommon2.bean.SetDetectionRegionResp

import kotlin.jvm.functions.Function1

import retrofit2.Call

internal class SetDetectionRegionRequest(
    private val param: SetDetectionRegionParam
) :
    Function1<IMobileApi, Call<SetDetectionRegionResp>> {
    /**
     * Returns the Call without executing it; the caller decides between execute and enqueue.
     */
    override fun invoke(execute: IMobileApi): Call<SetDetectionRegionResp> {
        return execute.setDetectionRegion(param)
    }
}
