/*
 * Forwards only the response's data bean to the callback; with a null callback nothing happens.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.talberel.autonet.dhcorecommon.bean.GetDeviceCellularNetInfoResp

fun notifyCellularNetInfo(callback: ((GetDeviceCellularNetInfoResp.DataBean) ->Unit)?, resp: GetDeviceCellularNetInfoResp) {
    callback?.invoke(resp.data)
}
