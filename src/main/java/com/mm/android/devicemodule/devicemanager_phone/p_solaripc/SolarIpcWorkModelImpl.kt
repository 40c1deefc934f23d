/*
 * Forwards both calls to the SaaS provider from ProviderManager, passing 60 * 1000 as the timeout
 * for reading the work mode and 15000 for the standby wake-up.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_solaripc

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.unifiedapimodule.ProviderManager

class SolarIpcWorkModelImpl : SolarIpcWorkModel {

    @Throws(BusinessException::class)
    override fun getWorkMode(device: Device): SolarWorkMode {
        // 获取工作模式
        return ProviderManager.getSassProvider().getSolarIpcWorkMode(device, 60 * 1000)
    }

    @Throws(BusinessException::class)
    override fun wakeUpDevice3(device: Device):Boolean{
        // 待机唤醒
        return ProviderManager.getSassProvider().wakeUpDevice(device, 15000)
    }
}
