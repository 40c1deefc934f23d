/*
 * Converts each scanned Bluetooth device into a SearchDeviceDTO and sends it as JSON over
 * ScanBleDeviceDataEventChannel. Its fixed observer id means registering it twice keeps a single
 * entry.
 */
package observer

import com.google.gson.Gson
import com.elvetor.chb.bluetoothhelper.DHBluetoothDevice
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.ScanBleDeviceDataEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.SearchDeviceDTO

object BluetoothScanObserver : Observer2<DHBluetoothDevice> {

    override fun getObserverId(): String {
        return "BluetoothDeviceScanFlutterObs"
    }

    override fun update(data: DHBluetoothDevice) {

        val searchDeviceDTO = SearchDeviceDTO()

        searchDeviceDTO.deviceMac = data.mac
        searchDeviceDTO.deviceSn = data.sn
        searchDeviceDTO.isDeviceInitialized = data.isInit
        searchDeviceDTO.deviceSupportWlan = data.mtuSize
        // A null encrypted flag counts as false.
        searchDeviceDTO.isSupportSoftAP = data.encrypted == true
        val deviceType = data.deviceType
        // If the type is missing and snNumber is also null or empty, neither deviceType nor
        // deviceDetailType is assigned, so the DTO keeps its defaults.
        if (deviceType.isNullOrEmpty()) {
            // 无设备类型但有 sid 时，设备类型固定为 "8"
            val deviceSid = data.snNumber.orEmpty()
            if (deviceSid.isNotEmpty()) {
                searchDeviceDTO.deviceType = "8"
            }
        } else {
            searchDeviceDTO.deviceType = deviceType
            searchDeviceDTO.deviceDetailType = data.deviceModel
        }

        ScanBleDeviceDataEventChannel.send(Gson().toJson(searchDeviceDTO))
    }
}
