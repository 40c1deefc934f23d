/*
 * Holds one request parameter and, when applied to an IMobileApi, returns the
 * getLightGlobalInfoAttenuationModeAreaArmMode Call built from it.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetLightGlobalInfoAttenuationModeAreaArmModeParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetLightGlobalInfoAttenuationModeAreaArmModeResp
import retrofit2.Call

class NetworkAdapterGetLightGlobalInfoAttenuationModeAreaArmModeData(
    private val param: GetLightGlobalInfoAttenuationModeAreaArmModeParam
): (IMobileApi) -> Call<GetLightGlobalInfoAttenuationModeAreaArmModeResp> {

    override fun invoke(api: IMobileApi): Call<GetLightGlobalInfoAttenuationModeAreaArmModeResp> {
        // The same stored param object is passed on every invoke, so repeated invokes reuse it.
        return api.getLightGlobalInfoAttenuationModeAreaArmMode(param)
    }
}
