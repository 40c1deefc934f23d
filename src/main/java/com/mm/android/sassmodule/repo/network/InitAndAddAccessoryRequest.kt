/*
 * Stores an InitAndAddAccessoryParam until an IMobileApi is supplied, then returns the Call from
 * initAndAddAccessory.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.InitAndAddAccessoryParam
import com.talberel.frame.autonet.mobilecommon2.bean.InitAndAddAccessoryResp
import retrofit2.Call

internal class InitAndAddAccessoryRequest(private val params: InitAndAddAccessoryParam) : (IMobileApi) -> Call<InitAndAddAccessoryResp> {
    /**
     * The same params instance is used on every invoke.
     */
    override fun invoke(api: IMobileApi) = api.initAndAddAccessory(params)
}
