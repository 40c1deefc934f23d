/*
 * Wraps a GetCanUpgradeDeviceListParam so any IMobileApi passed in produces the
 * getCanUpgradeDeviceList call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetCanUpgradeDeviceListParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetCanUpgradeDeviceListResp
import retrofit2.Call

internal class GetCanUpgradeDeviceListRequest(private val param: GetCanUpgradeDeviceListParam)
    : (IMobileApi) -> Call<GetCanUpgradeDeviceListResp> {
    /**
     * Nothing runs here; the caller executes or enqueues the returned Call when it needs the list.
     */
    override fun invoke(execute: IMobileApi): Call<GetCanUpgradeDeviceListResp> =
            execute.getCanUpgradeDeviceList(param)
}
