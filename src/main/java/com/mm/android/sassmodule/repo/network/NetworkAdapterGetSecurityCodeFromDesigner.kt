/*
 * Captures a username string and forwards it unchanged to getSecurityCodeFromDesigner on the
 * IMobileApi passed to invoke, returning the resulting Call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetSecurityCodeFromDesignerResp
import retrofit2.Call

class NetworkAdapterGetSecurityCodeFromDesigner(
    private val username: String
) : (IMobileApi) -> Call<GetSecurityCodeFromDesignerResp> {

    override fun invoke(api: IMobileApi): Call<GetSecurityCodeFromDesignerResp> {
        return api.getSecurityCodeFromDesigner(username)
    }
}
