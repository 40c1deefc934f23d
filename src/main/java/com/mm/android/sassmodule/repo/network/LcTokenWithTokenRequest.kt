/*
 * Wraps the parameterless getLcTokenWithLogin endpoint as a function value; being a stateless
 * object, one instance serves every caller.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetLcTokenWithLoginResp
import retrofit2.Call

/**
 * 获取LcToken
 */
internal object LcTokenWithTokenRequest : (IMobileApi) -> Call<GetLcTokenWithLoginResp> {

    /**
     * Only builds and returns the Call; nothing is sent until the caller runs it.
     */
    override fun invoke(api: IMobileApi): Call<GetLcTokenWithLoginResp> {
        return api.getLcTokenWithLogin()
    }
}
