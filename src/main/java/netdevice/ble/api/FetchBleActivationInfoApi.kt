/*
 * Fetches activation information for one device through BleManager. The lookup is keyed only by
 * the device MAC from the shared base request type, and the manager's response is returned as is.
 */
package netdevice.ble.api

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.FetchBleActivationInfoResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.BleManager

object FetchBleActivationInfoApi :
  BaseNetDeviceHandler<BaseRequestParamDTO, FetchBleActivationInfoResDataDTO>() {

  override fun getApiName(): String
    = NetDeviceApiEnum.FETCH_BLE_ACTIVATION_INFO.apiName

  /**
   * No other request field is read, so any base request carrying a MAC is enough.
   */
  override fun callApi(requestParam: BaseRequestParamDTO): BaseResponseDTO<FetchBleActivationInfoResDataDTO> {
    return BleManager.fetchActivationInfo(requestParam.deviceMac)
  }

  override fun usesBatch(): Boolean
    = false

}
