/*
 * Binds a WakeUpDeviceParam so a caller holding an IMobileApi can later build the device wake-up
 * request from it.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.WakeUpDeviceParam
import com.talberel.frame.autonet.mobilecommon2.bean.WakeUpDeviceResp
import retrofit2.Call

internal class NetworkAdapterWakeUpDevice(private val param: WakeUpDeviceParam) :
    (IMobileApi) -> Call<WakeUpDeviceResp> {

    /**
     * Produces the Call without sending it; execute or enqueue starts the request.
     */
    override fun invoke(execute: IMobileApi): Call<WakeUpDeviceResp> {
        return execute.wakeUpDevice(param)
    }

}
