package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.ValneVexTurnParam
import com.talberel.frame.autonet.mobilecommon2.bean.ValneVexTurnResp
import retrofit2.Call

/**
 * Only holds the param; nothing is sent until the returned Call is executed or enqueued.
 */
internal class NetworkAdapterTurnValneVex(private val param: ValneVexTurnParam) :
    (IMobileApi) -> Call<ValneVexTurnResp> {

    override fun invoke(execute: IMobileApi): Call<ValneVexTurnResp> {
        return execute.valneVexTurn(param)
    }
}
