/*
 * Binds a DeviceCountBySiteIdParam to the deviceCountBySiteId endpoint, returning a function that
 * produces the Call once an IMobileApi is provided.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceCountBySiteIdParam
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceCountBySiteIdResp
import retrofit2.Call

internal class DeviceCountBySiteIdRequest(private val param: DeviceCountBySiteIdParam): (IMobileApi) -> Call<DeviceCountBySiteIdResp> {

    /**
     * Forwards the captured param unchanged; running the returned Call is left to the caller.
     */
    override fun invoke(api: IMobileApi): Call<DeviceCountBySiteIdResp> {
        return api.deviceCountBySiteId(param)
    }
}
