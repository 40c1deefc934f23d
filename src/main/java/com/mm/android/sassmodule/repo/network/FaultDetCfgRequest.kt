/*
 * Captures a GetFaultDetCfgParam and, when invoked with an IMobileApi, returns the getFaultDetCfg
 * Call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetFaultDetCfgParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetFaultDetCfgResp
import retrofit2.Call

internal class FaultDetCfgRequest(private val param: GetFaultDetCfgParam) : (IMobileApi) -> Call<GetFaultDetCfgResp> {

    /**
     * Forwards the param fixed at construction; running the Call is left to the caller.
     */
    override fun invoke(api: IMobileApi): Call<GetFaultDetCfgResp> {
        return api.getFaultDetCfg(param)
    }

}
