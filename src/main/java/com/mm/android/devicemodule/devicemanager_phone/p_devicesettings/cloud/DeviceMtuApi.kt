/*
 * Declares the device calls used to change MTU: reading a domain name and id, getting a login
 * handle for a device, and applying an MTU entity.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.login.LoginHandle

interface DeviceMtuApi {
    fun getDomainName(hLoginID: Long): String?

    fun getDomainId(domainName: String?): Int

    fun getLoginHandle2(device: Device): LoginHandle

    fun setDeviceMtu(hLoginID: Long, deviceMtuEntity: DeviceMtuEntity?): Boolean
}
