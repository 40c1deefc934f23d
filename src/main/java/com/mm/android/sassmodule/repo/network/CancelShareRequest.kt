/*
 * Turns a device id into a function that yields the cancelShareV1 Call for any IMobileApi passed
 * in.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.CancelShareV1Param
import com.talberel.frame.autonet.mobilecommon2.bean.CancelShareV1Resp
import retrofit2.Call

internal class CancelShareRequest(private val deviceId: String) :
    (IMobileApi) -> Call<CancelShareV1Resp> {
    /**
     * A new CancelShareV1Param is built from deviceId on each invoke, so repeated calls never
     * share one param object.
     */
    override fun invoke(api: IMobileApi) = api.cancelShareV1(CancelShareV1Param(deviceId))
}
