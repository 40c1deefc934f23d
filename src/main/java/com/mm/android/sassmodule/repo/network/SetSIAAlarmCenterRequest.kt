/*
 * Wraps a SetSIAAlarmCenterParam so that applying it to an IMobileApi produces the
 * setSIAAlarmCenter Retrofit Call.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.SetSIAAlarmCenterParam
import com.talberel.frame.autonet.mobilecommon2.bean.SetSIAAlarmCenterResp

import kotlin.jvm.functions.Function1

import retrofit2.Call

internal class SetSIAAlarmCenterRequest(
    private val param: SetSIAAlarmCenterParam
) :
    Function1<IMobileApi, Call<SetSIAAlarmCenterResp>> {
    /**
     * The Call is built but not run; the stored param is passed on unchanged.
     */
    override fun invoke(execute: IMobileApi): Call<SetSIAAlarmCenterResp> {
        return execute.setSIAAlarmCenter(param)
    }
}
