/*
 * Keeps an UpdateFaultDetCfgParam and, when applied to an IMobileApi, yields the fault detection
 * config update request.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.UpdateFaultDetCfgParam
import com.talberel.frame.autonet.mobilecommon2.bean.UpdateFaultDetCfgResp
import retrofit2.Call

internal class NetworkAdapterUpdateFaultDetCfg(private val param: UpdateFaultDetCfgParam) : (IMobileApi) -> Call<UpdateFaultDetCfgResp> {

    /**
     * The returned Call has not run yet; the caller decides whether to execute or enqueue it.
     */
    override fun invoke(execute: IMobileApi): Call<UpdateFaultDetCfgResp> {
        return execute.updateFaultDetCfg(param)
    }

}
