/*
 * Holds a GetP2PInfoParam and, given an IMobileApi, returns the getP2PInfo Call typed to
 * GetP2PInfoResp, leaving it to the caller to execute that Call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetP2PInfoParam
import com.talberel.frame.autonet.mobilecommon2.bean.GetP2PInfoResp
import retrofit2.Call

class NetworkAdapterGetP2pServerInfosResult(
    private val param: GetP2PInfoParam
) : (IMobileApi) -> Call<GetP2PInfoResp> {

    override fun invoke(api: IMobileApi): Call<GetP2PInfoResp> {
        return api.getP2PInfo(param)
    }
}
