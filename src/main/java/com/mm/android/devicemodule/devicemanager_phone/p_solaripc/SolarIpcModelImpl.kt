/*
 * Implements the model by forwarding each call to the provider returned by
 * ProviderManager.getSassProvider(), adding a fixed second argument to each call.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager

class SolarIpcModelImpl : SolarIpcModel {
    @Throws(BusinessException::class)
    override fun getWorkMode(device: Device): SolarWorkMode {
        // The second argument is 1000 * 60 = 60000, four times the 1000 * 15 = 15000 that wakeUp
        // passes.
        return ProviderManager.getSassProvider().getSolarIpcWorkMode(device, 1000 * 60)
    }

    @Throws(BusinessException::class)
    override fun wakeUp(device: Device): Boolean {
        return ProviderManager.getSassProvider().wakeUpDevice(device, 1000 * 15)
    }
}
