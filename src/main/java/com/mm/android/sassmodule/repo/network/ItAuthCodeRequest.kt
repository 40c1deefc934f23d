/*
 * Stores a GetItAuthCodeParam and yields the getItAuthCode Call once an IMobileApi is supplied.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetItAuthCodeParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetItAuthCodeResp
import retrofit2.Call

internal class ItAuthCodeRequest(private val param: GetItAuthCodeParam) : (IMobileApi) -> Call<GetItAuthCodeResp> {

    /**
     * Every invoke forwards the same param; executing or enqueuing the Call is up to the caller.
     */
    override fun invoke(api: IMobileApi): Call<GetItAuthCodeResp> {
        return api.getItAuthCode(param)
    }

}
