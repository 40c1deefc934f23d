/*
 * Holds a SetUserAttributeConfigParam and, when invoked with an IMobileApi, returns the
 * setUserAttributeConfig Call without sending it.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.SetUserAttributeConfigParam
import com.talberel.frame.autonet.mobilecommon2.bean.SetUserAttributeConfigResp

import kotlin.jvm.functions.Function1

import retrofit2.Call

internal class SetUserAttributeConfigRequest(
    private val param: SetUserAttributeConfigParam
) :
    Function1<IMobileApi, Call<SetUserAttributeConfigResp>> {
    /**
     * Because the API is an argument, the same request object can be run against different
     * IMobileApi instances.
     */
    override fun invoke(execute: IMobileApi): Call<SetUserAttributeConfigResp> {
        return execute.setUserAttributeConfig(param)
    }
}
