/*
 * Declares the actions the MTU screen asks for: probing a domain's network MTU for a device and
 * saving an edited MTU entity.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.mvp.IBasePresenter

interface MtuPresenter : IBasePresenter {
    fun testNetworkMtu(domainName : String, device: Device?)
    fun saveMtu(device: Device?, deviceMtuEntity: DeviceMtuEntity?)
}
