/*
 * Binds a ConfigDeviceAbilityParam to the configDeviceAbility call, usable anywhere a function
 * from IMobileApi to that Call is expected.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.ConfigDeviceAbilityParam
import com.talberel.frame.autonet.mobilecommon2.bean.ConfigDeviceAbilityResp
import retrofit2.Call

/**
 * param is public, so callers can read the request's payload after construction.
 */
internal class ConfigDeviceAbilityRequest(val param: ConfigDeviceAbilityParam):(IMobileApi) -> Call<ConfigDeviceAbilityResp> {
    override fun invoke(execute: IMobileApi): Call<ConfigDeviceAbilityResp> {
        return execute.configDeviceAbility(param)
    }
}
