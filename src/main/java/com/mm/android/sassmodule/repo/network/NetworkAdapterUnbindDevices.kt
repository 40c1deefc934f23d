/*
 * Binds an UnbindDevicesParam into a function of IMobileApi, so whoever holds the API instance
 * later builds the unbind request.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.UnbindDevicesParam
import com.talberel.frame.autonet.mobilecommon2.bean.UnbindDevicesResp
import retrofit2.Call

internal class NetworkAdapterUnbindDevices(private val param: UnbindDevicesParam) :
    (IMobileApi) -> Call<UnbindDevicesResp> {

    /**
     * Returns an unsent Retrofit Call; nothing reaches the network until execute or enqueue runs.
     */
    override fun invoke(execute: IMobileApi): Call<UnbindDevicesResp> {
        return execute.unbindDevices(param)
    }

}
