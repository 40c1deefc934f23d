/*
 * Stores a CancelTrusteeshipParam and, when called with an IMobileApi, returns the Call from
 * cancelTrusteeship for those params.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.CancelTrusteeshipParam
import com.talberel.frame.autonet.mobilecommon2.bean.CancelTrusteeshipResp
import retrofit2.Call

internal class CancelTrusteeshipRequest(private val params: CancelTrusteeshipParam) :
    (IMobileApi) -> Call<CancelTrusteeshipResp> {
    /**
     * Forwards the stored params unchanged.
     */
    override fun invoke(api: IMobileApi) = api.cancelTrusteeship(params)
}
