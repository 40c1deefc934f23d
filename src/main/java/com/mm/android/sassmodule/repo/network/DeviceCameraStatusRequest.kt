/*
 * Keeps a GetDeviceCameraStatusParam and, given an IMobileApi, returns the getDeviceCameraStatus
 * Call for the caller to run.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceCameraStatusParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceCameraStatusResp
import retrofit2.Call

/**
 * 获取设备摄像头状态
 */
internal class DeviceCameraStatusRequest(private val param: GetDeviceCameraStatusParam) :
    (IMobileApi) -> Call<GetDeviceCameraStatusResp> {

    /**
     * Every invoke passes the one param captured at construction; the Call is not started here.
     */
    override fun invoke(api: IMobileApi): Call<GetDeviceCameraStatusResp> {
        return api.getDeviceCameraStatus(param)
    }
}
