/*
 * Stateless singleton that maps an IMobileApi to its parameterless getLimitFreeServicePackageInfo
 * Call, so one shared instance can serve every caller.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetLimitFreeServicePackageInfoResp
import retrofit2.Call

object NetworkAdapterGetLimitFreeServicePackageInfoResult:
    (IMobileApi) -> Call<GetLimitFreeServicePackageInfoResp> {

    override fun invoke(api: IMobileApi): Call<GetLimitFreeServicePackageInfoResp> =
        api.getLimitFreeServicePackageInfo()

}
