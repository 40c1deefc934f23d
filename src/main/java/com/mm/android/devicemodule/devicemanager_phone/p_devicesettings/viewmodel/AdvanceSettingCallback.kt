/*
 * Wraps a tunnel-server response so that run() passes its data, marked successful, to the optional
 * callback when one is given.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import com.talberel.autonet.dhcorecommon.bean.CreateIotTunnelServerResp

class AdvanceSettingCallback(private val callback: ((CreateIotTunnelServerResp.DataBean, Boolean) -> Unit)?, private val resp: CreateIotTunnelServerResp) {
    fun run(){
        callback?.invoke(resp.data, true)
    }
}
