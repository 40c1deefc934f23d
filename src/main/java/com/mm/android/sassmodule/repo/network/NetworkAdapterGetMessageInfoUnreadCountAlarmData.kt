/*
 * Parameterless singleton that turns an IMobileApi into its getNewMessageCount Call, typed to
 * GetNewMessageCountResp.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.GetNewMessageCountResp
import retrofit2.Call

object NetworkAdapterGetMessageInfoUnreadCountAlarmData: (IMobileApi) -> Call<GetNewMessageCountResp> {
    override fun invoke(api: IMobileApi): Call<GetNewMessageCountResp> {
        return api.getNewMessageCount()
    }
}
