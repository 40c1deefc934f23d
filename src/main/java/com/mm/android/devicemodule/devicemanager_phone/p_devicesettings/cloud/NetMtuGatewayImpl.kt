/*
 * Handles device MTU settings through NetSDK and LCOpenSDK. It picks a login handle for the
 * device, reads the network configuration as a string, writes a new MTU setting, and runs the
 * LCOpenSDK MTU test on a domain name. Both NetSDK calls send a request from NetworkConfigRequests
 * over a login id into a 10 KB result buffer. On failure they log the low 16 bits of NetSDK's last
 * error.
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

class NetMtuGatewayImpl: DeviceMtuApi {
    override fun getDomainName(hLoginID: Long): String? {
        val configStringByteArray = NetworkConfigRequests.buildNetworkConfigRequest()
        val result = ByteArray(10 * 1024) // 存放结果，内存要预留够大
        val nRet = INetSDK.TransmitInfoForWeb(hLoginID,
            configStringByteArray,
            result,
            10000)
        val resultString = StringUtility.byteArray2String(result)
        // A failed transmit returns null instead of throwing, so callers must treat null as the
        // error case.
        if (!nRet) {
            val dwError = INetSDK.GetLastError() and 0xFFFF
            LogHelper.d("push", "getDeviceNetMtu error = $dwError", null)
            return null
        }
        return resultString
    }

    override fun getLoginHandle2(device: Device): LoginHandle {
        val handle: LoginHandle
        // Ids of 1000000 or more take the cloud login path with the account's login password;
        // smaller ids use the device's own login.
        if (device.id >= 1000000) {
            handle = LoginModule.instance().getLoginCloudHandle(device.cloudDevice,
                ProviderManager.getAccountProvider().loginPassword)
        } else {
            handle = LoginModule.instance().getLoginHandle(device)
        }
        return handle
    }

    override fun setDeviceMtu(hLoginID: Long, deviceMtuEntity: DeviceMtuEntity?): Boolean {
        val result = ByteArray(10 * 1024) // 存放结果，内存要预留够大
        val nRet = INetSDK.TransmitInfoForWeb(hLoginID,
            NetworkConfigRequests.buildSetMtuRequest(deviceMtuEntity),
            result,
            10000)
        // Failure is reported only as false; the error code goes to the log.
        if (!nRet) {
            val dwError = INetSDK.GetLastError() and 0xFFFF
            LogHelper.d("push", "getDeviceNetMtu error = $dwError", null)
            return false
        }
        return true
    }

    override fun getDomainId(domainName: String?): Int {
        return LCOpenSDK_LoginManager.testMtu(domainName, 8800, 10000)
    }

}
