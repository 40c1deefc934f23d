/*
 * Wraps an UpdateChassisIntrusionParam as a function of IMobileApi, deferring the choice of API
 * instance until the chassis intrusion request is built.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.UpdateChassisIntrusionParam
import com.talberel.frame.autonet.mobilecommon2.bean.UpdateChassisIntrusionResp
import retrofit2.Call

internal class NetworkAdapterUpdateChassisIntrusion(private val param: UpdateChassisIntrusionParam) :
    (IMobileApi) -> Call<UpdateChassisIntrusionResp> {

    /**
     * Hands the stored param to the API and returns its Call unsent, ready for execute or enqueue.
     */
    override fun invoke(execute: IMobileApi): Call<UpdateChassisIntrusionResp> {
        return execute.updateChassisIntrusion(param)
    }
}
