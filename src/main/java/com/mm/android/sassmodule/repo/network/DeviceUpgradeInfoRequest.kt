/*
 * Stores a GetDeviceUpgradeInfoParam and maps an IMobileApi to its getDeviceUpgradeInfo Call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceUpgradeInfoParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetDeviceUpgradeInfoResp
import retrofit2.Call

/**
 * 远程升级获取设备升级信息
 */
internal class DeviceUpgradeInfoRequest(private val param: GetDeviceUpgradeInfoParam): (IMobileApi) -> Call<GetDeviceUpgradeInfoResp> {

    /**
     * Each invoke forwards the same captured param; executing the returned Call is the caller's
     * job.
     */
    override fun invoke(api: IMobileApi): Call<GetDeviceUpgradeInfoResp> {
        return api.getDeviceUpgradeInfo(param)
    }
}
