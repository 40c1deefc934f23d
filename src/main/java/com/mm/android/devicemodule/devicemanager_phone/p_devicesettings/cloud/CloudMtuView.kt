/*
 * View contract for the MTU screen: it shows a result text, the MTU entity, its value and a status
 * code, and turns MTU editing on or off.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud

import com.mm.android.mobilecommon.mvp.IBaseView

interface CloudMtuView : IBaseView {
    /**
     * 显示mtu结果
     */
    fun showMtuResult(result: String)

    fun showDeviceMtu(deviceMtuEntity: DeviceMtuEntity?)

    fun setMtuEnabled(isEnabled: Boolean)

    fun showMtuValue(mtu: Int?)

    fun showMtuStatus(status: Int)
}
