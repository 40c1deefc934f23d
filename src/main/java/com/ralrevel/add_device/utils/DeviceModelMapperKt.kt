/*
 * Builds a DeviceModelProxy from a DeviceProfile by copying one profile property into each proxy
 * field, plus a fixed default for the init state. The pairs are fixed one to one, and a proxy
 * field does not always take the profile property of the same name, so read the right-hand side
 * before changing a field.
 */
package com.ralrevel.add_device.utils

import com.ralrevel.bean.DeviceModelProxy
import app.device3.DeviceProfile

/**
 * 将DeviceProfile转换为DeviceModelProxy
 */
fun DeviceProfile.toDeviceModelProxy(): DeviceModelProxy {
    // Inside apply the receiver is the new proxy, so a bare name that exists on both types
    // resolves to the proxy. Where the names clash, the this@toDeviceModelProxy qualifier reads
    // the profile instead.
    return DeviceModelProxy().apply {
        sn = serialNumber
        deviceLoginCode = deviceIdentity
        // Without the qualifier this would read the proxy's own deviceName, which is still unset
        // at this point.
        type = this@toDeviceModelProxy.deviceName
        originScCode = ipAddress
        sid = userType
        qrPassword = altLoginCode
        catalog = productModel
        deviceType = networkType
        devBusType = ipVersion
        ncCode = alias
        deviceCodeModel = deviceModelCode
        deviceModelName = pinCode
        wifiConfigMode = this@toDeviceModelProxy.ability
        wifiTransferMode = wifiBands
        addProcess = deviceTypeCode
        ability = pairingMode
        selDevType = stage
        addType = retryLimit
        wiFiType = channelCount
        auth = isOnline
        // The value is -1 when the profile has no lanDevice.
        deviceInitState = lanDevice?.deviceIntState ?: -1
        regCodeEnable = isWlanEnabled
        deviceEntity = this@toDeviceModelProxy.deviceEntity
        preWifiSSID = displayName
        stepOneImage = bindPhone2
        stepTwoImage = this@toDeviceModelProxy.brand
        resultImage = localName
        deviceName = loginName
        canBeUpgrade = signalLevel
        wifiConfigModeOptional = isAuthorized
        brand = deviceImage
        support = isLinked
        bindStatus = action2
        boundInfo = productGroupName
        status = this@toDeviceModelProxy.status
        email = action
        valueWifi = firmwareVersion
        valuePassword = sdkVersion
        ip = this@toDeviceModelProxy.ip
        port = this@toDeviceModelProxy.port
        enablePubNet = productGroup
        error = this@toDeviceModelProxy.error
        inputPassword = isCompleted
        bluetoothDeviceType = uuid
        bluetoothDeviceModel = sessionKey
        bluetoothMac = cloudId
        roomNum = productId
        roomNumShow = mac
        roomMode = retryCount
        dt = vendor
        di = region
        areaIndex = timeoutValue
        devUserName = userName
        sourceType = regionCode
    }
}
