/*
 * Captures a GetDeviceOperatePermissionParam so that invoking with an IMobileApi yields the
 * getDeviceOperatePermission Call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceOperatePermissionParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceOperatePermissionResp
import retrofit2.Call

internal class DeviceOperatePermissionRequest(private val param: GetDeviceOperatePermissionParam) : (IMobileApi) -> Call<GetDeviceOperatePermissionResp> {

    /**
     * The param fixed at construction is forwarded unchanged, and the Call is returned without
     * being executed or enqueued here.
     */
    override fun invoke(api: IMobileApi): Call<GetDeviceOperatePermissionResp> {
        return api.getDeviceOperatePermission(param)
    }
}
