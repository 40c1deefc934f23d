/*
 * Wraps a GetAppUpgradeParam as a function that asks an IMobileApi for its getAppUpgrade call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetAppUpgradeParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetAppUpgradeResp
import retrofit2.Call

/**
 * param is a public val, so the payload stays readable to whoever holds this request.
 */
internal class GetAppUpgradeInfoRequest(val param: GetAppUpgradeParam):(IMobileApi) -> Call<GetAppUpgradeResp> {
    override fun invoke(execute: IMobileApi): Call<GetAppUpgradeResp> =
            execute.getAppUpgrade(param)
}
