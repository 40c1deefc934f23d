/*
 * Stops a BLE scan. It first detaches the BluetoothScanObserver that StartScanBleApi registered,
 * then asks BluetoothWifiApiModule to stop scanning and turns the outcome into a success flag.
 * Like the start call, it is not a batch API and replies to Flutter with the raw JSON string.
 */
package ble.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.BluetoothWifiApiModule
import io.flutter.plugin.common.MethodChannel
import observer.BluetoothScanObserver
import observer.BluetoothScanRegistry

object StopScanBleApi :
    BaseNetDeviceApi<BaseRequestParamDTO, BaseResponseDataDTO>() {

    override fun getLogTag(): String = NetDeviceApiEnum.STOP_SCAN_BLE_DEVICE.apiName

    override fun handleRequest(requestParam: BaseRequestParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
        // The observer is removed before the stop call, so it is detached even if stopping throws.
        BluetoothScanRegistry.removeObserver(BluetoothScanObserver)
        return try {
            BluetoothWifiApiModule.stopScanning()
            BaseResponseDTO(true, BaseResponseDataDTO())
        } catch (e: Exception) {
            // Any exception from stopScanning becomes a failure response, built without a data
            // DTO.
            BaseResponseDTO(false)
        }
    }

    override fun isBatch(): Boolean = false

    // The response JSON is handed to Flutter as it is.
    override fun replyToFlutter(responseJsonString: String, methodChannelResult: MethodChannel.Result) {
        methodChannelResult.success(responseJsonString)
    }

}
