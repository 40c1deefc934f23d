/*
 * Binds an EventGetConfigParam to the eventGetConfig endpoint, returning its Call once an
 * IMobileApi is supplied.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.EventGetConfigParam
import com.talberel.frame.autonet.mobilecommon2.bean.EventGetConfigResp
import retrofit2.Call

internal class EventTrackConfigRequest(private val param: EventGetConfigParam) : (IMobileApi) -> Call<EventGetConfigResp> {

    /**
     * The same captured param is used on every invoke; the Call is only built here.
     */
    override fun invoke(api: IMobileApi): Call<EventGetConfigResp> {
        return api.eventGetConfig(param)
    }
}
