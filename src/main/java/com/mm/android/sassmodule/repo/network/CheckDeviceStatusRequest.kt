/*
 * Stores a DeviceUnbindOnlineParam; invoking with an IMobileApi returns that API's
 * deviceUnbindOnline Call for those params.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceUnbindOnlineParam
import com.talberel.frame.autonet.mobilecommon2.bean.DeviceUnbindOnlineResp
import retrofit2.Call

internal class CheckDeviceStatusRequest(private val params: DeviceUnbindOnlineParam) :
    (IMobileApi) -> Call<DeviceUnbindOnlineResp> {
    /**
     * The called endpoint is deviceUnbindOnline, whatever the class name suggests.
     */
    override fun invoke(api: IMobileApi) = api.deviceUnbindOnline(params)
}
