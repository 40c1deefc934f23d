package app.device3

import com.elvetor.bluetoothhelper.a_2

/**
 * sn, sc and supportScCode are never read by toDeviceInfo; only toString includes them.
 */
class SmbBluetoothDeviceModel(val smbBluetoothDevice: a_2,
                              var sn: String?,
                              var sc: String?,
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
        // null. displayNameValue is the exception: it is copied without a fallback.
        val deviceInfo = DeviceProfile()
        deviceInfo.serialNumber=smbBluetoothDevice.x?:""
        deviceInfo.pinCodeValue=deviceModelName?:""
        deviceInfo.deviceModelCode=deviceModel?:""
        // deviceType feeds both networkType and productIdValue, so the two always hold the same
        // value.
        deviceInfo.networkType=deviceType?:""
        deviceInfo.userType=deviceSid?:""
        deviceInfo.productIdValue=deviceType?:""
        deviceInfo.sessionKeyValue = deviceModelStr?:""
        // stage is fixed at 3 and retryLimit at 4 for every device built this way.
        deviceInfo.stage=NumericCodes.three
        deviceInfo.ability = "Bluetooth"
        deviceInfo.retryLimit=NumericCodes.four
        deviceInfo.localName=resultImage?:""
        deviceInfo.bindPhone=stepOneImage?:""
        deviceInfo.displayNameValue=smbBluetoothDevice.d
        deviceInfo.deviceTypeCode="Acme"
        return deviceInfo
    }
    override fun toString(): String {
        return "SmbBluetoothDeviceModel(smbBluetoothDevice=$smbBluetoothDevice, sn=$sn, sc=$sc, deviceType=$deviceType, deviceModelStr=$deviceModelStr, deviceModelName=$deviceModelName, deviceModel=$deviceModel, deviceSid=$deviceSid, resultImage=$resultImage, stepOneImage=$stepOneImage, supportScCode=$supportScCode)"
    }
}
