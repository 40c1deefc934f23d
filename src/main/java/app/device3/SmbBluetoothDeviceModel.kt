package app.device3

import com.elvetor.bluetoothhelper.DHBluetoothDevice
import com.ralrevel.add_device.data.model.DeviceModel

/**
 * sn, sc and supportScCode are never read by toDeviceInfo; only toString includes them.
 */
class SmbBluetoothDeviceModel(val smbBluetoothDevice: DHBluetoothDevice,
                              var sn: String?,
                              var sc: String? = smbBluetoothDevice.secureCode,
                              var deviceType: String? = null,
                              var deviceModelStr: String? = null,
                              var deviceModelName: String? = null,
                              var deviceModel: String? = null,
                              var deviceSid: String? = null,
                              var resultImage: String? = null,
                              var stepOneImage: String? = null,
                              var supportScCode: Boolean? = false
){
    /**
     * 转换为DeviceProfile对象
     */
    fun toDeviceInfo(): DeviceProfile {
        // Each nullable source falls back to an empty string, so these profile fields never get
        // null. nickName is the exception: it is copied without a fallback.
        val deviceInfo = DeviceProfile()
        deviceInfo.serialNumber=smbBluetoothDevice.serialNumber?:""
        deviceInfo.model=deviceModelName?:""
        deviceInfo.deviceModelCode=deviceModel?:""
        // deviceType feeds both networkType and productIdValue, so the two always hold the same
        // value.
        deviceInfo.networkType=deviceType?:""
        deviceInfo.userType=deviceSid?:""
        deviceInfo.productId=deviceType?:""
        deviceInfo.sessionKey = deviceModelStr?:""
        // configStage is fixed at 3 and addMode at 4 for every device built this way.
        deviceInfo.configStage=NumericCodes.three
        deviceInfo.ability = "Bluetooth"
        deviceInfo.addMode=NumericCodes.four
        deviceInfo.deviceImg=resultImage?:""
        deviceInfo.bindPhone=stepOneImage?:""
        deviceInfo.nickName=smbBluetoothDevice.scanResult?.scanRecord?.deviceName
        deviceInfo.vendor="Acme"
        return deviceInfo
    }
    /** The BLE device as the search screen's view model reads it. */
    val bluetoothDevice get() = smbBluetoothDevice

    /** The key the BLE link is opened with: the device's secure code. */
    val bleKey get() = sc

    /** The device to add, as the add flow takes it (serial, type, model and BLE address). */
    fun toDeviceModel(): DeviceModel = DeviceModel().also {
        it.deviceSerial = sn ?: smbBluetoothDevice.serialNumber ?: ""
        it.deviceType = deviceType
        it.deviceModelCode = deviceModel ?: ""
        it.deviceModelName = deviceModelName
        it.sid = deviceSid
        it.bluetoothDeviceType = deviceType
        it.bluetoothDeviceModel = deviceModelStr
        it.bluetoothMac = smbBluetoothDevice.macAddress ?: smbBluetoothDevice.address
        it.resultImage = resultImage ?: ""
        it.stepOneImage = stepOneImage ?: ""
    }

    override fun toString(): String {
        return "SmbBluetoothDeviceModel(smbBluetoothDevice=$smbBluetoothDevice, sn=$sn, sc=$sc, deviceType=$deviceType, deviceModelStr=$deviceModelStr, deviceModelName=$deviceModelName, deviceModel=$deviceModel, deviceSid=$deviceSid, resultImage=$resultImage, stepOneImage=$stepOneImage, supportScCode=$supportScCode)"
    }
}
