/*
 * Declares the MTU operations on a device: reading and writing its Network config through a login
 * handle, probing a domain's MTU, and obtaining that handle.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.login.LoginHandle

interface MtuDataSource {
    fun getDeviceNetMtu(hLoginID : Long): String?
    fun setDeviceMtu(hLoginID : Long, deviceMtuEntity: DeviceMtuEntity?): Boolean

    fun testMtu(domainName : String): Int
    fun getLoginHandle3(device: Device): LoginHandle
}
