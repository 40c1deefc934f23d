/*
 * Passes response.data with true to the callback; it is not a ViewModel extension and posts no
 * tip.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.talberel.autonet.dhcorecommon.bean.GetLowPowerDeviceElectricInfoResp

/**
 * 数据拉取成功时回调
 */
fun notifyElectricInfoSuccess(
    callback: ((GetLowPowerDeviceElectricInfoResp.DataBean?, Boolean) -> Unit)?,
    response: GetLowPowerDeviceElectricInfoResp
){
    callback?.invoke(response.data, true)
}
