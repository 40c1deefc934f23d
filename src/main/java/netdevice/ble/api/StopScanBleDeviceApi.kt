/*
 * Stops scanning by detaching the scan observer and then releasing BleManager. It reports through
 * the result flag whether the release threw.
 */
package netdevice.ble.api

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.device.notify.BluetoothDeviceObservable
import app.device.notify.BluetoothDeviceScanObserver
import app.netsdk.BleManager
import io.flutter.plugin.common.MethodChannel

object StopScanBleDeviceApi : BaseNetDeviceHandler<BaseRequestParamDTO, BaseResponseDataDTO>() {

  override fun getApiName(): String
    = NetDeviceApiEnum.STOP_SCAN_BLE_DEVICE.apiName

  override fun usesBatch(): Boolean
    = false

  override fun callApi(requestParam: BaseRequestParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
    // Removal happens before the release and outside the try, so the observer is detached even
    // when release fails.
    BluetoothDeviceObservable.instance.removeObserver(BluetoothDeviceScanObserver.instance)
    return try {
      BleManager.release()
      BaseResponseDTO(true, BaseResponseDataDTO())
    } catch (e: Exception) {
      // Any exception from release becomes a false result without data instead of reaching the
      // caller.
      BaseResponseDTO(false)
    }
  }

  /**
   * Like the start handler, this replies with the raw JSON through success, even when the result
   * is false.
   */
  override fun sendResult(responseJsonString: String, methodChannelResult: MethodChannel.Result) {
    methodChannelResult.success(responseJsonString)
  }

}
