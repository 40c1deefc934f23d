/*
 * Carries out MTU work through the device SDK: a login handle is obtained for a device, and the
 * Network config is fetched or rewritten by sending MtuRequestFactory's JSON over
 * TransmitInfoForWeb.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud

import com.company.NetSDK.INetSDK
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.login.LoginHandle
import com.mm.android.mobilecommon.login.LoginModule
import com.mm.android.mobilecommon.utils.LogHelper
import com.mm.android.mobilecommon.utils.StringUtility
import com.mm.android.unifiedapimodule.ProviderManager
import com.open.opensdk.LCOpenSDK_LoginManager

class MtuDataSourceImpl  : MtuDataSource{
    override fun getLoginHandle3(device: Device): LoginHandle {
        // Ids of 1000000 or more take the cloud login with the account's password; smaller ids log
        // in with the device record.
        return if (device.id >= 1000000) {
            LoginModule.instance().getLoginCloudHandle(device.cloudDevice, ProviderManager.getAccountProvider().loginPassword)
        } else {
            LoginModule.instance().getLoginHandle(device)
        }
    }

    override fun testMtu(domainName : String):Int {
        return LCOpenSDK_LoginManager.testMtu(domainName,8800,10000)
    }

    override fun getDeviceNetMtu(hLoginID: Long): String? {
        val requestByte = MtuRequestFactory.buildGetConfigRequest()
        val inBuf = ByteArray(1024 * 10)
        var success =  INetSDK.TransmitInfoForWeb(hLoginID,requestByte, inBuf, 10000)
        // The reply is converted before the success check and thrown away on failure, so callers
        // get null rather than partial buffer content.
        var result: String ?= StringUtility.byteArray2String(inBuf)
        if (!success) {
            // Only the low 16 bits of the SDK's last error are logged.
            LogHelper.d("push", "getDeviceNetMtu error = " + INetSDK.GetLastError().and(0xffff), null)
            result  = null
        }
        return result
    }

    override fun setDeviceMtu(hLoginID: Long, deviceMtuEntity: DeviceMtuEntity?): Boolean {
        val byte = MtuRequestFactory.buildSetMtuRequest(deviceMtuEntity)

        var inBuf = ByteArray(1024 * 10)
        // The reply buffer is never read here; the outcome is only the transmit flag.
        val isSuccess = INetSDK.TransmitInfoForWeb(hLoginID, byte , inBuf, 10000)
        if (!isSuccess) {
            LogHelper.d("push", "getDeviceNetMtu error = " + INetSDK.GetLastError().and(0xffff), null)
            return false
        }
        return true
    }
}
