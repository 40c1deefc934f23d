/*
 * Starts a BLE scan for Flutter. It registers the shared BluetoothScanObserver with
 * BluetoothScanRegistry, then asks BluetoothWifiApiModule to scan using the activity currently
 * bound in ActivityProvider. It reports the outcome as a boolean with an empty result DTO. It
 * pairs with StopScanBleApi, which removes the same observer.
 */
package ble.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.StartScanBleDeviceReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.StartScanBleDeviceResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.BluetoothWifiApiModule
import io.flutter.plugin.common.MethodChannel
import observer.BluetoothScanObserver
import observer.BluetoothScanRegistry
import provider.ActivityProvider

object StartScanBleApi :
    BaseNetDeviceApi<StartScanBleDeviceReqParamDTO, StartScanBleDeviceResDataDTO>() {

    override fun getLogTag(): String = NetDeviceApiEnum.START_SCAN_BLE_DEVICE.apiName

    override fun isBatch(): Boolean = false

    // The response JSON is handed to Flutter as it is.
    override fun replyToFlutter(responseJsonString: String, methodChannelResult: MethodChannel.Result) {
        methodChannelResult.success(responseJsonString)
    }

    override fun handleRequest(requestParam: StartScanBleDeviceReqParamDTO): BaseResponseDTO<StartScanBleDeviceResDataDTO> {

        // The observer is added before the scan starts, and it is added even when no activity is
        // bound.
        BluetoothScanRegistry.addObserver(BluetoothScanObserver)
        // With no activity binding or no activity, the scan is skipped and the result falls back
        // to false.
        val result = ActivityProvider.getActivityBinding()?.activity?.let { BluetoothWifiApiModule.startScan(it) }
            ?: false

        return BaseResponseDTO(result, StartScanBleDeviceResDataDTO())
    }

}
