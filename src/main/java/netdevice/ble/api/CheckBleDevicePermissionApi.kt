/*
 * Checks a password-based permission on one device through a single named handler. The handler
 * passes the device MAC and password from the request to BleManager and returns the manager's
 * response unchanged.
 */
package netdevice.ble.api

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.CheckBleDevicePermissionReqDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.CheckBleDevicePermissionResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.BleManager

object CheckBleDevicePermissionApi :
  BaseNetDeviceHandler<CheckBleDevicePermissionReqDataDTO, CheckBleDevicePermissionResDataDTO>() {

  override fun getApiName(): String
    = NetDeviceApiEnum.CHECK_BLE_DEVICE_PERMISSION.apiName

  /**
   * The response type comes straight from BleManager, so no field is added or mapped here.
   */
  override fun callApi(requestParam: CheckBleDevicePermissionReqDataDTO): BaseResponseDTO<CheckBleDevicePermissionResDataDTO> {
    return BleManager.checkDevicePermission(
      requestParam.deviceMac,
      requestParam.password
    )
  }

  /**
   * Fixed at false for this handler.
   */
  override fun usesBatch(): Boolean
    = false


}
