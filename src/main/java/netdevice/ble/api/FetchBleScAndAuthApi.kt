/*
 * Fetches the Sc and Auth data of one device through BleManager, using only the MAC from the base
 * request. The manager's typed response is handed back without changes.
 */
package netdevice.ble.api

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.FetchBleScAndAuthResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.BleManager

object FetchBleScAndAuthApi :
  BaseNetDeviceHandler<BaseRequestParamDTO, FetchBleScAndAuthResDataDTO>() {

  override fun getApiName(): String
    = NetDeviceApiEnum.FETCH_BLE_SC_AND_AUTH.apiName

  /**
   * Nothing is validated here, so an empty or malformed MAC goes straight to BleManager.
   */
  override fun callApi(requestParam: BaseRequestParamDTO): BaseResponseDTO<FetchBleScAndAuthResDataDTO> {
    return BleManager.fetchScAndAuth(requestParam.deviceMac)
  }

  override fun usesBatch(): Boolean
    = false

}
