/*
 * Registers a device through BleManager.registerDevice with account and contact details from the
 * request. The response carries only the base data type, so callers get a success flag but no
 * payload.
 */
package netdevice.ble.api

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.InitBleDeviceReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.BleManager

object InitBleDeviceApi :
  BaseNetDeviceHandler<InitBleDeviceReqParamDTO, BaseResponseDataDTO>() {


  override fun getApiName(): String
    = NetDeviceApiEnum.INIT_BLE_DEVICE.apiName

  /**
   * Five strings are passed positionally in registerDevice's order: MAC, user name, password, cell
   * phone, mail. Swapping two of them would still compile.
   */
  override fun callApi(requestParam: InitBleDeviceReqParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
    return BleManager.registerDevice(
      requestParam.deviceMac,
      requestParam.userName,
      requestParam.password,
      requestParam.cellPhone,
      requestParam.mail
    )
  }

  override fun usesBatch(): Boolean
    = false

}
