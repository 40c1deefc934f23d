/*
 * Declares the callbacks the MTU presenter drives: showing the fetched entity, the save outcome,
 * tip text and MTU values.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud

import com.mm.android.mobilecommon.mvp.IBaseView

interface MtuView : IBaseView {
    fun showMtuEntity(deviceMtuEntity: DeviceMtuEntity)
    fun onSaveFinished(isSucceed: Boolean)

    fun showTip(tip: String?)
    fun showMtu(mtu: Int?)
    fun showMtuValue(mtu: Int)
}
