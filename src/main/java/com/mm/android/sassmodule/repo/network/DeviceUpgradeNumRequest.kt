/*
 * Keeps a GetDeviceUpgradeNumBySiteParam and, given an IMobileApi, returns the
 * getDeviceUpgradeNumBySite Call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceUpgradeNumBySiteParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceUpgradeNumBySiteResp
import retrofit2.Call

/**
 * 获取站点下设备升级数量
 */
internal class DeviceUpgradeNumRequest(private val param: GetDeviceUpgradeNumBySiteParam): (IMobileApi) -> Call<GetDeviceUpgradeNumBySiteResp> {

    /**
     * The param is forwarded unchanged, and this method does not start the Call.
     */
    override fun invoke(api: IMobileApi): Call<GetDeviceUpgradeNumBySiteResp> {
        return api.getDeviceUpgradeNumBySite(param)
    }
}
