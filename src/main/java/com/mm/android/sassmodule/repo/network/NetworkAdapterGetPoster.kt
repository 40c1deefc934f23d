/*
 * Captures a country code string and passes it unchanged to getPoster on whichever IMobileApi
 * invokes this function.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetPosterResp
import retrofit2.Call

class NetworkAdapterGetPoster(
    private val countryCode: String
) : (IMobileApi) -> Call<GetPosterResp> {

    override fun invoke(api: IMobileApi): Call<GetPosterResp> {
        return api.getPoster(countryCode)
    }
}
