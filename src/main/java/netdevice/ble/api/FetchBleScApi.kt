/*
 * Fetches the Sc value of one device through BleManager by MAC and returns the manager's response
 * directly. It is the single-value counterpart of the Sc and Auth handler.
 */
package netdevice.ble.api

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.FetchBleScResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.BleManager

object FetchBleScApi :
  BaseNetDeviceHandler<BaseRequestParamDTO, FetchBleScResDataDTO>() {

  override fun getApiName(): String
    = NetDeviceApiEnum.FETCH_BLE_SC.apiName

  /**
   * Only deviceMac is read from the base request.
   */
  override fun callApi(requestParam: BaseRequestParamDTO): BaseResponseDTO<FetchBleScResDataDTO> {
    return BleManager.fetchBleSc(requestParam.deviceMac)
  }

  override fun usesBatch(): Boolean
    = false

}
