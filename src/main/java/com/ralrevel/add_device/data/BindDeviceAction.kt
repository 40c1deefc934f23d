/*
 * Binds a device to a store. It builds an api key from the configured app key and the device,
 * encrypts the device login username and admin password with values taken from the logged-in user,
 * and sends these with the device identifiers to the adapter's bind call. The call's success flag
 * is returned. A BusinessException is rewritten through DeviceAddBizRepository.convertException,
 * and any other exception is rethrown as-is.
 */
package com.ralrevel.add_device.data

import com.talberel.base.business.BusinessException
import com.fendarel.RouterManager
import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.data.model.DeviceModel
import com.ralrevel.add_device.data.network.SmbDeviceAdapterImpl
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.add_device.utils.AesUtil

// 绑定设备接口
@Suppress("TooGenericExceptionCaught")
internal suspend fun bindDeviceAction(deviceModel: DeviceModel, storeId: String): Boolean {
    val configInfo = AddDeviceContext.getConfigInfo()
    val uid = AddDeviceUtil.getApiKey(configInfo.getAppKey(), deviceModel)
    val userManager = RouterManager.getLoginProvider()
    val userName = userManager.getUserInfo().getUserName()
    // pwd is the user name joined to the login password. It is passed, with the user name, to both
    // encrypt calls, so the bind id and the bind code are produced the same way.
    val pwd = userName + userManager.getLoginPassword()
    val bindId = AesUtil.encrypt(pwd, userName.toString(), deviceModel.loginUsername)
    // A null encryption result becomes an empty bind code here. A null bindId, by contrast, throws
    // NullPointerException at bindId!! below.
    val bindCode = AesUtil.encrypt(pwd, userName.toString(), deviceModel.adminPassword) ?: ""
    try {
        return SmbDeviceAdapterImpl
            .getInstance()
            .bindDevice(
                apikey = uid,
                bindId = bindId!!,
                uniqueId = deviceModel.deviceSerial,
                association = storeId,
                deviceModel = deviceModel.deviceModelCode,
                sn = bindCode,
                mac = deviceModel.deviceMac ?: "",
                token = deviceModel.deviceType,
                verifyCode = deviceModel.getVerifyCode()
            )!!.success
    } catch (e: Exception) {
        // Only BusinessException is converted. A NullPointerException from a null bindId or a null
        // response passes through unchanged.
        if (e is BusinessException) {
            throw DeviceAddBizRepository.convertException(e)
        }
        throw e
    }
}
