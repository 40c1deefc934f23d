/*
 * Binds stored BindDeviceV2Param to whatever IMobileApi the caller passes, producing that API's
 * bindDeviceV2 Call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.BindDeviceV2Param
import com.talberel.frame.autonet.mobilecommon2.bean.BindDeviceV2Resp
import retrofit2.Call

internal class BindDeviceV2Request(private val params: BindDeviceV2Param) :
    (IMobileApi) -> Call<BindDeviceV2Resp> {
    /**
     * Params are forwarded as given.
     */
    override fun invoke(api: IMobileApi) = api.bindDeviceV2(params)
}
