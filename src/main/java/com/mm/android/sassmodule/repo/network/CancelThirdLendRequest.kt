/*
 * Keeps only a device id and, given an IMobileApi, returns the Call from its cancelThirdLend
 * method.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.CancelThirdLendParam
import com.talberel.frame.autonet.mobilecommon2.bean.CancelThirdLendResp
import retrofit2.Call

internal class CancelThirdLendRequest(private val deviceId: String) : (IMobileApi) -> Call<CancelThirdLendResp> {
    /**
     * Each invoke wraps deviceId in a fresh CancelThirdLendParam before calling the API.
     */
    override fun invoke(api: IMobileApi) = api.cancelThirdLend(CancelThirdLendParam(deviceId))
}
