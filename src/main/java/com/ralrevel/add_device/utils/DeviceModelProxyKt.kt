/*
 * Builds a new DeviceModelProxy by copying a DeviceModel field by field, renaming many fields
 * along the way: deviceSerial becomes sn, deviceGroup becomes ability, onlineState becomes status,
 * and lastError becomes error. Only deviceType, deviceModelName and deviceInitState get fallback
 * values. Every other field is assigned exactly as it is on the source model, nullable or not.
 */
package com.ralrevel.add_device.utils

import com.ralrevel.add_device.data.model.DeviceModel
import com.ralrevel.bean.DeviceModelProxy

fun DeviceModel.toDeviceModelProxy(): DeviceModelProxy {
    return DeviceModelProxy().apply {
        // Inside apply the implicit receiver is the new proxy, so the labeled
        // this@toDeviceModelProxy is needed to read from the source DeviceModel rather than the
        // proxy's own same-named properties.
        sn = this@toDeviceModelProxy.deviceSerial

        deviceLoginCode = this@toDeviceModelProxy.deviceLoginCode
        type = this@toDeviceModelProxy.type
        originScCode = this@toDeviceModelProxy.deviceCodeAlt
        sid = this@toDeviceModelProxy.sid
        qrPassword = this@toDeviceModelProxy.qrPassword
        catalog = this@toDeviceModelProxy.deviceCatalog
        // A null deviceType is stored as an empty string.
        deviceType = this@toDeviceModelProxy.deviceType ?: ""
        devBusType = this@toDeviceModelProxy.devBusType
        ncCode = this@toDeviceModelProxy.ncCode
        deviceCodeModel = this@toDeviceModelProxy.deviceModelCode
        // A null deviceModelName is stored as an empty string.
        deviceModelName = this@toDeviceModelProxy.deviceModelName ?: ""
        wifiConfigMode = this@toDeviceModelProxy.wifiConfigModes
        wifiTransferMode = this@toDeviceModelProxy.wifiBands
        addProcess = this@toDeviceModelProxy.addProcess
        ability = this@toDeviceModelProxy.deviceGroup
        selDevType = this@toDeviceModelProxy.selDevType

        addType = this@toDeviceModelProxy.addType
        wiFiType = this@toDeviceModelProxy.wiFiType

        // The local alias is the same source object, used from here on instead of the long labeled
        // receiver.
        val parseDeviceModel: DeviceModel = this@toDeviceModelProxy
        isAuth = parseDeviceModel.isWifiConnected
        // Falls back to -1 when netDeviceInfo is null or its deviceIntState is null.
        deviceInitState = parseDeviceModel.netDeviceInfo?.deviceIntState ?: -1
        isRegCodeEnable = parseDeviceModel.lanEnabled

        deviceEntity = parseDeviceModel.deviceEntity
        // An explicit this inside apply refers to the proxy, so these lines write the proxy's
        // fields.
        this.PreWifiSSID = parseDeviceModel.prePwdSsid
        this.stepOneImage = parseDeviceModel.stepOneImage
        this.stepTwoImage = parseDeviceModel.stepTwoImage
        this.resultImage = parseDeviceModel.resultImage
        deviceName = parseDeviceModel.deviceName
        canBeUpgrade = parseDeviceModel.canBeUpgrade
        wifiConfigModeOptional = parseDeviceModel.wifiConfigModeOptional

        brand = parseDeviceModel.brand
        support = parseDeviceModel.support
        // bindState on the model maps to bindStatus on the proxy.
        bindStatus = parseDeviceModel.bindState

        boundInfo = parseDeviceModel.boundInfo
        status = parseDeviceModel.onlineState
        email = parseDeviceModel.email

        this.valueWifi = parseDeviceModel.valueWifi
        this.valuePassword = parseDeviceModel.valuePassword
        this.ip = parseDeviceModel.ip
        this.port = parseDeviceModel.port
        this.enablePubNet = parseDeviceModel.enablePubNet
        this.error = parseDeviceModel.lastError
        this.inputPassword = parseDeviceModel.inputPassword

        bluetoothDeviceType = parseDeviceModel.bluetoothDeviceType
        bluetoothDeviceModel = parseDeviceModel.bluetoothDeviceModel
        bluetoothMac = parseDeviceModel.bluetoothMac

        roomNum = parseDeviceModel.roomNum
        roomNumShow = parseDeviceModel.roomNumShow
        roomMode = parseDeviceModel.roomMode
        dt = parseDeviceModel.dt
        di = parseDeviceModel.di
        areaIndex = parseDeviceModel.areaIndex
        // loginUsername maps to devUserName.
        devUserName = parseDeviceModel.loginUsername

        // connectionSource maps to sourceType.
        sourceType = parseDeviceModel.connectionSource
    }
}
