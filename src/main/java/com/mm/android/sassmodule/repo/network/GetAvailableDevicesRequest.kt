/*
 * Binds an ArcGetAvailableDevicesParam to arcGetAvailableDevices, giving a function from
 * IMobileApi to that Call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.ArcGetAvailableDevicesParam
import com.talberel.frame.autonet.mobilecommon2.bean.ArcGetAvailableDevicesResp
import retrofit2.Call

internal class GetAvailableDevicesRequest(private val params: ArcGetAvailableDevicesParam) : (IMobileApi) -> Call<ArcGetAvailableDevicesResp> {
    /**
     * The held params object goes through untouched; the Call comes back unstarted for the caller
     * to run.
     */
    override fun invoke(execute: IMobileApi): Call<ArcGetAvailableDevicesResp> =
            execute.arcGetAvailableDevices(params)
}
