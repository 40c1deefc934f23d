/*
 * Passes response.data with true to the callback; fetchThresholdInfo calls it only from a Main
 * coroutine after checking that data isn't null.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.talberel.autonet.dhcorecommon.bean.GetLowPowerDeviceThresholdInfoResp

/**
 * 数据拉取成功时回调
 */
fun notifyThresholdInfoSuccess(
    callback: ((GetLowPowerDeviceThresholdInfoResp.DataBean?, Boolean) -> Unit)?,
    response: GetLowPowerDeviceThresholdInfoResp
){
    callback?.invoke(response.data, true)
}
