/*
 * Stores a GetChassisIntrusionParam and, when invoked with an IMobileApi, returns its
 * getChassisIntrusion call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetChassisIntrusionParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetChassisIntrusionResp
import retrofit2.Call

internal class GetChassisIntrusionRequest(private val param: GetChassisIntrusionParam) : (IMobileApi) -> Call<GetChassisIntrusionResp> {
    /**
     * The Call is returned unstarted, leaving execution and error handling to the caller.
     */
    override fun invoke(execute: IMobileApi): Call<GetChassisIntrusionResp> = execute.getChassisIntrusion(param)
}
