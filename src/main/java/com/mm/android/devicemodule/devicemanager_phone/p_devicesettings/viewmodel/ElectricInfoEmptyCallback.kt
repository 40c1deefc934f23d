/*
 * Reports an empty electric-info result: posts the no-data tip to toastTip, then passes the
 * callback null data and false.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.talberel.autonet.dhcorecommon.bean.GetLowPowerDeviceElectricInfoResp
import resources6.StringRes

/**
 * 数据为空时回调
 */
fun DeviceFunctionCombineViewModel.notifyElectricInfoEmpty(
    callback: ((GetLowPowerDeviceElectricInfoResp.DataBean?, Boolean) -> Unit)?
){

    toastTip.postValue(StringRes.other_common_no_data)
    callback?.invoke(null, false)
}
