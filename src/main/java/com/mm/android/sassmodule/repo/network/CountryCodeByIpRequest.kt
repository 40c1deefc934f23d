/*
 * Wraps IMobileApi.getCountryCodeByIP as a function value; as a stateless object, one shared
 * instance serves every caller.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetCountryCodeByIPResp
import retrofit2.Call

/**
 * 根据Ip获取区域码
 */
internal object CountryCodeByIpRequest : (IMobileApi) -> Call<GetCountryCodeByIPResp> {

    override fun invoke(api: IMobileApi): Call<GetCountryCodeByIPResp> {
        // Only hands back the Call; executing or enqueuing it is left to the caller.
        return api.getCountryCodeByIP()
    }
}
