/*
 * Queries the backend about a scanned BLE device and chooses the next step of the add flow from
 * the result. The serial number comes from the scan record, or from a name query when the device
 * reports isEnabled as false. Model fields are then filled in and the DeviceModel is passed to
 * queryDevicePre. The branches afterwards read its bind fields: a phone-bound device opens the
 * bound-device screen, and an unbind result asks the bridge whether the device is addable. When
 * neither isBindPhone nor isUnbindOp is set, the function does nothing more.
 */
package com.ralrevel.add_device.ui.search

import com.ralrevel.add_device.data.model.DeviceModel
import app.device3.SmbBluetoothDeviceModel

import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.data.DeviceAddBizRepository
import com.ralrevel.add_device.trace.AddResultTrace
import com.ralrevel.add_device.trace.DeviceAddReporter
import com.ralrevel.add_device.utils.DeviceLog
import com.ralrevel.bean.DeviceEntity

private suspend fun SmbSearchMainViewViewModel.checkBleDevicePre2(scanResult: SmbBluetoothDeviceModel, deviceInfoBean: DeviceModel) {
    if (scanResult.smbBluetoothDevice.isEnabled) {
        deviceInfoBean.deviceSerial =
            scanResult.smbBluetoothDevice.serialNumber
    } else {
        deviceInfoBean.deviceSerial = runQueryBleDeviceName(scanResult.smbBluetoothDevice)
    }
    deviceInfoBean.retryLimit = 4
    deviceInfoBean.deviceModelCode = scanResult.getDeviceModelName() ?: ""
    deviceInfoBean.pinCodeValue = scanResult.getDeviceModel() ?: ""
    DeviceAddBizRepository.queryDevicePre(deviceInfoBean)
    if (deviceInfoBean.isBindPhone) {
        val deviceEntity = DeviceEntity(deviceInfoBean.deviceSerial)
        deviceEntity.bindStatus = 1
        // The loading indicator is hidden before moving to the bound-device screen.
        hideLoading()
        AddDeviceContext.instance
            .gotoBoundDevice(
                activity,
                deviceEntity,
                deviceInfoBean.productGroupName
            )
    } else if (deviceInfoBean.isUnbindOp) {
        // isUnbind is true only when bindState equals "exist", newAdd only when uniqueCode equals
        // "1", and hasTail whenever the user type is non-empty.
        val isUnbind = "exist"==  deviceInfoBean.bindState
        val hasQr = deviceInfoBean.hasQrCode
        val newAdd = "1" == deviceInfoBean.uniqueCode
        val hasTail = !deviceInfoBean.getUserType().isNullOrEmpty()
        val isp2p = deviceInfoBean.isP2pCloud
        val gotoWifiConfig = AddDeviceContext.getDeviceAddBridge().isDeviceAddable(deviceInfoBean.productModel,deviceInfoBean.deviceModelCode,hasQr,isUnbind,hasTail,newAdd,isp2p)
        AddResultTrace.instance.addEntry = 3
       if (!gotoWifiConfig){
           //走旧流程
           DeviceLog.e("耗时","gotoBleOldWay")
           // Trace fields are filled after start() and before reportAddBefore() is called, and
           // then the older BLE connection flow begins with the unbind info.
           AddResultTrace.instance.start()
           AddResultTrace.instance.sn = deviceInfoBean.deviceSerial
           AddResultTrace.instance.model = deviceInfoBean.deviceModelCode
           AddResultTrace.instance.addVersion = 1
           AddResultTrace.instance.model =  deviceInfoBean.deviceModelCode
           AddResultTrace.instance.catalog =  deviceInfoBean.productModel
           DeviceAddReporter.reportAddBefore()
           runConnectBleDevice(deviceInfoBean,scanResult,deviceInfoBean.unbindInfo)
       }else{
           runCheckDevicePre(deviceInfoBean)
       }
    }
}
