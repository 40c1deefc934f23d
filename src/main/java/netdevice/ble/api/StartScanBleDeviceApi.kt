/*
 * Starts a device scan. It registers the scan observer on the Bluetooth observable, then asks
 * BleManager for scan permission using the current activity. The returned flag reflects only that
 * permission step, and the response data object is always empty.
 */
package netdevice.ble.api

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.StartScanBleDeviceReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.StartScanBleDeviceResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.device.notify.BluetoothDeviceObservable
import app.device.notify.BluetoothDeviceScanObserver
import app.netsdk.BleManager
import provider.ActivityProvider
import io.flutter.plugin.common.MethodChannel

object StartScanBleDeviceApi :
  BaseNetDeviceHandler<StartScanBleDeviceReqParamDTO, StartScanBleDeviceResDataDTO>() {

  override fun getApiName(): String
    = NetDeviceApiEnum.START_SCAN_BLE_DEVICE.apiName

  override fun usesBatch(): Boolean
    = false

  /**
   * Overrides the base reply so the JSON string goes straight to the channel's success callback.
   */
  override fun sendResult(responseJsonString: String, methodChannelResult: MethodChannel.Result) {
    methodChannelResult.success(responseJsonString)
  }

  override fun callApi(requestParam: StartScanBleDeviceReqParamDTO): BaseResponseDTO<StartScanBleDeviceResDataDTO> {
    // The observer is added before the permission check, so it stays registered even when the
    // result is false.
    BluetoothDeviceObservable.instance
      .addObserver(BluetoothDeviceScanObserver.instance)
    val activityHolder = ActivityProvider.getActivityBinding()
    val activity = activityHolder?.activity
    // The result is false when there is no activity binding or the binding holds no activity. For
    // example, with no binding yet the flag is false and requestScanPermission is never called.
    val result = if (activityHolder == null) {
      false
    } else {
      if (activity == null) false else BleManager.requestScanPermission(activity)
    }
    return BaseResponseDTO(result, StartScanBleDeviceResDataDTO())
  }

}
