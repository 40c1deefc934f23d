/*
 * Hands an already loaded ability response to the optional callback, flagged as a successful load,
 * and does nothing when the callback is null.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.talberel.autonet.dhcorecommon.bean.QueryDeviceAbilityResp

fun queryDeviceAbilityBody(callback: ((data: QueryDeviceAbilityResp.DataBean, isLoadSuccess: Boolean) -> Unit)?,
                           resp: QueryDeviceAbilityResp.DataBean,){
    callback?.invoke(resp, true)
}
