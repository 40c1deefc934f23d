/*
 * Builds a setAlarmOut request from four plain values: they are kept in private fields and packed
 * into a SetAlarmOutParam each time the function is applied to an IMobileApi.
 */
package com.mm.android.sassmodule.repo.network

import com.talberel.frame.autonet.mobilecommon2.IMobileApi
import com.talberel.frame.autonet.mobilecommon2.bean.SetAlarmOutParam
import com.talberel.frame.autonet.mobilecommon2.bean.SetAlarmOutResp

import kotlin.jvm.functions.Function1

import retrofit2.Call

internal class SetAlarmOutRequest(deviceId: String, alarmOutId: String, subDeviceId: String?, mode: Int) :
    Function1<IMobileApi, Call<SetAlarmOutResp>> {

    private val deviceId = deviceId
    private val alarmOutId = alarmOutId
    private val subDeviceId = subDeviceId
    private val mode = mode

    /**
     * Each invoke makes a new SetAlarmOutParam, with mode wrapped in InfoBean and a null
     * subDeviceId passed on unchanged.
     */
    override fun invoke(execute: IMobileApi): Call<SetAlarmOutResp> {
        return execute.setAlarmOut(SetAlarmOutParam(deviceId,alarmOutId,subDeviceId, SetAlarmOutParam.InfoBean(mode)))
    }
}
