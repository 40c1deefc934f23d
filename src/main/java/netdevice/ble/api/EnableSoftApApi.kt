/*
 * Wraps BleManager.enableSoftAp as the handler named by ENABLE_SOFTAP. It reuses the init request
 * type and forwards only the MAC, user name and password, so the other fields of that request are
 * ignored.
 */
package netdevice.ble.api

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.EnableSoftAPResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.InitBleDeviceReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.BleManager

object EnableSoftApApi :
  BaseNetDeviceHandler<InitBleDeviceReqParamDTO, EnableSoftAPResDataDTO>() {

  override fun getApiName(): String
    = NetDeviceApiEnum.ENABLE_SOFTAP.apiName

  /**
   * Arguments are positional in enableSoftAp's order: MAC, then user name, then password.
   */
  override fun callApi(requestParam: InitBleDeviceReqParamDTO): BaseResponseDTO<EnableSoftAPResDataDTO> {
    return BleManager.enableSoftAp(
      requestParam.deviceMac,
      requestParam.userName,
      requestParam.password
    )
  }

  override fun usesBatch(): Boolean
    = false

}
