/*
 * Passes the response's data payload to an optional callback; run does nothing when the callback
 * is null.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.talberel.autonet.dhcorecommon.bean.GetDeviceCellularNetInfoResp

class DeviceCellularNetInfoCallbackTask(private val callback: ((GetDeviceCellularNetInfoResp.DataBean) -> Unit)?, private val resp: GetDeviceCellularNetInfoResp) {

    fun run() {
        callback?.invoke(resp.data)
    }

}
