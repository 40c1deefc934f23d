package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.PresetPointTurnParam
import com.talberel.frame.autonet.mobilecommon2.bean.PresetPointTurnResp
import retrofit2.Call

/**
 * Only holds the param; nothing is sent until the returned Call is executed or enqueued.
 */
internal class NetworkAdapterTurnPresetPoint(private val param: PresetPointTurnParam) :
    (IMobileApi) -> Call<PresetPointTurnResp> {

    override fun invoke(execute: IMobileApi): Call<PresetPointTurnResp> {
        return execute.presetPointTurn(param)
    }
}
