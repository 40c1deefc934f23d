/*
 * Turns each Bluetooth helper record into a SearchDeviceDTO, serializes it with Gson and sends the
 * JSON through the scan channel's event handler. Because the observable keys observers by ID and
 * this ID is fixed, adding this observer again replaces the earlier entry instead of sending
 * duplicate events.
 */
package app.device.notify

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.BluetoothScanChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search.SearchDeviceDTO
import com.google.gson.Gson
import com.elvetor.chb.bluetoothhelper.BluetoothHelperInfo

object BluetoothDeviceScanObserver : Observer2<BluetoothHelperInfo> {

    override fun getObserverId(): String {
        return "BluetoothDeviceScanFlutterObs"
    }

    override fun update(data: BluetoothHelperInfo) {
        val dataDTO = SearchDeviceDTO()
        dataDTO.setDeviceMac(data.mac) // 设备 mac
        dataDTO.setDeviceSn(data.sn)// 设备 sn
        dataDTO.setDeviceInitialized(if (data.initialized) true else false)// 设备是否初始化
        dataDTO.setDeviceSupportWlan(data.supportWlan)// 设备支持 wi-fi
        // Comparing with true turns a null value, as well as false, into false.
        dataDTO.setSupportSoftAP(data.supportSoftAp == true)
        // Type and detail type are set only together. For example, an empty type with sid "A1"
        // gives type "8" and no detail type, and an empty type with an empty sid sets neither.
        if (data.deviceType.isNullOrEmpty()) {
            // 没有设备类型但有 sid 时, 按类型 "8" 上报
            if (data.deviceSid.isNotEmpty()) {
                dataDTO.setDeviceType("8")
            }
        } else {
            dataDTO.setDeviceType(data.deviceType)
            dataDTO.setDeviceDetailType(data.detailType)
        }
        dataDTO.setDeviceSid(data.deviceSid ?: "")// 设备 sid
        // A new Gson is built for each update, and the event is sent on whichever thread called
        // update.
        BluetoothScanChannel.eventHandler.sendEvent(Gson().toJson(dataDTO))
    }

}
